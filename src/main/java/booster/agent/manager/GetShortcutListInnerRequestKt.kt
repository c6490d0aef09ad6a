/*
 * Builder DSL for BoosterAgentApi.GetShortcutListInnerRequest. The message has no fields to set,
 * so a Dsl only wraps a builder received through _create and returns the built message from
 * _build.
 */
package booster.agent.manager

import com.google.protobuf.kotlin.ProtoDslMarker

public object GetShortcutListInnerRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.GetShortcutListInnerRequest.Builder,
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.GetShortcutListInnerRequest.Builder): Dsl =
          Dsl(builder)
    }

    /**
     * PublishedApi lets the public inline entry functions call this internal method.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal
        fun _build(): BoosterAgentApi.GetShortcutListInnerRequest = _builder.build()
  }
}
