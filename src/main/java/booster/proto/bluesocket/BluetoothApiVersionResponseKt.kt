/*
 * Builder wrapper for Socket.BluetoothApiVersionResponse with no settable fields. _create wraps a
 * new or copied builder, and _build returns that builder's state unchanged by any block.
 */
package booster.proto.bluesocket

public object BluetoothApiVersionResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Socket.BluetoothApiVersionResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Socket.BluetoothApiVersionResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Socket.BluetoothApiVersionResponse = _builder.build()
  }
}
