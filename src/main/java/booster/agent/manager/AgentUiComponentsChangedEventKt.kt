/*
 * Provides a Kotlin DSL over the protobuf-java builder for
 * BoosterAgentEvent.AgentUiComponentsChangedEvent. agentUiComponentsChangedEvent starts from a
 * fresh builder, and copy starts from toBuilder() of an existing message. Both wrap that builder
 * in a Dsl, run the caller's block on it, and then call build. Every Dsl property and function
 * forwards directly to this single builder, so the block's writes land in the order they are made.
 * The toasts list is changed through extension functions on DslList. The fields all, changed and
 * deleted are the cases of the update oneof, reported by updateCase, and the OrNull properties
 * turn an unset case into null.
 */
package booster.agent.manager

/**
 * Example: agentUiComponentsChangedEvent { toasts += t; all = list } returns a built message with
 * the single toast t and the all case set.
 */
@kotlin.jvm.JvmName("-initializeagentUiComponentsChangedEvent")
public inline fun agentUiComponentsChangedEvent(block: booster.agent.manager.AgentUiComponentsChangedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent =
  booster.agent.manager.AgentUiComponentsChangedEventKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent.newBuilder()).apply { block() }._build()
public object AgentUiComponentsChangedEventKt {
  // The constructor is private, so a Dsl comes only from _create and is tied to the one builder it
  // was given.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions in this file call this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs after the caller's block; build() produces the message from the builder state at that
     * moment.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent = _builder.build()

    /** An uninstantiable, behaviorless type to represent the field in generics. */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ToastsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     */
     public val toasts: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>
      /**
       * Each read wraps the builder's current list; changes must go through the extension
       * functions below, which write to the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getToastsList()
      )
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addToasts")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>.add(value: booster.agent.manager.BoosterAgentComponent.Toast) {
      // Appends to the builder's list. The JvmName gives each extension its own JVM name, which
      // keeps it apart from DslList extensions for other fields that share the same Kotlin name
      // and erased signature.
      _builder.addToasts(value)
    }
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     * @param index The index to set the value at.
     * @param value The value to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setToasts")
    public operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentComponent.Toast) {
      // Replaces an element that already exists, so index must be between 0 and the current size
      // minus 1.
      _builder.setToasts(index, value)
    }
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignToasts")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>.plusAssign(value: booster.agent.manager.BoosterAgentComponent.Toast) {
      // Lets toasts += t mean the same as add(t).
      add(value)
    }
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllToasts")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentComponent.Toast>) {
      // Appends values in the order they are iterated.
      _builder.addAllToasts(values)
    }
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllToasts")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentComponent.Toast>) {
      addAll(values)
    }
    /**
     * <code>repeated .booster.agent.manager.Toast toasts;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearToasts")
    public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentComponent.Toast, ToastsProxy>.clear() {
      // Empties only the toasts list in the builder and leaves the update case alone.
      _builder.clearToasts()
    }


    /**
     * <code>.booster.agent.manager.ComponentList all;</code>
     */
    public var all: booster.agent.manager.BoosterAgentEvent.ComponentList
      /**
       * When all is not the current case, this returns the ComponentList default instance rather
       * than null; use hasAll or allOrNull to tell the difference.
       */
      @JvmName("getAll")
      get() = _builder.getAll()
      @JvmName("setAll")
      set(value) {
        // Setting all makes it the update case, which drops any changed or deleted value that was
        // set.
        _builder.setAll(value)
      }
    /**
     * <code>.booster.agent.manager.ComponentList all;</code>
     */
    public fun clearAll() {
      // Under protobuf oneof rules this clears the update only when all is the current case.
      _builder.clearAll()
    }
    /**
     * <code>.booster.agent.manager.ComponentList all;</code>
     * @return Whether the all field is set.
     */
    public fun hasAll(): kotlin.Boolean {
      return _builder.hasAll()
    }

    /**
     * <code>.booster.agent.manager.ComponentList changed;</code>
     */
    public var changed: booster.agent.manager.BoosterAgentEvent.ComponentList
      @JvmName("getChanged")
      get() = _builder.getChanged()
      @JvmName("setChanged")
      set(value) {
        // Makes changed the update case and replaces all or deleted.
        _builder.setChanged(value)
      }
    /**
     * <code>.booster.agent.manager.ComponentList changed;</code>
     */
    public fun clearChanged() {
      _builder.clearChanged()
    }
    /**
     * <code>.booster.agent.manager.ComponentList changed;</code>
     * @return Whether the changed field is set.
     */
    public fun hasChanged(): kotlin.Boolean {
      // True only while changed is the current update case.
      return _builder.hasChanged()
    }

    /**
     * <code>.booster.agent.manager.DeletedComponents deleted;</code>
     */
    public var deleted: booster.agent.manager.BoosterAgentEvent.DeletedComponents
      @JvmName("getDeleted")
      get() = _builder.getDeleted()
      @JvmName("setDeleted")
      set(value) {
        // deleted has a different type, DeletedComponents, but belongs to the same oneof, so
        // setting it drops all or changed.
        _builder.setDeleted(value)
      }
    /**
     * <code>.booster.agent.manager.DeletedComponents deleted;</code>
     */
    public fun clearDeleted() {
      _builder.clearDeleted()
    }
    /**
     * <code>.booster.agent.manager.DeletedComponents deleted;</code>
     * @return Whether the deleted field is set.
     */
    public fun hasDeleted(): kotlin.Boolean {
      return _builder.hasDeleted()
    }
    /**
     * Reports which of the three cases is set, or the not-set constant when none is.
     */
    public val updateCase: booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase
      get() = _builder.getUpdateCase()
    /**
     * Clears whichever case is set and leaves toasts untouched.
     */
    public fun clearUpdate() {
      _builder.clearUpdate()
    }
  }
}
/**
 * The receiver is not changed: edits go to the toBuilder() copy, and a new message is returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent.copy(block: booster.agent.manager.AgentUiComponentsChangedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent =
  booster.agent.manager.AgentUiComponentsChangedEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Example: after changed is set, allOrNull is null and changedOrNull returns that value.
 */
public val booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEventOrBuilder.allOrNull: booster.agent.manager.BoosterAgentEvent.ComponentList?
  get() = if (hasAll()) getAll() else null

public val booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEventOrBuilder.changedOrNull: booster.agent.manager.BoosterAgentEvent.ComponentList?
  get() = if (hasChanged()) getChanged() else null

public val booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEventOrBuilder.deletedOrNull: booster.agent.manager.BoosterAgentEvent.DeletedComponents?
  get() = if (hasDeleted()) getDeleted() else null
