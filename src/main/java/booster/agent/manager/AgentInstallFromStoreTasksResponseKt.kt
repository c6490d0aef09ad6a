/*
 * Provides a Kotlin DSL over the builder of the nested
 * BoosterAgentManager.AgentInstallFromStoreTasksResponse message. A Dsl wraps one builder and can
 * only be made through _create. _build turns that builder's current state into a message. The
 * tasks property exposes the repeated field as a DslList typed with TasksProxy. Extension
 * functions on exactly that DslList type forward add, addAll, set and clear to the builder, so all
 * edits land in the builder rather than in the list object.
 */
package booster.agent.manager

public object AgentInstallFromStoreTasksResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * Each call builds a message from whatever the builder holds at that moment.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse = _builder.build()

        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class TasksProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * The TasksProxy type argument ties the extension functions below to this field's list
         * only. DslLists of other fields do not gain them.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public val tasks: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>
            /**
             * A new DslList wrapping the builder's current list is made on every read.
             */
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getTasksList()
            )
        /**
         * @param value The tasks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addTasks")
        public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.add(value: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask) {
            // Appends one task to the builder's repeated field.
            _builder.addTasks(value)
        }/**
         * Plus operator overload that is equivalent to [add].
         * @see add
         * @param value The tasks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignTasks")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.plusAssign(value: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask) {
            // Makes "tasks += task" equivalent to tasks.add(task).
            add(value)
        }/**
         * @param values The tasks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllTasks")
        public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.addAll(values: Iterable<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask>) {
            // Appends every element of values, in iteration order, to the builder's list.
            _builder.addAllTasks(values)
        }/**
         * Plus operator overload that is equivalent to [addAll].
         * @see addAll
         * @param values The tasks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllTasks")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.plusAssign(values: Iterable<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask>) {
            // Makes "tasks += listOf(...)" equivalent to tasks.addAll(...).
            addAll(values)
        }/**
         * @param index The index to set the value at.
         * @param value The tasks to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setTasks")
        public operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask) {
            // Replaces the element at index, which refers to a position in the builder's current
            // list.
            _builder.setTasks(index, value)
        }/**
         * Clears the value of tasks.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearTasks")
        public fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask, TasksProxy>.clear() {
            // Removes all tasks from the builder.
            _builder.clearTasks()
        }}
}
