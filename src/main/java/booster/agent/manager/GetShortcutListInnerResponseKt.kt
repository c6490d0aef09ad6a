/*
 * Offers a Kotlin DSL over the Java protobuf builder of
 * BoosterAgentApi.GetShortcutListInnerResponse. getShortcutListInnerResponse starts from
 * newBuilder, and copy starts from an existing message's toBuilder. Both wrap the builder in Dsl
 * through _create, run the caller's block on it, then call _build. Inside the block, shortcutList
 * returns a DslList over the builder's list. Extension functions on that type (add, addAll, set,
 * clear and the += forms) send each change straight to the builder. ShortcutListProxy only tags
 * the DslList type, so these extensions apply to this field and no other.
 */
package booster.agent.manager

/**
 * For example, getShortcutListInnerResponse { shortcutList += info } returns a message whose list
 * holds that one entry.
 */
@kotlin.jvm.JvmName("-initializegetShortcutListInnerResponse")
public inline fun getShortcutListInnerResponse(block: booster.agent.manager.GetShortcutListInnerResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetShortcutListInnerResponse =
    booster.agent.manager.GetShortcutListInnerResponseKt.Dsl._create(BoosterAgentApi.GetShortcutListInnerResponse.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `booster.agent.manager.GetShortcutListInnerResponse`
 */
public object GetShortcutListInnerResponseKt {
    // The private constructor means instances come only from _create, so each Dsl wraps the single
    // builder passed in for one block.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.GetShortcutListInnerResponse.Builder,
    ) {
        public companion object {
            /**
             * PublishedApi lets the public inline builders call this internal factory from the
             * caller's code.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.GetShortcutListInnerResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * Calls build on the wrapped builder, so the message holds every edit made in the block up
         * to that point.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentApi.GetShortcutListInnerResponse = _builder.build()

        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class ShortcutListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
         /**
          * Each read wraps the builder's current list in a new DslList; requireNonNull throws if
          * the builder returns null.
          */
         public val shortcutList: com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                java.util.Objects.requireNonNull(_builder.getShortcutListList())
            )
        /**
         * @param value The shortcutList to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addShortcutList")
        public fun com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.add(value: booster.agent.common.BoosterAgentCommon.ShortcutInfo) {
            // Appends to the builder's list, so the next read of shortcutList shows the new entry.
            _builder.addShortcutList(value)
        }
        /**
         * @param value The shortcutList to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignShortcutList")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.plusAssign(value: booster.agent.common.BoosterAgentCommon.ShortcutInfo) {
            // Lets shortcutList += info stand for add(info).
            add(value)
        }
        /**
         * @param values The shortcutList to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllShortcutList")
        public fun com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.common.BoosterAgentCommon.ShortcutInfo>) {
            // Appends the values in iteration order.
            _builder.addAllShortcutList(values)
        }
        /**
         * @param values The shortcutList to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllShortcutList")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.common.BoosterAgentCommon.ShortcutInfo>) {
            // Picked over the single-element plusAssign when the right-hand side is an Iterable.
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The shortcutList to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setShortcutList")
        public operator fun com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.set(index: kotlin.Int, value: booster.agent.common.BoosterAgentCommon.ShortcutInfo) {
            // As an operator, it enables shortcutList[i] = info, which replaces the entry at that
            // position in the builder.
            _builder.setShortcutList(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearShortcutList")
        public fun com.google.protobuf.kotlin.DslList<booster.agent.common.BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.clear() {
                // Removes every entry from the builder's list.
                _builder.clearShortcutList()
        }

    }
}
/**
 * Works on toBuilder, so the receiver is left as it was and the result starts with its entries
 * before block's edits apply.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentApi.GetShortcutListInnerResponse.copy(block: booster.agent.manager.GetShortcutListInnerResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetShortcutListInnerResponse =
    booster.agent.manager.GetShortcutListInnerResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
