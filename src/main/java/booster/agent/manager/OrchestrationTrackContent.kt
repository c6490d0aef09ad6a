package booster.agent.manager

/**
 * Content of an orchestration track: a list of upper-body joint angle frames.
 * Contains getters to access all properties.
 */
public interface OrchestrationTrackContent {

  public val frames: List<JointAnglesUpperBodyFrame>

  /**
   * Mutable form of [OrchestrationTrackContent].
   */
  public interface Builder : OrchestrationTrackContent {

    // Assigning this replaces the whole frame list at once.
    public override var frames: List<JointAnglesUpperBodyFrame>
  }

  /**
   * This empty companion lets extension functions be declared on the type.
   */
  public companion object
}
