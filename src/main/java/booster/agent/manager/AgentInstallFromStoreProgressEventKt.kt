/*
 * Gives a Kotlin builder DSL for the protobuf-java `AgentInstallFromStoreProgressEvent` message.
 * The top-level function and the `copy` extension both wrap a builder in `Dsl`, run the caller's
 * block and finish with `_build`. The function starts from an empty builder. `copy` starts from
 * `toBuilder`, so existing tasks are kept and can be edited. Inside the block, `tasks` reads the
 * builder's list, and every write forwards straight to the builder.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializeagentInstallFromStoreProgressEvent")
public inline fun agentInstallFromStoreProgressEvent(block: AgentInstallFromStoreProgressEventKt.Dsl.() -> kotlin.Unit): BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent =
  AgentInstallFromStoreProgressEventKt.Dsl._create(BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent.newBuilder()).apply { block() }._build()
/**
 * ```
 * Agent install from store progress event.
 * ```
 */
public object AgentInstallFromStoreProgressEventKt {
  // The private constructor means instances come only from `_create`, which the inline entry
  // points can reach through `@PublishedApi`.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, after the block has run, to turn the builder's state into the message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class TasksProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new `DslList`. Changes go through the
      * extension functions below, not through the list itself. The `TasksProxy` type argument
      * limits those extensions to this field.
      */
     public val tasks: com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getTasksList()
      )
    /**
     * @param value The tasks to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addTasks")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.add(value: BoosterAgentManager.AgentInstallFromStoreTask) {
      // Adds the task to the end of the builder's list.
      _builder.addTasks(value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignTasks")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.plusAssign(value: BoosterAgentManager.AgentInstallFromStoreTask) {
      // Lets `tasks += task` work the same as `add`.
      add(value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllTasks")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.addAll(values: kotlin.collections.Iterable<BoosterAgentManager.AgentInstallFromStoreTask>) {
      // Adds every element of `values` in iteration order.
      _builder.addAllTasks(values)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllTasks")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.plusAssign(values: kotlin.collections.Iterable<BoosterAgentManager.AgentInstallFromStoreTask>) {
      // Lets `tasks += listOf(...)` work the same as `addAll`.
      addAll(values)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setTasks")
    public operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.set(index: kotlin.Int, value: BoosterAgentManager.AgentInstallFromStoreTask) {
      // Replaces the task at `index`, which enables `tasks[i] = task`.
      _builder.setTasks(index, value)
    } 
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearTasks")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.clear() {
      // Removes every task from the builder.
      _builder.clearTasks()
    }
  }
}
/**
 * Leaves the receiver unchanged and returns a new message with the block's edits applied.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent.copy(block: booster.agent.manager.AgentInstallFromStoreProgressEventKt.Dsl.() -> kotlin.Unit): BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent =
  booster.agent.manager.AgentInstallFromStoreProgressEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
