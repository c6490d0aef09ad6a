/*
 * Offers a Kotlin builder DSL over the generated Java message builder. Every property getter,
 * setter and clear call forwards straight to the wrapped builder, and _build returns the message
 * it produces. ByteString here is the com.google.protobuf type.
 */
package booster.agent.manager

import com.google.protobuf.ByteString

public object OrchGetIconResponseKt {
    /**
     * The constructor is private, so instances come only from _create.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.OrchGetIconResponse.Builder
    ) {
        public companion object {
            @JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.OrchGetIconResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * This returns whatever the builder holds when it is called, including fields that were
         * never set.
         */
        @JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentApi.OrchGetIconResponse = _builder.build()

        public var iconName: kotlin.String
            @JvmName("getIconName")
            get() = _builder.getIconName()
            @JvmName("setIconName")
            set(value) {
                _builder.setIconName(value)
            }

        /**
         * Clearing resets the builder's field rather than storing any value.
         */
        public fun clearIconName() {
            _builder.clearIconName()
        }

        public var content: ByteString
            @JvmName("getContent")
            get() = _builder.getContent()
            @JvmName("setContent")
            set(value) {
                _builder.setContent(value)
            }

        public fun clearContent() {
            _builder.clearContent()
        }
    }
}
