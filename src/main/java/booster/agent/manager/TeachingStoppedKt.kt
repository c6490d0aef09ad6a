/*
 * Wraps a TeachingStopped protobuf builder in a Kotlin DSL scope. _create binds the builder, the
 * reason property and clearReason write straight through to it, and _build turns it into the
 * finished message.
 */
package booster.agent.manager

public object TeachingStoppedKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentEvent.TeachingStopped.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentEvent.TeachingStopped.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentEvent.TeachingStopped = _builder.build()

    /**
     * The Dsl keeps no copy of reason, so a read always reflects the latest set or clear on the
     * wrapped builder.
     */
    public var reason: kotlin.String
      @JvmName("getReason")
      get() = _builder.getReason()
      @JvmName("setReason")
      set(value) {
        _builder.setReason(value)
      }
    public fun clearReason() {
      _builder.clearReason()
    }
  }
}
