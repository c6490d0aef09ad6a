/*
 * A read-only request view, with a Builder subtype that makes hash mutable.
 */
package booster.agent.manager

public sealed interface SkillImportPackageWithHashRequest {
  public val hash: kotlin.String

  public sealed interface Builder : SkillImportPackageWithHashRequest {
    public override var hash: kotlin.String
  }

  public companion object
}
