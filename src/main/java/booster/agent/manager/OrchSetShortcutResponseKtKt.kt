/*
 * Wraps a Java-style builder so a Kotlin block can set fields, forwarding every property and call
 * straight to it. The private constructor means instances come only from _create, and _build
 * finishes the builder; both are published for the inline functions that call them.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.OrchSetShortcutResponse`
 */
public object OrchSetShortcutResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchSetShortcutResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.OrchSetShortcutResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.OrchSetShortcutResponse = _builder.build()

    /**
     * Reading always returns getOrch's result even when unset, so call hasOrch to tell set from
     * default.
     */
    public var orch: BoosterAgentApi.OrchestrationInfo
      @JvmName("getOrch")
      get() = _builder.getOrch()
      @JvmName("setOrch")
      set(value) {
        _builder.setOrch(value)
      }

    public fun clearOrch() {
      _builder.clearOrch()
    }

    /**
     * @return Whether the orch field is set.
     */
    public fun hasOrch(): kotlin.Boolean {
      return _builder.hasOrch()
    }
  }
}
