/*
 * Kotlin DSL wrapper around the BoosterAgentManager.GetShortcutListRequest builder. Each read,
 * write or clear of agentId goes straight to the wrapped builder, and _build returns that
 * builder's message. Because the constructor is private, instances are created only through
 * _create.
 */
package booster.agent.manager

public object GetShortcutListRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.GetShortcutListRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.GetShortcutListRequest.Builder): Dsl =
          Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.GetShortcutListRequest = _builder.build()

    public var agentId: kotlin.String
      /**
       * The JvmName annotations keep the Java-visible accessor names as getAgentId and setAgentId.
       */
      @JvmName("getAgentId")
      get() = _builder.getAgentId()
      @JvmName("setAgentId")
      set(value) {
        _builder.setAgentId(value)
      }

    public fun clearAgentId() {
      _builder.clearAgentId()
    }
  }
}
