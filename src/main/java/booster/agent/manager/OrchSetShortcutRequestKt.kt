/*
 * Offers a Kotlin builder DSL over the protobuf-java OrchSetShortcutRequest builder. Dsl keeps no
 * state of its own: every property, has/clear function and list operation forwards straight to the
 * wrapped _builder. _create wraps a builder and _build produces the immutable message, so changes
 * only take effect once _build is called. List operations are written as extensions on DslList
 * typed with ShortcutProxy, which makes them apply only to this field's list.
 */
package booster.agent.manager

public object OrchSetShortcutRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest = _builder.build()

    /**
     * Reading goes to the builder, which returns its own default when the field is unset; writing
     * marks the field present there.
     */
    public var orchId: kotlin.String
      @JvmName("getOrchId")
      get() = _builder.getOrchId()
      @JvmName("setOrchId")
      set(value) {
        _builder.setOrchId(value)
      }
    public fun clearOrchId() {
      _builder.clearOrchId()
    }
    /**
     * @return Whether the orchId field is set.
     */
    public fun hasOrchId(): kotlin.Boolean {
      return _builder.hasOrchId()
    }

     /**
      * Each get wraps the builder's current shortcut list in a new DslList view; changes go
      * through the extensions below.
      */
     public val shortcut: com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getShortcutList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ShortcutProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @param value The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addShortcut")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.add(value: kotlin.String) {
      _builder.addShortcut(value)
    }
    /**
     * @param value The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignShortcut")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(value: kotlin.String) {
      // Delegates to add, so both paths end up in addShortcut.
      add(value)
    }
    /**
     * @param values The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllShortcut")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllShortcut(values)
    }
    /**
     * @param values The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllShortcut")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The shortcut to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setShortcut")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must already exist in the builder's list.
      _builder.setShortcut(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearShortcut")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.clear() {
      _builder.clearShortcut()
    }


    /**
     * Same forwarding as orchId: hasShortcutProvided, not the value, shows whether it was set.
     */
    public var shortcutProvided: kotlin.Boolean
      @JvmName("getShortcutProvided")
      get() = _builder.getShortcutProvided()
      @JvmName("setShortcutProvided")
      set(value) {
        _builder.setShortcutProvided(value)
      }
    public fun clearShortcutProvided() {
      _builder.clearShortcutProvided()
    }
    /**
     * @return Whether the shortcutProvided field is set.
     */
    public fun hasShortcutProvided(): kotlin.Boolean {
      return _builder.hasShortcutProvided()
    }
  }
}
