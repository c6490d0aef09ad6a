/*
 * Read-only view of a message holding a list of OrchestrationInfo, with a mutable Builder form.
 */
package booster.agent.manager

public interface OrchGetAllResponse {
  public val orchList: List<OrchestrationInfo>

  public companion object {}

  public interface Builder : OrchGetAllResponse {
    public override var orchList: List<OrchestrationInfo>
  }
}
