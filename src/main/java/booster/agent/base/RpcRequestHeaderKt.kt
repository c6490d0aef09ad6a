/*
 * Gives a Kotlin DSL over a BoosterAgentBase.RpcRequestHeader.Builder, with every property and
 * method forwarding directly to that builder. A Dsl can only be made through _create and is
 * finished through _build. Both are published API, so the inline functions in RpcRequestHeaderKtKt
 * can call them from other modules.
 */
package booster.agent.base

object RpcRequestHeaderKt {
    /**
     * Private so that instances come only from _create, wrapping a builder the caller provides.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentBase.RpcRequestHeader.Builder,
    ) {
        public companion object {
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentBase.RpcRequestHeader.Builder): Dsl = Dsl(builder)
        }

        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentBase.RpcRequestHeader = _builder.build()

        public var apiId: BoosterAgentBase.RpcApiID
            @JvmName("getApiId")
            get() = _builder.apiId
            set(value) { _builder.setApiId(value) }

        /**
         * Reads and writes the enum as its raw number through the builder, which lets a value
         * outside RpcApiID's constants be set.
         */
        public var apiIdValue: kotlin.Int
            @JvmName("getApiIdValue")
            get() = _builder.apiIdValue
            set(value) { _builder.setApiIdValue(value) }

        /**
         * Non-null here, unlike RpcRequestHeaderInternal; hasClientVersion is the way to tell an
         * unset value from a set one.
         */
        public var clientVersion: kotlin.Int
            @JvmName("getClientVersion")
            get() = _builder.clientVersion
            set(value) { _builder.setClientVersion(value) }

        public var deviceId: kotlin.String
            @JvmName("getDeviceId")
            get() = _builder.deviceId
            set(value) { _builder.setDeviceId(value) }

        public var requestId: kotlin.String
            @JvmName("getRequestId")
            get() = _builder.requestId
            set(value) { _builder.setRequestId(value) }

        public var appPlatform: kotlin.String
            @JvmName("getAppPlatform")
            get() = _builder.appPlatform
            set(value) { _builder.setAppPlatform(value) }

        public var language: kotlin.String
            @JvmName("getLanguage")
            get() = _builder.language
            set(value) { _builder.setLanguage(value) }

        public fun clearApiId() {
            _builder.clearApiId()
        }

        /**
         * Clears both the value and its presence, as reported by hasClientVersion.
         */
        public fun clearClientVersion() {
            _builder.clearClientVersion()
        }
        public fun hasClientVersion(): kotlin.Boolean {
            return _builder.hasClientVersion()
        }

        public fun clearDeviceId() {
            _builder.clearDeviceId()
        }

        public fun clearRequestId() {
            _builder.clearRequestId()
        }

        public fun clearAppPlatform() {
            _builder.clearAppPlatform()
        }

        public fun clearLanguage() {
            _builder.clearLanguage()
        }
    }
}
