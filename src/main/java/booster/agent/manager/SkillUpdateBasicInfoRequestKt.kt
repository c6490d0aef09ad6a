/*
 * Wraps a protobuf-java SkillUpdateBasicInfoRequest builder in a Kotlin DSL. Every property and
 * method reads or writes straight through to the one private builder, so the DSL keeps no state of
 * its own. An instance can only be made through _create, because the constructor is private. The
 * caller's block then changes it, and _build turns it into an immutable message. The top-level
 * skillUpdateBasicInfoRequest and copy functions run exactly that sequence.
 */
package booster.agent.manager

/**
 * ```
 * // Update basic information of a skill
 * ```
 *
 * Protobuf type `booster.agent.manager.SkillUpdateBasicInfoRequest`
 */
public object SkillUpdateBasicInfoRequestKt {
    /**
     * ```
     * // Update basic information of a skill
     * ```
     *
     * Protobuf type `booster.agent.manager.SkillUpdateBasicInfoRequest`
     */
    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
    public class Dsl private constructor(
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        private val _builder: booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest.Builder
    ) {
        /**
         * The only way to get a Dsl. PublishedApi lets the public inline builder functions call
         * this internal factory from other modules.
         */
        public companion object {
            @kotlinx.rpc.internal.utils.ExperimentalRpcApi
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest.Builder): Dsl = Dsl(builder)
        }

        /**
         * Builds from the wrapped builder, so anything set after this call is not in the returned
         * message.
         */
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest = _builder.build()

        /**
         * Has no has-method, so an unset id reads back as the builder's default string rather than
         * as absent.
         */
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public var skillId: String
            get() = _builder.getSkillId()
            set(value) {
                _builder.setSkillId(value)
            }

        /**
         * Resets the id to its default value.
         */
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun clearSkillId() {
            _builder.clearSkillId()
        }

        /**
         * Reports whether the icon content was set, even when it was set to the default value. The
         * getter alone cannot tell this apart from unset.
         */
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun hasIconContent(): kotlin.Boolean = _builder.hasIconContent()

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public var iconContent: String
            get() = _builder.getIconContent()
            set(value) {
                _builder.setIconContent(value)
            }

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun clearIconContent() {
            _builder.clearIconContent()
        }

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun hasDescription(): kotlin.Boolean = _builder.hasDescription()

        /**
         * Reading this while it is unset gives the builder's default LocaleString, not null. Use
         * getDescriptionOrNull or hasDescription to tell the two cases apart.
         */
        @get:kotlinx.rpc.internal.utils.ExperimentalRpcApi
        @setparam:kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public var description: booster.agent.common.BoosterAgentCommon.LocaleString
            get() = _builder.getDescription()
            set(value) {
                _builder.setDescription(value)
            }

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun clearDescription() {
            _builder.clearDescription()
        }
        /**
         * Resolves to the OrBuilder extension, which returns null unless hasDescription is true.
         */
        @kotlin.jvm.JvmName("getDescriptionOrNull")
        public fun Dsl.getDescriptionOrNull(): booster.agent.common.BoosterAgentCommon.LocaleString? =
            _builder.getDescriptionOrNull()

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun hasLocaleName(): kotlin.Boolean = _builder.hasLocaleName()

        @get:kotlinx.rpc.internal.utils.ExperimentalRpcApi
        @setparam:kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public var localeName: booster.agent.common.BoosterAgentCommon.LocaleString
            get() = _builder.getLocaleName()
            set(value) {
                _builder.setLocaleName(value)
            }

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun clearLocaleName() {
            _builder.clearLocaleName()
        }
        /**
         * Same null-when-absent rule as getDescriptionOrNull, applied to the locale name.
         */
        @kotlin.jvm.JvmName("getLocaleNameOrNull")
        public fun Dsl.getLocaleNameOrNull(): booster.agent.common.BoosterAgentCommon.LocaleString? =
            _builder.getLocaleNameOrNull()

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun hasMeta(): kotlin.Boolean = _builder.hasMeta()

        @get:kotlinx.rpc.internal.utils.ExperimentalRpcApi
        @setparam:kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public var meta: kotlin.String
            get() = _builder.getMeta()
            set(value) {
                _builder.setMeta(value)
            }

        /**
         * After this call, hasMeta reports false and meta reads as the default string.
         */
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        public fun clearMeta() {
            _builder.clearMeta()
        }
    }
}
