/*
 * Wraps a BoosterAgentManager.NtpMeasureRequest.Builder in a Dsl so that Kotlin code can set
 * fields with property syntax. Dsl has a private constructor, so instances come only from the
 * companion's _create, and _build ends the session by calling build on the wrapped builder. Every
 * property and clear function passes straight through to that builder, and the Dsl keeps no state
 * of its own.
 */
package booster.agent.manager

public object NtpMeasureRequestKt {
    /**
     * Kotlin-idiomatic builder for [booster.agent.manager.BoosterAgentManager.NtpMeasureRequest]
     */
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.NtpMeasureRequest.Builder
    ) {
        public companion object {
            @JvmSynthetic
            @PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.NtpMeasureRequest.Builder): Dsl = Dsl(builder)
        }

        @JvmSynthetic
        @PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.NtpMeasureRequest = _builder.build()

         public var measureId: kotlin.String
              @JvmName("getMeasureId")
              get() = _builder.measureId
              @JvmName("setMeasureId")
              set(value) {
                _builder.measureId = value
              }

        public fun clearMeasureId() {
            _builder.clearMeasureId()
        }

         public var sequence: kotlin.Int
              @JvmName("getSequence")
              get() = _builder.sequence
              @JvmName("setSequence")
              set(value) {
                _builder.sequence = value
              }

        public fun clearSequence() {
            _builder.clearSequence()
        }

         /**
          * Passes the raw Int clock type through to the builder, while getClockType and
          * setClockType below use the enum type.
          */
         public var clockTypeValue: kotlin.Int
              @JvmName("getClockTypeValue")
              get() = _builder.clockTypeValue
              @JvmName("setClockTypeValue")
              set(value) {
                _builder.clockTypeValue = value
              }

        /**
         * Written as a function pair with explicit JVM names rather than as a property.
         */
        @JvmName("getClockType")
        public fun getClockType(): booster.agent.manager.BoosterAgentManager.MonoClockType
            = _builder.clockType

        @JvmName("setClockType")
        public fun setClockType(value: booster.agent.manager.BoosterAgentManager.MonoClockType) {
            _builder.clockType = value
        }

        public fun clearClockType() {
            _builder.clearClockType()
        }
    }
}
