/*
 * Provides a DSL for building StopAgentRequest protobuf messages. The private-constructor Dsl
 * wraps a builder, _create makes a Dsl from a builder, and _build finishes the message; copy
 * chains these calls.
 */
@file:JvmMultifileClass
@file:JvmName("StopAgentRequestKtKt")

package booster.agent.manager

public object StopAgentRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.StopAgentRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.StopAgentRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.StopAgentRequest = _builder.build()
  }
}
/**
 * copy starts from toBuilder() of the receiver, so every field the block leaves alone keeps its
 * current value, and the receiver is not changed.
 */
public inline fun BoosterAgentManager.StopAgentRequest.copy(block: StopAgentRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.StopAgentRequest =
  StopAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
