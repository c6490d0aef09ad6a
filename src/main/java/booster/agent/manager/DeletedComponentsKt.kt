/*
 * Provides a Kotlin builder DSL for the protobuf-java message BoosterAgentEvent.DeletedComponents.
 * deletedComponents starts from an empty builder, and copy starts from toBuilder of an existing
 * message. Both wrap that builder in a Dsl, run the caller's block on it and then build a new
 * message. Inside the block, components returns a DslList view of the builder's list. The
 * extension functions on that list type write through to the builder, so adds, sets and clears
 * made in the block land in the message built at the end.
 */
package booster.agent.manager

/**
 * For example, deletedComponents { components += a; components += b } builds a message whose
 * components list is [a, b].
 */
@kotlin.jvm.JvmName("-initializedeletedComponents")
public inline fun deletedComponents(block: booster.agent.manager.DeletedComponentsKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.DeletedComponents =
  booster.agent.manager.DeletedComponentsKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.DeletedComponents.newBuilder()).apply { block() }._build()
public object DeletedComponentsKt {
  // The private constructor together with the PublishedApi _create lets the public inline
  // functions make a Dsl, while other code cannot.
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentEvent.DeletedComponents.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentEvent.DeletedComponents.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentEvent.DeletedComponents = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    public class ComponentsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * A new DslList is made on each read over the builder's current list, and typing it with
     * ComponentsProxy makes the extension functions below apply only to this field.
     */
    public val components: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>
      @kotlin.jvm.JvmName("getComponents")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getComponentsList()
      )
    /**
     * @param value The components to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addComponents")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>.add(value: booster.agent.manager.BoosterAgentEvent.DeletedComponent) {
      // Appends to the builder's list rather than to the DslList view.
      _builder.addComponents(value)
    }
    /**
     * @param value The components to add.
     */
     @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignComponents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>.plusAssign(value: booster.agent.manager.BoosterAgentEvent.DeletedComponent) {
      // Lets components += value work the same as add.
      add(value)
    }
    /**
     * @param values The components to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllComponents")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentEvent.DeletedComponent>) {
      // Adds each value from the Iterable in its iteration order.
      _builder.addAllComponents(values)
    }
    /**
     * @param values The components to add.
     */
     @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllComponents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentEvent.DeletedComponent>) {
      // Same as addAll, and Kotlin picks this overload when the right-hand side is an Iterable
      // rather than a single component.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The components to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setComponents")
    public operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentEvent.DeletedComponent) {
      // Replaces the element at index, which must already exist in the list, so use add to append.
      _builder.setComponents(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearComponents")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentEvent.DeletedComponent, ComponentsProxy>.clear() {
      // Empties the builder's whole components list.
      _builder.clearComponents()
    }
  }
}
/**
 * Leaves the receiver unchanged: toBuilder gives a builder holding its values, the block edits
 * that builder, and a new message is returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentEvent.DeletedComponents.copy(block: booster.agent.manager.DeletedComponentsKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.DeletedComponents =
  booster.agent.manager.DeletedComponentsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
