/*
 * Provides a Kotlin builder DSL over the protobuf-java ShortcutInfo.Builder. Dsl wraps one
 * builder, and every property, clear, has and list operation forwards straight to it. Instances
 * come only from _create, and _build calls build on that same builder, so every edit made in the
 * block lands in the built message. Repeated keys are exposed as a DslList tagged with KeysProxy,
 * and the extension functions typed on that tag are what change the builder.
 */
package booster.agent.common

@OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object ShortcutInfoKt {
  @kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class
  )
  /**
   * ProtoDslMarker stops a nested DSL block from implicitly calling members of an outer Dsl
   * receiver.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.common.BoosterAgentCommon.ShortcutInfo.Builder
  ) {
    public companion object {
      /**
       * JvmSynthetic hides _create and _build from Java callers; the inline builders in
       * ShortcutInfoKtKt call them.
       */
      @kotlin.jvm.JvmSynthetic
      public fun _create(builder: booster.agent.common.BoosterAgentCommon.ShortcutInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    public fun _build(): booster.agent.common.BoosterAgentCommon.ShortcutInfo = _builder.build()

    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    public fun clearId() {
      _builder.clearId()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(
      com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class
    )
    public class KeysProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current keys list in a new DslList, which serves as the
      * receiver for the extensions below.
      */
     public val keys: com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getKeysList()
      )
    /**
     * @param value The keys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addKeys")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>.add(value: kotlin.String) {
      /**
       * Each extension gets its own JvmName, since add, plusAssign, set and clear share Kotlin
       * names that differ only by the receiver's type argument, which the JVM erases.
       */
      _builder.addKeys(value)
    }/**
     * @param value The keys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignKeys")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>.plusAssign(value: kotlin.String) {
      // Inline operator, so keys += value compiles to the same builder call as add.
      add(value)
    }/**
     * @param values The keys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllKeys")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllKeys(values)
    }/**
     * @param values The keys to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllKeys")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }/**
     * @param index The index to set the value at.
     * @param value The keys to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setKeys")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // index must refer to an existing element of keys.
      _builder.setKeys(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearKeys")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, KeysProxy>.clear() {
      _builder.clearKeys()
    }


    public var localeName: booster.agent.common.BoosterAgentCommon.LocaleString
      @JvmName("getLocaleName")
      get() = _builder.getLocaleName()
      @JvmName("setLocaleName")
      set(value) {
        _builder.setLocaleName(value)
      }
    public fun clearLocaleName() {
      _builder.clearLocaleName()
    }
    /**
     * @return Whether the localeName field is set.
     */
    public fun hasLocaleName(): kotlin.Boolean {
      // Tells an unset localeName apart from one set to its default value, since the getter
      // returns a default instance when the field is unset.
      return _builder.hasLocaleName()
    }

    public var componentId: kotlin.String
      @JvmName("getComponentId")
      get() = _builder.getComponentId()
      @JvmName("setComponentId")
      set(value) {
        _builder.setComponentId(value)
      }
    public fun clearComponentId() {
      _builder.clearComponentId()
    }

    public var isDefault: kotlin.Boolean
      @JvmName("getIsDefault")
      get() = _builder.getIsDefault()
      @JvmName("setIsDefault")
      set(value) {
        _builder.setIsDefault(value)
      }
    public fun clearIsDefault() {
      _builder.clearIsDefault()
    }
  }
}
