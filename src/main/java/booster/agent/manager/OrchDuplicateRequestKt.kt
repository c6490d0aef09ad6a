/*
 * Wraps the Java protobuf OrchDuplicateRequest builder in a Kotlin DSL receiver. orchId,
 * clearOrchId and hasOrchId each forward straight to the builder, so every change made inside a
 * DSL block goes into the message that _build produces.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.OrchDuplicateRequest`
 */
public object OrchDuplicateRequestKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest = _builder.build()

    /**
     * The JvmName annotations keep the JVM accessor names fixed as getOrchId and setOrchId.
     * Reading the property returns whatever value the builder currently holds.
     */
    public var orchId: kotlin.String
      @JvmName("getOrchId")
      get() = _builder.orchId
      @JvmName("setOrchId")
      set(`value`) {
        _builder.setOrchId(value)
      }

    /**
     * Removes the value from the builder, so hasOrchId then reports false.
     */
    public fun clearOrchId() {
      _builder.clearOrchId()
    }
    /**
     * @return Whether the orchId field is set.
     */
    public fun hasOrchId(): kotlin.Boolean {
      return _builder.hasOrchId()
    }
  }
}
