/*
 * Read-only view that reports whether orchId has been explicitly set.
 */
package booster.agent.manager

@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public interface OrchGetIconRequestPresence {
    public val hasOrchId: Boolean
}
