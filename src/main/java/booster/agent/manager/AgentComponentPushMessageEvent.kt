package booster.agent.manager

import com.google.protobuf.kotlin.Value

/**
 * Event carrying a message pushed by an agent component.
 */
public sealed interface AgentComponentPushMessageEvent {
    /**
     * The ID of the Agent's Component.
     */
    public val componentId: kotlin.String

    public val message: com.google.protobuf.kotlin.Value

    public companion object {}

    /**
     * Builder extends the event itself, so a mutable builder can be passed anywhere an event is
     * only read.
     */
    public sealed interface Builder : AgentComponentPushMessageEvent {
        /**
         * The ID of the Agent's Component.
         */
        override var componentId: kotlin.String

        public override var message: com.google.protobuf.kotlin.Value
    }
}
