/*
 * Sealed response type whose Builder extends it; its companion can carry extensions.
 */
package booster.agent.manager

public sealed interface ShadowOrchExecuteResponse {
    public sealed interface Builder: ShadowOrchExecuteResponse

    public companion object
}
