/*
 * Provides a Kotlin DSL over a BoosterAgentManager.GetShortcutListResponse.Builder, with every
 * property and function forwarding straight to that builder. A Dsl is obtained only through
 * _create and finished with _build, which calls build(). The ShortcutListProxy type parameter on
 * DslList ties the add, set and clear extensions to this field's list, so they apply only to
 * shortcutList.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

public object GetShortcutListResponseKt {
  /**
   * The private constructor means callers obtain a Dsl only through _create.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.GetShortcutListResponse.Builder,
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory from
       * other files.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.GetShortcutListResponse.Builder): Dsl =
          Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.GetShortcutListResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ShortcutListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list. Writes go through the extension functions below
      * rather than through this list.
      */
     public val shortcutList: com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getShortcutList")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getShortcutListList()
      )
    /**
     * @param value The shortcutList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addShortcutList")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.add(value: BoosterAgentCommon.ShortcutInfo) {
      // Appends one element to the end of the builder's list.
      _builder.addShortcutList(value)
    }
    /**
     * @param value The shortcutList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignShortcutList")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.plusAssign(value: BoosterAgentCommon.ShortcutInfo) {
      // Makes shortcutList += item mean the same as add(item).
      add(value)
    }
    /**
     * @param values The shortcutList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllShortcutList")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.addAll(values: kotlin.collections.Iterable<BoosterAgentCommon.ShortcutInfo>) {
      // Appends every element of values, keeping their order.
      _builder.addAllShortcutList(values)
    }
    /**
     * @param values The shortcutList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllShortcutList")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.plusAssign(values: kotlin.collections.Iterable<BoosterAgentCommon.ShortcutInfo>) {
      // Makes shortcutList += items mean the same as addAll(items).
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The shortcutList to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setShortcutList")
    public operator fun com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.set(index: kotlin.Int, value: BoosterAgentCommon.ShortcutInfo) {
      // Replaces the element at index in place. The index has to name an existing position,
      // because the list does not grow here.
      _builder.setShortcutList(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearShortcutList")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentCommon.ShortcutInfo, ShortcutListProxy>.clear() {
      // Removes every element, leaving the field as an empty list.
      _builder.clearShortcutList()
    }

     /**
      * Reads and writes go straight to the builder, so nothing is kept in the Dsl itself.
      */
     public var agentApiLevel: kotlin.Int
      @JvmName("getAgentApiLevel")
      get() = _builder.getAgentApiLevel()
      @JvmName("setAgentApiLevel")
      set(value) {
        _builder.setAgentApiLevel(value)
      }
    /**
     * Resets the builder's field to its default value.
     */
    public fun clearAgentApiLevel() {
      _builder.clearAgentApiLevel()
    }
  }
}
