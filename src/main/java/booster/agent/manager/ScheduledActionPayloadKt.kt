/*
 * Offers a Kotlin builder DSL over the protobuf-java ScheduledActionPayload.Builder. Every
 * property and function forwards straight to the wrapped builder, so the DSL holds no state of its
 * own. A Dsl is made only through _create and turned into a message with _build, and the inline
 * builder functions call these two around the user's block.
 */
package booster.agent.manager

import com.google.protobuf.ByteString

public object ScheduledActionPayloadKt {
    /**
     * The private constructor leaves _create as the only way in; it wraps whatever builder it is
     * given.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.ScheduledActionPayload.Builder,
    ) {
        public companion object {
            /**
             * JvmSynthetic hides _create from Java callers while Kotlin code still sees it.
             */
            @kotlin.jvm.JvmSynthetic
            public fun _create(builder: BoosterAgentManager.ScheduledActionPayload.Builder): Dsl = Dsl(builder)
        }

        /**
         * PublishedApi lets public inline functions call this internal method, since their bodies
         * are copied into the callers' code.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.ScheduledActionPayload = _builder.build()

        public var actionType: BoosterAgentManager.ScheduledActionType
            /**
             * JvmName keeps the accessors under the Java-style names getActionType and
             * setActionType.
             */
            @JvmName("getActionType")
            get() = _builder.getActionType()

            @JvmName("setActionType")
            set(value) {
                _builder.setActionType(value)
            }

        public fun clearActionType() {
            _builder.clearActionType()
        }

        /**
         * Integer form of actionType, passed to the builder's value accessors without going
         * through the enum.
         */
        public var actionTypeValue: Int
            @JvmName("getActionTypeValue")
            get() = _builder.getActionTypeValue()

            @JvmName("setActionTypeValue")
            set(value) {
                _builder.setActionTypeValue(value)
            }

        /**
         * This ByteString is the protobuf-java type, not the kotlinx one used in
         * ScheduledActionPayloadInternal.
         */
        public var actionBody: ByteString
            @JvmName("getActionBody")
            get() = _builder.getActionBody()

            @JvmName("setActionBody")
            set(value) {
                _builder.setActionBody(value)
            }

        public fun clearActionBody() {
            _builder.clearActionBody()
        }

        public var sendToAgent: BoosterAgentManager.SendToAgentRequest
            @JvmName("getSendToAgent")
            get() = _builder.getSendToAgent()

            @JvmName("setSendToAgent")
            set(value) {
                _builder.setSendToAgent(value)
            }

        public fun clearSendToAgent() {
            _builder.clearSendToAgent()
        }

        /**
         * @return Whether the sendToAgent field is set.
         */
        public fun hasSendToAgent(): Boolean = _builder.hasSendToAgent()

        public var orchestrationOperation: BoosterAgentManager.OrchestrationOperationRequest
            @JvmName("getOrchestrationOperation")
            get() = _builder.getOrchestrationOperation()

            @JvmName("setOrchestrationOperation")
            set(value) {
                _builder.setOrchestrationOperation(value)
            }

        public fun clearOrchestrationOperation() {
            _builder.clearOrchestrationOperation()
        }

        /**
         * @return Whether the orchestrationOperation field is set.
         */
        public fun hasOrchestrationOperation(): Boolean = _builder.hasOrchestrationOperation()

        /**
         * Clears whichever of sendToAgent or orchestrationOperation is set as the payload.
         */
        public fun clearPayload() {
            _builder.clearPayload()
        }

        /**
         * Reports which payload variant the wrapped builder currently holds.
         */
        public val payloadCase: BoosterAgentManager.ScheduledActionPayload.PayloadCase
            @JvmName("getPayloadCase")
            get() = _builder.getPayloadCase()
    }
}
