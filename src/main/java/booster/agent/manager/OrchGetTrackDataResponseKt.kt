/*
 * Wraps a BoosterAgentApi.OrchGetTrackDataResponse.Builder in a DSL whose properties read from and
 * write straight through to that builder, so each assignment changes the builder at once.
 * Instances come only from _create, and _build turns the builder into a finished message. The
 * top-level orchGetTrackDataResponse and copy functions call these two in that order.
 */
package booster.agent.manager

public object OrchGetTrackDataResponseKt {
    public class Dsl private constructor(private val _builder: BoosterAgentApi.OrchGetTrackDataResponse.Builder)
    {
        public var trackId: String
            get() = _builder.trackId
            set(value) {
                _builder.setTrackId(value)
            }

        public var trackType: BoosterAgentApi.AgentTrackType
            get() = _builder.trackType
            set(value) {
                _builder.setTrackType(value)
            }

        /**
         * Int counterpart of trackType, passed through the builder's trackTypeValue accessors.
         */
        public var trackTypeValue: Int
            get() = _builder.trackTypeValue
            set(value) {
                _builder.setTrackTypeValue(value)
            }

        public var content: BoosterAgentApi.OrchestrationTrackContent
            get() = _builder.content
            set(value) {
                _builder.setContent(value)
            }

        public companion object {
            @PublishedApi
            internal fun _create(builder: BoosterAgentApi.OrchGetTrackDataResponse.Builder): Dsl = Dsl(builder)
        }

        @PublishedApi
        internal fun _build(): BoosterAgentApi.OrchGetTrackDataResponse = _builder.build()

        /** Clears the value of the `trackId` property */
        public fun clearTrackId() {
            _builder.clearTrackId()
        }

        /** Clears the value of the `trackType` property */
        public fun clearTrackType() {
            _builder.clearTrackType()
        }

        /** Clears the value of the `content` property */
        public fun clearContent() {
            _builder.clearContent()
        }

        /** Returns true if the `content` property has been assigned a value */
        public fun hasContent(): Boolean {
            return _builder.hasContent()
        }
    }
}
