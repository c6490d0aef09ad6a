/*
 * Dsl forwards every property read, write, clear and has-check to a wrapped
 * BoosterAgentApi.OrchSetIconRequest.Builder, and _build returns that builder's result. Because
 * the constructor is private, instances come only from _create. The @JvmName annotations fix the
 * accessor names seen from Java. content here is com.google.protobuf.ByteString, not the kotlinx
 * ByteString used by the internal message.
 */
package booster.agent.manager

import com.google.protobuf.ByteString

public object OrchSetIconRequestKt {
    public class Dsl private constructor(private val _builder: BoosterAgentApi.OrchSetIconRequest.Builder) {
        public fun _build(): BoosterAgentApi.OrchSetIconRequest = _builder.build()

        public var orchId: kotlin.String
            @JvmName("getOrchId")
            get() = _builder.getOrchId()

            @JvmName("setOrchId")
            set(`value`) {
                _builder.setOrchId(value)
            }

        public fun clearOrchId() {
            _builder.clearOrchId()
        }

        /**
         * @return Whether the orchId field is set.
         */
        public fun hasOrchId(): kotlin.Boolean = _builder.hasOrchId()

        public var content: ByteString
            @JvmName("getContent")
            get() = _builder.getContent()

            @JvmName("setContent")
            set(`value`) {
                _builder.setContent(value)
            }

        public fun clearContent() {
            _builder.clearContent()
        }

        /**
         * @return Whether the content field is set.
         */
        public fun hasContent(): kotlin.Boolean = _builder.hasContent()

        public companion object {
            public fun _create(builder: BoosterAgentApi.OrchSetIconRequest.Builder): Dsl = Dsl(builder)
        }
    }
}
