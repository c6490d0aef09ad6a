/*
 * Wraps a FileDownloadCreateRequest builder in a Kotlin DSL so a request can be filled in inside a
 * lambda. The private builder is the only state: every property reads and writes straight through
 * it, and _build turns it into an immutable message. Instances come only from _create, so whoever
 * creates the DSL owns its builder.
 */
package booster.agent.manager

public object FileDownloadCreateRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest = _builder.build()

    public var targetIdentifier: kotlin.String
      @JvmName("getTargetIdentifier")
      get() = _builder.getTargetIdentifier()
      @JvmName("setTargetIdentifier")
      set(value) {
        _builder.setTargetIdentifier(value)
      }

    public fun clearTargetIdentifier() {
      _builder.clearTargetIdentifier()
    }

    /**
     * targetType and targetTypeValue are two views of one enum field. The Int form also holds
     * numbers with no matching enum constant, and setting either one changes what the other
     * returns.
     */
    public var targetType: booster.agent.manager.BoosterAgentManager.FileDownloadType
      @JvmName("getTargetType")
      get() = _builder.getTargetType()
      @JvmName("setTargetType")
      set(value) {
        _builder.setTargetType(value)
      }

    /**
     * There is no separate clear for targetTypeValue, because this call resets both views to the
     * enum's zero value.
     */
    public fun clearTargetType() {
      _builder.clearTargetType()
    }

    public var targetTypeValue: kotlin.Int
      @JvmName("getTargetTypeValue")
      get() = _builder.getTargetTypeValue()
      @JvmName("setTargetTypeValue")
      set(value) {
        _builder.setTargetTypeValue(value)
      }
  }
}
