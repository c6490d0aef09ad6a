/*
 * Read-only view of a response carrying one orch; Builder makes it writable.
 */
package booster.agent.manager

public interface OrchGetResponse {
  public val orch: OrchestrationInfo

  public interface Builder : OrchGetResponse {
    public override var orch: OrchestrationInfo
  }

  public companion object
}
