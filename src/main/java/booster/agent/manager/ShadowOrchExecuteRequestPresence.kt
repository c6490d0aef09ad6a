/*
 * Read-only flags telling which of the four request fields are set.
 */
package booster.agent.manager

public interface ShadowOrchExecuteRequestPresence {
    public val hasShadowHash: Boolean

    public val hasExecAgentId: Boolean

    public val hasExecComponentId: Boolean

    public val hasExecComponentState: Boolean
}
