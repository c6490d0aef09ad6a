/*
 * Lets Kotlin code fill an AgentInstallFromStoreRequest through property syntax on a Dsl that
 * wraps the message builder. Each getter, setter and clear function forwards straight to the
 * matching builder call. The Dsl therefore keeps no state of its own, and the builder holds the
 * only copy of the values. A Dsl can only be made through _create, and _build ends the chain by
 * calling build on the wrapped builder.
 */
package booster.agent.manager

@kotlin.Suppress("UNCHECKED_CAST")
public object AgentInstallFromStoreRequestKt {
    public class Dsl private constructor(private val _builder:
            BoosterAgentManager.AgentInstallFromStoreRequest.Builder) {
        public companion object {
            /**
             * PublishedApi lets public inline functions call this internal factory, and
             * JvmSynthetic keeps it out of Java's view.
             */
            @JvmSynthetic
            @kotlin.jvm.JvmName("_create")
            @PublishedApi
            internal fun `_create`(builder: BoosterAgentManager.AgentInstallFromStoreRequest.Builder): Dsl
                    = Dsl(builder)
        }

        /**
         * Returns whatever build yields for the builder's current state.
         */
        @JvmSynthetic
        @kotlin.jvm.JvmName("_build")
        public fun `_build`(): BoosterAgentManager.AgentInstallFromStoreRequest = _builder.build()

        /**
         * Reads and writes go to the builder under fixed JVM names, so a value set here is what
         * build sees.
         */
        public var agentId: String
            @JvmName("getAgentId")
            get() = _builder.getAgentId()

            @JvmName("setAgentId")
            set(`value`) {
                _builder.setAgentId(value)
            }

        public fun clearAgentId() {
            _builder.clearAgentId()
        }

        /**
         * The backticks only quote the name; the JVM accessors are still getVersion and
         * setVersion.
         */
        public var `version`: String
            @JvmName("getVersion")
            get() = _builder.getVersion()

            @JvmName("setVersion")
            set(`value`) {
                _builder.setVersion(value)
            }

        public fun clearVersion() {
            _builder.clearVersion()
        }

        public var url: String
            @JvmName("getUrl")
            get() = _builder.getUrl()

            @JvmName("setUrl")
            set(`value`) {
                _builder.setUrl(value)
            }

        public fun clearUrl() {
            _builder.clearUrl()
        }

        public var sha256: String
            @JvmName("getSha256")
            get() = _builder.getSha256()

            @JvmName("setSha256")
            set(`value`) {
                _builder.setSha256(value)
            }

        public fun clearSha256() {
            _builder.clearSha256()
        }

        public var name: String
            @JvmName("getName")
            get() = _builder.getName()

            @JvmName("setName")
            set(`value`) {
                _builder.setName(value)
            }

        public fun clearName() {
            _builder.clearName()
        }

        public var icon: String
            @JvmName("getIcon")
            get() = _builder.getIcon()

            @JvmName("setIcon")
            set(`value`) {
                _builder.setIcon(value)
            }

        public fun clearIcon() {
            _builder.clearIcon()
        }
    }
}
