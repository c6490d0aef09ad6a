/*
 * Response that carries an OrchestrationInfo; its Builder makes orch writable.
 */
package booster.agent.manager

public interface OrchSetActivatedResponse {
    public val orch: OrchestrationInfo
    public interface Builder : OrchSetActivatedResponse {
        override var orch: OrchestrationInfo
    }

    public companion object
}
