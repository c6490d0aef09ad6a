package booster.agent.manager

/**
 * Defines per-skill capabilities and restrictions.
 */
public sealed interface SkillPolicy {
  /**
   * Indicates whether a skill can be played.
   */
  public val canPlay: Boolean

  /**
   * Indicates whether a skill's basic information can be edited.
   */
  public val canEditBasicInfo: Boolean

  /**
   * Indicates whether a skill's content can be edited.
   */
  public val canEditContent: Boolean

  /**
   * Indicates whether a skill can be deleted.
   */
  public val canDelete: Boolean

  /**
   * Mutable form of the same four flags, used while a policy is being built.
   */
  public interface Builder : SkillPolicy {
    public override var canPlay: Boolean

    public override var canEditBasicInfo: Boolean

    public override var canEditContent: Boolean

    public override var canDelete: Boolean
  }

  /**
   * Empty companion; extensions can be attached to it.
   */
  public companion object
}
