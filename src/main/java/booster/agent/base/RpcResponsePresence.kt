package booster.agent.base

/**
 * Exposes only whether header is set, not its value.
 */
internal interface RpcResponsePresence {
    public val hasHeader: Boolean
}
