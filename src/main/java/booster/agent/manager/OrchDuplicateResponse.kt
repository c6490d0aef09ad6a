/*
 * Read-only view of the duplicate response, whose orch value is non-null, plus a mutable Builder
 * subtype for replacing it.
 */
package booster.agent.manager

public sealed interface OrchDuplicateResponse {
  public val orch: booster.agent.manager.OrchestrationInfo

  public sealed interface Builder : booster.agent.manager.OrchDuplicateResponse {
    public override var orch: booster.agent.manager.OrchestrationInfo
  }

  public companion object
}
