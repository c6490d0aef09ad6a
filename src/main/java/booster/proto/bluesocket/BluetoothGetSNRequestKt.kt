/*
 * Builds BluetoothGetSNRequest messages through a builder block: each entry point wraps a protobuf
 * builder in Dsl, runs the caller's block with Dsl as receiver, then builds the message. Dsl
 * exposes no fields, so the block cannot change any content of the result.
 */
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothGetSNRequest")
inline fun bluetoothGetSNRequest(block: booster.proto.bluesocket.BluetoothGetSNRequestKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothGetSNRequest =
  booster.proto.bluesocket.BluetoothGetSNRequestKt.Dsl._create(booster.proto.bluesocket.Socket.BluetoothGetSNRequest.newBuilder()).apply { block() }._build()
object BluetoothGetSNRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.bluesocket.Socket.BluetoothGetSNRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.bluesocket.Socket.BluetoothGetSNRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.bluesocket.Socket.BluetoothGetSNRequest = _builder.build()
  }
}
/**
 * Starts from toBuilder(), so the result holds the receiver's contents and the receiver itself is
 * left unchanged.
 */
inline fun booster.proto.bluesocket.Socket.BluetoothGetSNRequest.copy(block: booster.proto.bluesocket.BluetoothGetSNRequestKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothGetSNRequest =
  booster.proto.bluesocket.BluetoothGetSNRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
