/*
 * Provides a Kotlin builder DSL for the ComponentList protobuf message. componentList and copy
 * each wrap a message builder in a Dsl instance, run the caller's block against it, and then build
 * an immutable message. Inside the block, the components property shows the builder's repeated
 * field as a DslList. Extension functions on that list type write through to the same builder, so
 * reads and writes share one mutable builder until _build is called.
 */
package booster.agent.manager

/**
 * componentList starts from an empty builder, so any field the block leaves alone keeps its
 * protobuf default; for example, an empty block yields a message with zero components.
 */
@kotlin.jvm.JvmName("-initializecomponentList")
public inline fun componentList(block: ComponentListKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.ComponentList =
  ComponentListKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.ComponentList.newBuilder()).apply { block() }._build()
public object ComponentListKt {
  // Dsl holds the builder privately and has a private constructor, so instances come only from
  // _create; PublishedApi lets the public inline entry points call _create and _build.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentEvent.ComponentList.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentEvent.ComponentList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentEvent.ComponentList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ComponentsProxy private constructor() :
        com.google.protobuf.kotlin.DslProxy()
    /**
     * The repeated field `components`, viewed as a list.
     */
     public val components:
        com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode,
        ComponentsProxy>
      /**
       * Each read wraps the builder's current components list in a new DslList. Its
       * ComponentsProxy type argument is what makes the add, set and clear calls below resolve to
       * this Dsl's extensions.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getComponentsList()
      )
    /**
     * Adds an element to the repeated field `components`.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addComponents")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, ComponentsProxy>.add(value: booster.agent.manager.BoosterAgentComponent.ComponentNode) {
      // Appends one node to the end of the builder's list; the DslList receiver only scopes the
      // call, and its contents are not consulted.
      _builder.addComponents(value)
    }
    /**
     * Adds an element to the repeated field `components`.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignComponents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, ComponentsProxy>.plusAssign(value: booster.agent.manager.BoosterAgentComponent.ComponentNode) {
      // Lets `components += node` resolve here and delegate to add.
      add(value)
    }
    /**
     * Adds all given values to the repeated field `components`.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllComponents")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, ComponentsProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentComponent.ComponentNode>) {
      // Appends values in iteration order; an empty iterable leaves the field unchanged.
      _builder.addAllComponents(values)
    }
    /**
     * Adds all given values to the repeated field `components`.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllComponents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, ComponentsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentComponent.ComponentNode>) {
      // Chosen for `components += listOf(a, b)` because the argument is an Iterable rather than a
      // single node.
      addAll(values)
    }
    /**
     * Sets the element at `index` in the repeated field `components`.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setComponents")
    public operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, ComponentsProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentComponent.ComponentNode) {
      // Replaces an existing element, so index must lie in 0 until the current size; with two
      // components, only 0 and 1 are valid.
      _builder.setComponents(index, value)
    }
    /**
     * Removes all elements from the repeated field `components`.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearComponents")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.ComponentNode, ComponentsProxy>.clear() {
      // Empties the field, so the next add puts its node at index 0.
      _builder.clearComponents()
    }

  }
}
/**
 * copy starts from toBuilder of the existing message, so the block edits a builder and the
 * receiver message itself is left as it was; adding one node to a three-node message yields a new
 * message with four.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentEvent.ComponentList.copy(block: booster.agent.manager.ComponentListKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.ComponentList =
  booster.agent.manager.ComponentListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
