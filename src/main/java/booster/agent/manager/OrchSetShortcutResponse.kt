/*
 * Sealed contract for the response, with one orchestration field; Builder adds a settable orch.
 */
package booster.agent.manager

public sealed interface OrchSetShortcutResponse {
  public val orch: OrchestrationInfo

  public sealed interface Builder: OrchSetShortcutResponse {
    public override var orch: OrchestrationInfo
  }

  public companion object
}
