/*
 * Gives a Kotlin builder scope over the nested BoosterAgentEvent.AgentStateTransitionEvent type.
 * Dsl wraps one Builder and sends every property read, write and clear straight to it; _build
 * produces the finished message. agentStateTransitionEvent starts from a new builder, while copy
 * starts from an existing message's toBuilder. Both run the caller's block on the Dsl and then
 * build.
 */
package booster.agent.manager

public object AgentStateTransitionEventKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent.Builder
    ) {
        public companion object {
            /**
             * Public factory, because the public inline functions below cannot call the private
             * constructor.
             */
            public fun _create(builder: booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent.Builder):
                booster.agent.manager.AgentStateTransitionEventKt.Dsl =
                booster.agent.manager.AgentStateTransitionEventKt.Dsl(builder)
        }

    /**
     * PublishedApi lets the public inline functions call this internal member from callers' code.
     */
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent =
      _builder.build()

    /**
     * `.booster.agent.manager.AgentLifecycleState from`
     */
     public var from: booster.agent.manager.BoosterAgentEvent.AgentLifecycleState
      @JvmName("getFrom")
      get() = _builder.getFrom()
      @JvmName("setFrom")
      set(value) {
        _builder.setFrom(value)
      }
    /**
     * The raw integer number behind from, read and written through the same builder.
     */
    public var fromValue: kotlin.Int
      @JvmName("getFromValue")
      get() = _builder.getFromValue()
      @JvmName("setFromValue")
      set(value) {
        _builder.setFromValue(value)
      }
    /**
     * `.booster.agent.manager.AgentLifecycleState from`
     */
    public fun clearFrom() {
      // Resets from on the wrapped builder to its default.
      _builder.clearFrom()
    }

    /**
     * `.booster.agent.manager.AgentLifecycleState to`
     */
     public var to: booster.agent.manager.BoosterAgentEvent.AgentLifecycleState
      @JvmName("getTo")
      get() = _builder.getTo()
      @JvmName("setTo")
      set(value) {
        _builder.setTo(value)
      }
    public var toValue: kotlin.Int
      @JvmName("getToValue")
      get() = _builder.getToValue()
      @JvmName("setToValue")
      set(value) {
        _builder.setToValue(value)
      }
    /**
     * `.booster.agent.manager.AgentLifecycleState to`
     */
    public fun clearTo() {
      _builder.clearTo()
    }
  }
}
/**
 * The hyphen in the JVM name is not a legal Java identifier, so Java callers cannot reach this
 * function.
 */
@kotlin.jvm.JvmName(name = "-initializeagentStateTransitionEvent")
public inline fun agentStateTransitionEvent(block: booster.agent.manager.AgentStateTransitionEventKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent =
    booster.agent.manager.AgentStateTransitionEventKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent.newBuilder()).apply { block() }._build()
/**
 * Edits go to a builder made by toBuilder, so the result is a new message and the receiver stays
 * as it was.
 */
public inline fun booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent.copy(block: booster.agent.manager.AgentStateTransitionEventKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent =
    booster.agent.manager.AgentStateTransitionEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
