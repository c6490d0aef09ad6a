/*
 * Declares a sealed message type that has no fields. It also declares a sealed Builder subtype of
 * it and an empty companion that extensions can attach to.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.SkillWatchRequest`
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public sealed interface SkillWatchRequest {
    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public sealed interface Builder: booster.agent.manager.SkillWatchRequest

    public companion object
}
