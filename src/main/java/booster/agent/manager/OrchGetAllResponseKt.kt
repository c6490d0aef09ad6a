/*
 * Kotlin DSL over the protobuf OrchGetAllResponse builder. The entry functions hand a builder to
 * Dsl, the caller's block edits orchList through DslList extension members, and _build produces
 * the immutable message. The orchList getter wraps the builder's current list, while add, addAll,
 * set and clear write straight to the builder. The plusAssign operators delegate to add and
 * addAll. The OrchListProxy type parameter ties these extensions to this one field.
 */
package booster.agent.manager

object OrchGetAllResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchGetAllResponse.Builder
  ) {
    companion object {
      /**
       * _create and _build are published so that the public inline entry functions, inlined into
       * callers, can reach them; JvmSynthetic hides them from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchGetAllResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchGetAllResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class OrchListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Each read makes a new DslList view over the builder's current list; changes go through the
     * extension functions below, not through the view.
     */
    val orchList: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getOrchListList()
      )
    /**
     * @param value The orchList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addOrchList")
    fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>.add(value: booster.agent.manager.BoosterAgentApi.OrchestrationInfo) {
      // Appends to the end of the builder's repeated field; for example, two adds on an empty list
      // fill indices 0 and 1.
      _builder.addOrchList(value)
    }
    /**
     * @param value The orchList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignOrchList")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>.plusAssign(value: booster.agent.manager.BoosterAgentApi.OrchestrationInfo) {
      // Lets a block write orchList += info, with the same effect as add.
      add(value)
    }
    /**
     * @param values The orchList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllOrchList")
    fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentApi.OrchestrationInfo>) {
      // Appends every element of values to the end, in iteration order.
      _builder.addAllOrchList(values)
    }
    /**
     * @param values The orchList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllOrchList")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentApi.OrchestrationInfo>) {
      // Lets a block write orchList += listOf(a, b); this overload is picked when the argument is
      // an Iterable rather than a single element.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The orchList to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setOrchList")
    operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentApi.OrchestrationInfo) {
      // Replaces the element at an index that must already exist; with two elements, only 0 and 1
      // are valid.
      _builder.setOrchList(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearOrchList")
    fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationInfo, OrchListProxy>.clear() {
      // Empties the builder's list, so a later add lands at index 0.
      _builder.clearOrchList()
    }

  }
}
