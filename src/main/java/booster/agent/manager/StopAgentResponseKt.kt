/*
 * Wraps the StopAgentResponse protobuf builder in a DSL. The justStopped property and
 * clearJustStopped read and write the builder directly, and copy builds a changed message from an
 * existing one without altering it.
 */
@file:JvmMultifileClass
@file:JvmName("StopAgentResponseKtKt")

package booster.agent.manager

public object StopAgentResponseKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.StopAgentResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.StopAgentResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.StopAgentResponse = _builder.build()

    public var justStopped: kotlin.Boolean
      @JvmName("getJustStopped")
      get() = _builder.getJustStopped()
      @JvmName("setJustStopped")
      set(value) {
        _builder.setJustStopped(value)
      }

    /**
     * Resets justStopped on the builder to the protobuf default, which is false for a bool field.
     */
    public fun clearJustStopped() {
      _builder.clearJustStopped()
    }
  }
}
public inline fun BoosterAgentManager.StopAgentResponse.copy(block: StopAgentResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.StopAgentResponse =
  StopAgentResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
