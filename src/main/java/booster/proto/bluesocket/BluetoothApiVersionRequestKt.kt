/*
 * Builder wrapper for Socket.BluetoothApiVersionRequest that exposes no fields. A block can set
 * nothing, so _build returns whatever the wrapped builder already holds: a default request from a
 * new builder, or the source request's contents.
 */
package booster.proto.bluesocket

public object BluetoothApiVersionRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Socket.BluetoothApiVersionRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Socket.BluetoothApiVersionRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Socket.BluetoothApiVersionRequest = _builder.build()
  }
}
