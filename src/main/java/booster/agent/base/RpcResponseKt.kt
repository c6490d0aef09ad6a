/*
 * Wraps an RpcResponse builder so Kotlin code can read, set and clear the header and payload
 * fields as properties, each accessor forwarding straight to the private builder. The top-level
 * RpcResponse and copy functions create a Dsl through _create, run the caller's block on it, and
 * then call _build to produce the message.
 */
package booster.agent.base

import com.google.protobuf.ByteString

public object RpcResponseKt {
    public class Dsl private constructor(
        private val _builder: booster.agent.base.BoosterAgentBase.RpcResponse.Builder
    ) {
        public companion object {
            /**
             * PublishedApi lets the public inline builder functions call this internal factory
             * from code they are inlined into.
             */
            @kotlin.PublishedApi internal fun _create(builder: booster.agent.base.BoosterAgentBase.RpcResponse.Builder): Dsl = booster.agent.base.RpcResponseKt.Dsl(builder)
        }

        @kotlin.PublishedApi internal fun _build(): booster.agent.base.BoosterAgentBase.RpcResponse = _builder.build()

        /**
         * Reading header returns a value even when none was set, so this is the way to tell the
         * two cases apart.
         */
        public fun hasHeader(): Boolean {
            return _builder.hasHeader()
        }
        public var header: booster.agent.base.BoosterAgentBase.RpcResponseHeader
            @JvmName("getHeader") get() = _builder.getHeader()
            @JvmName("setHeader") set(value) {
                _builder.setHeader(value)
            }

        @JvmName("clearHeader") public fun clearHeader() {
            _builder.clearHeader()
        }

        public var payload: ByteString
            @JvmName("getPayload") get() = _builder.getPayload()
            @JvmName("setPayload") set(value) {
                _builder.setPayload(value)
            }

        @JvmName("clearPayload") public fun clearPayload() {
            _builder.clearPayload()
        }

    }
  }
