package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlinx.io.bytestring.ByteString

/**
 * An interface representing immutable Protos of type <code>booster.agent.manager.ScheduledActionPayload</code>.
 * Use [ScheduledActionPayload.Builder] for the mutable form.
 *
 * @see Builder
 *
 * @property actionType The value of the deprecated `action_type` field.
 * @property payload The value of the `payload` field.
 * @property actionBody The value of the deprecated `action_body` field.
 */
public interface ScheduledActionPayload {

    // region inner classes

    /**
     * An interface representing mutable Protos of type <code>booster.agent.manager.ScheduledActionPayload</code>.
     *
     * @property actionType The value of the deprecated `action_type` field.
     * @property payload The value of the `payload` field.
     * @property actionBody The value of the deprecated `action_body` field.
     *
     * @see ScheduledActionPayload
     */
    public interface Builder : ScheduledActionPayload {

        // region fields

        override var actionType: booster.agent.manager.ScheduledActionType

        /**
         * payload is a oneof, so setting one case replaces the other. Because Payload is sealed, a
         * when over it can be exhaustive without else, and adding a case makes such a when fail to
         * compile. Each value class is boxed while held as Payload.
         */
        override var payload: ScheduledActionPayload.Payload?

        /**
         * This is a kotlinx.io ByteString, not the protobuf one. Neither actionBody nor actionType
         * belongs to the payload oneof, so setting payload leaves both unchanged.
         */
        override var actionBody: ByteString

        // endregion

    }

    /**
     * sealed interface representing the oneof <code>booster.agent.manager.ScheduledActionPayload.payload</code>.
     * Instances of [ScheduledActionPayload.Payload] are
     * the possible values for [ScheduledActionPayload.payload]:
     * [ScheduledActionPayload.Payload.SendToAgent]
     * [ScheduledActionPayload.Payload.OrchestrationOperation]
     * and can be set on a [ScheduledActionPayload.Builder]
     * through [ScheduledActionPayload.Builder.payload].
     */
    public sealed interface Payload {

        /**
         * Schedules a [SendToAgentRequest].
         *
         * @property value wrapped value of the oneof field `payload`
         */
        @kotlin.jvm.JvmInline
        public value class SendToAgent(
            public val value: SendToAgentRequest
        ) : Payload

        /**
         * Schedules an [OrchestrationOperationRequest].
         *
         * @property value wrapped value of the oneof field `payload`
         */
        @kotlin.jvm.JvmInline
        public value class OrchestrationOperation(
            public val value: OrchestrationOperationRequest
        ) : Payload

    }

    // endregion

    public companion object {
    }

    // region fields

    /**
     * Deprecated.
     *
     * @property actionType The value of the deprecated `action_type` field.
     */
    @Deprecated("Deprecated field")
    public val actionType: booster.agent.manager.ScheduledActionType

    /**
     * oneof `payload`
     *
     * @property payload The value of the `payload` field.
     */
    public val payload: ScheduledActionPayload.Payload?

    /**
     * Deprecated.
     *
     * @property actionBody The value of the deprecated `action_body` field.
     */
    @Deprecated("Deprecated field")
    public val actionBody: ByteString

    // endregion

}
