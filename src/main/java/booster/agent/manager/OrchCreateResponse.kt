/*
 * Declares the orchestration-create response, with a mutable Builder variant for its orch field.
 */
package booster.agent.manager

public interface OrchCreateResponse {
    public val orch: OrchestrationInfo

  public interface Builder : OrchCreateResponse {
    override var orch: OrchestrationInfo
  }

  public companion object
}
