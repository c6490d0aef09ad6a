/*
 * Wraps a WebsocketMsg builder in a Kotlin DSL with three fields: a message id, a uuid and a
 * payload. websocketMsg and copy create the wrapper with _create, run the block, and call _build.
 * Each setter writes to the builder at once, so reading a property later in the same block sees
 * the value just set.
 */
package booster.proto

public object WebsocketMsgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.Base.WebsocketMsg.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Base.WebsocketMsg.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Base.WebsocketMsg = _builder.build()

    /**
     * msgId and msgIdValue share one enum field. A number with no WebsocketMsgId constant survives
     * in msgIdValue, while msgId reads UNRECOGNIZED.
     */
    public var msgId: booster.proto.Base.WebsocketMsgId
      @JvmName("getMsgId")
      get() = _builder.getMsgId()
      @JvmName("setMsgId")
      set(value) {
        _builder.setMsgId(value)
      }
    public var msgIdValue: kotlin.Int
      @JvmName("getMsgIdValue")
      get() = _builder.getMsgIdValue()
      @JvmName("setMsgIdValue")
      set(value) {
        _builder.setMsgIdValue(value)
      }
    public fun clearMsgId() {
      _builder.clearMsgId()
    }

    public var uuid: kotlin.String
      @JvmName("getUuid")
      get() = _builder.getUuid()
      @JvmName("setUuid")
      set(value) {
        _builder.setUuid(value)
      }
    public fun clearUuid() {
      _builder.clearUuid()
    }

    public var payload: com.google.protobuf.ByteString
      @JvmName("getPayload")
      get() = _builder.getPayload()
      @JvmName("setPayload")
      set(value) {
        _builder.setPayload(value)
      }
    public fun clearPayload() {
      _builder.clearPayload()
    }
  }
}
