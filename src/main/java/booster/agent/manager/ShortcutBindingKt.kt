/*
 * Provides a Kotlin builder DSL over `BoosterAgentManager.ShortcutBinding.Builder`. `Dsl` wraps
 * one builder, and every list operation on `shortcut` forwards straight to that builder; `_build`
 * then produces the message. The `ShortcutProxy` type parameter ties these extension functions to
 * this field's `DslList` alone.
 */
package booster.agent.manager

public object ShortcutBindingKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.ShortcutBinding.Builder,
  ) {
    public companion object {
          /**
           * The constructor is private, so this is the only way to wrap a builder.
           */
          public fun _create(builder: BoosterAgentManager.ShortcutBinding.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.ShortcutBinding = _builder.build()

    /**
     * Each read wraps the builder's current list again; `requireNonNull` throws if the builder
     * returns null.
     */
    public val shortcut: com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
      java.util.Objects.requireNonNull(_builder.getShortcutList())
    )

      /**
       * Writes go to the builder, not through the `DslList` view, which is only read from.
       */
      @JvmName("addShortcut")
      @kotlin.jvm.JvmSynthetic
      public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.add(value: kotlin.String) {
        _builder.addShortcut(value)
      }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignShortcut")
    
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }

      @JvmName("addAllShortcut")
      @kotlin.jvm.JvmSynthetic
      public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
        _builder.addAllShortcut(values)
      }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllShortcut")
    
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }

      @JvmName("setShortcut")
      @kotlin.jvm.JvmSynthetic
      public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.set(index: kotlin.Int, value: kotlin.String) {
        _builder.setShortcut(index, value)
      }

    @kotlin.jvm.JvmSynthetic
    @JvmName("clearShortcut")
    
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.clear() {
      _builder.clearShortcut()
    }

    /**
     * Has no reachable constructor and no members; it exists only as a type argument.
     */
    public class ShortcutProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

  }

}
