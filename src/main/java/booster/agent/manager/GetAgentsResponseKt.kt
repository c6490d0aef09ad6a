/*
 * Gives the GetAgentsResponse protobuf message a Kotlin builder DSL, so a lambda can fill its
 * repeated agents field. A Dsl wraps one Java builder for its whole life, and every list operation
 * writes straight into that builder. _build then turns the builder into the immutable message.
 * Extension functions on DslList, typed by the AgentsProxy marker, let a block write
 * agents.add(x), agents += list, agents[i] = x and agents.clear().
 */
package booster.agent.manager

import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.ProtoDslMarker

public object GetAgentsResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.GetAgentsResponse.Builder,
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.GetAgentsResponse.Builder): Dsl =
          Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.GetAgentsResponse = _builder.build()

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAgents")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>.add(value: BoosterAgentManager.AgentInfo) {
      // Appends to the builder, not to the DslList receiver; the receiver's AgentsProxy type only
      // selects this overload for the agents list.
      _builder.addAgents(value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllAgents")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>.addAll(values: kotlin.collections.Iterable<BoosterAgentManager.AgentInfo>) {
      _builder.addAllAgents(values)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAgents")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>.plusAssign(value: BoosterAgentManager.AgentInfo) {
      // Delegates to add, so += and add change the builder in the same way.
      add(value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllAgents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>.plusAssign(values: kotlin.collections.Iterable<BoosterAgentManager.AgentInfo>) {
      addAll(values)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setAgents")
    public operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>.set(index: kotlin.Int, `value`: BoosterAgentManager.AgentInfo) {
      // Replaces an existing element in the builder, so index must name an element already in the
      // list; this never grows the list.
      _builder.setAgents(index, value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearAgents")
    public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>.clear() {
      _builder.clearAgents()
    }

    /**
     * Each read wraps the builder's current agentsList in a new DslList, so it shows every change
     * made so far in the block.
     */
    public val agents: com.google.protobuf.kotlin.DslList<BoosterAgentManager.AgentInfo, AgentsProxy>
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("getAgents")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.agentsList
      )

    /**
     * The private constructor means AgentsProxy is never instantiated; it acts only as a type tag
     * that ties these extensions to the agents list.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class AgentsProxy private constructor() : DslProxy()
  }
}
