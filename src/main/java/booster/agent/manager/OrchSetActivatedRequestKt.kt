package booster.agent.manager

/**
 * ```
 **
 * Sets the activated state of an orch.
 * ```
 *
 * Protobuf type `booster.agent.manager.OrchSetActivatedRequest`
 */
public object OrchSetActivatedRequestKt {
  /**
   * Holds no state of its own: every property reads and writes straight through the wrapped
   * builder.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest = _builder.build()

    /**
     * Reading an unset field returns the field's default value, not null; hasOrchId tells set
     * apart from unset.
     */
    public var orchId: kotlin.String
      @JvmName("getOrchId")
      get() = _builder.getOrchId()
      @JvmName("setOrchId")
      set(value) {
        _builder.setOrchId(value)
      }
    /**
     * Clears the value of the orchId field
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

    /**
     * As with orchId, an unset field reads as the default, so check hasActivated to detect
     * absence.
     */
    public var activated: kotlin.Boolean
      @JvmName("getActivated")
      get() = _builder.getActivated()
      @JvmName("setActivated")
      set(value) {
        _builder.setActivated(value)
      }
    /**
     * Clears the value of the activated field
     */
    public fun clearActivated() {
      _builder.clearActivated()
    }
    /**
     * @return Whether the activated field is set.
     */
    public fun hasActivated(): kotlin.Boolean {
      return _builder.hasActivated()
    }
  }
}
