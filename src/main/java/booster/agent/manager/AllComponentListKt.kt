/*
 * Provides a Kotlin builder DSL for BoosterAgentComponent.AllComponentList. allComponentList
 * starts a new builder, wraps it in Dsl, runs the caller's block and then builds the message;
 * calls must follow the order _create, block, _build. Dsl keeps the builder private. Its roots
 * property wraps the builder's roots list in a DslList tagged with RootsProxy. Extension functions
 * on that exact list type carry the changes to the builder, so add, +=, addAll, set and clear only
 * work on this field.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.AllComponentList`
 */
@kotlin.jvm.JvmName("-initializeallComponentList")
public inline fun allComponentList(block: booster.agent.manager.AllComponentListKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.AllComponentList =
  booster.agent.manager.AllComponentListKt.Dsl._create(booster.agent.manager.BoosterAgentComponent.AllComponentList.newBuilder()).apply { block() }._build()
public object AllComponentListKt {
  // Each Dsl wraps exactly one builder, and every change made inside the block lands in that
  // builder.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentComponent.AllComponentList.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline allComponentList and copy call this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentComponent.AllComponentList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentComponent.AllComponentList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class RootsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     */
     public val roots: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>
      /**
       * Each read wraps the builder's current list again; changes go through the extension
       * functions below, not through this list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.rootsList
      )
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     * @param value The roots to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addRoots")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>.add(value: booster.agent.manager.BoosterAgentComponent.ComponentNode) {
      // Appends to the end of the builder's roots.
      _builder.addRoots(value)
    }
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     * @param value The roots to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignRoots")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>.plusAssign(value: booster.agent.manager.BoosterAgentComponent.ComponentNode) {
      // Makes roots += node work inside the block, through add.
      add(value)
    }
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     * @param values The roots to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllRoots")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentComponent.ComponentNode>) {
      // Appends every element of values in iteration order.
      _builder.addAllRoots(values)
    }
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     * @param values The roots to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllRoots")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentComponent.ComponentNode>) {
      // Makes roots += listOf(...) work, through addAll.
      addAll(values)
    }
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     * @param index The index to set the value at.
     * @param value The roots to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setRoots")
    public operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentComponent.ComponentNode) {
      // Replaces the element at index, which must already exist in the builder's list.
      _builder.setRoots(index, value)
    }
    /**
     * <code>repeated .booster.agent.manager.ComponentNode roots;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearRoots")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, RootsProxy>.clear() {
      // Removes every root from the builder.
      _builder.clearRoots()
    }
  }
}
