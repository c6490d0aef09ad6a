/*
 * Provides a Kotlin builder DSL over the protobuf-java builder of
 * BoosterAgentComponent.OnlineWebViewComponent, not over the kotlinx-rpc internal class. Dsl wraps
 * one builder. Every property get, set, clear and has call forwards straight to that builder, and
 * _build returns builder.build(). The JvmName annotations pin the JVM method names of the
 * accessors.
 */
package booster.agent.manager

@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public object OnlineWebViewComponentKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentComponent.OnlineWebViewComponent.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentComponent.OnlineWebViewComponent.Builder): Dsl = Dsl(builder)
        }

        /**
         * Reflects every change made through this Dsl, because the wrapped builder is the only
         * state it has.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentComponent.OnlineWebViewComponent {
            val result = _builder.build()
            return result
        }

        public var icon: BoosterAgentComponent.IconComponent
            @JvmName("getIcon")
            get() {
                val result = _builder.getIcon()
                return result
            }
            @JvmName("setIcon")
            set(value) {
                _builder.setIcon(value)
            }

        /**
         * After clearIcon, hasIcon on the same Dsl reports whatever the builder then reports.
         */
        @JvmName("clearIcon")
        public fun clearIcon() {
            _builder.clearIcon()
        }


        public fun hasIcon(): Boolean {
            return _builder.hasIcon()
        }

        public var url: kotlin.String
            @JvmName("getUrl")
            get() {
                val result = _builder.getUrl()
                return result
            }
            @JvmName("setUrl")
            set(value) {
                _builder.setUrl(value)
            }

        @JvmName("clearUrl")
        public fun clearUrl() {
            _builder.clearUrl()
        }

        public var orientation: kotlin.Int
            @JvmName("getOrientation")
            get() {
                val result = _builder.getOrientation()
                return result
            }
            @JvmName("setOrientation")
            set(value) {
                _builder.setOrientation(value)
            }

        @JvmName("clearOrientation")
        public fun clearOrientation() {
            _builder.clearOrientation()
        }
    }
}
