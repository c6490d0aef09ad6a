/*
 * Carries an OrchestrationInfo result, and Builder makes orch writable on the same type.
 */
package booster.agent.manager

public interface OrchSetIconResponse {
    public val orch: OrchestrationInfo

    public interface Builder : OrchSetIconResponse {
        override var orch: OrchestrationInfo
    }

    public companion object
}
