/*
 * Read-only view of the duplicate request, with a mutable Builder subtype for setting orchId.
 */
package booster.agent.manager

public sealed interface OrchDuplicateRequest {
  public val orchId: kotlin.String?

  public sealed interface Builder : booster.agent.manager.OrchDuplicateRequest {
    public override var orchId: kotlin.String?
  }

  public companion object
}
