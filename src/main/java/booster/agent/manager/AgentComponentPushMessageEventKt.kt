/*
 * Wraps the Java builder of BoosterAgentEvent.AgentComponentPushMessageEvent in a Kotlin DSL. Each
 * property and clear or has call goes straight to the builder. The result comes from _build once
 * the block has run.
 */
package booster.agent.manager

import com.google.protobuf.Value

public object AgentComponentPushMessageEventKt {
  /**
   * The constructor is private, so a Dsl comes only from _create.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentEvent.AgentComponentPushMessageEvent.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions in the next file call these internal
       * members.
       */
      @JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentEvent.AgentComponentPushMessageEvent.Builder): Dsl = Dsl(builder)
    }

    @JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentEvent.AgentComponentPushMessageEvent = _builder.build()

    /**
     * The ID of the Agent's Component.
     */
    public var componentId: kotlin.String
      @JvmName("getComponentId")
      get() = _builder.getComponentId()
      @JvmName("setComponentId")
      set(value) {
        _builder.setComponentId(value)
      }
    /**
     * The ID of the Agent's Component.
     */
    public fun clearComponentId() {
      _builder.clearComponentId()
    }

    public var message: Value
      @JvmName("getMessage")
      get() = _builder.getMessage()
      @JvmName("setMessage")
      set(value) {
        _builder.setMessage(value)
      }

    public fun clearMessage() {
        _builder.clearMessage()
    }
    /**
     * @return Whether the message field is set.
     */
    public fun hasMessage(): kotlin.Boolean {
        return _builder.hasMessage()
    }
  }
}
