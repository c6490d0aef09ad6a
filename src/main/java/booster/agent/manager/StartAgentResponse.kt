package booster.agent.manager

/**
 * Sealed, so only this module and package can implement it.
 */
public sealed interface StartAgentResponse {
    val justStarted: kotlin.Boolean

    /**
     * Builder interface that extends [StartAgentResponse] and allows modification of the message.
     */
    public sealed interface Builder : StartAgentResponse {
        override var justStarted: kotlin.Boolean
    }

    public companion object
}
