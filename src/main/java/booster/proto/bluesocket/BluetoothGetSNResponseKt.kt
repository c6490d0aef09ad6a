/*
 * Builds and copies BluetoothGetSNResponse messages by wrapping the message's protobuf builder in
 * Dsl, letting a caller's block set or clear the sn string, then building once the block returns.
 * Dsl keeps no state of its own; every read and write goes straight to the wrapped builder.
 */
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothGetSNResponse")
inline fun bluetoothGetSNResponse(block: booster.proto.bluesocket.BluetoothGetSNResponseKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothGetSNResponse =
  booster.proto.bluesocket.BluetoothGetSNResponseKt.Dsl._create(booster.proto.bluesocket.Socket.BluetoothGetSNResponse.newBuilder()).apply { block() }._build()
object BluetoothGetSNResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.bluesocket.Socket.BluetoothGetSNResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.bluesocket.Socket.BluetoothGetSNResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Both entry points call this after the block has run, so an sn set inside the block ends up
     * in the message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.bluesocket.Socket.BluetoothGetSNResponse = _builder.build()

    /**
     * Inside a copy block, sn reads the receiver's value until it is assigned, because the getter
     * reads the builder made by toBuilder().
     */
    var sn: kotlin.String
      @JvmName("getSn")
      get() = _builder.getSn()
      @JvmName("setSn")
      set(value) {
        _builder.setSn(value)
      }
    /**
     * Returns sn to the field's default, so a later read in the same block sees that default.
     */
    fun clearSn() {
      _builder.clearSn()
    }
  }
}
inline fun booster.proto.bluesocket.Socket.BluetoothGetSNResponse.copy(block: booster.proto.bluesocket.BluetoothGetSNResponseKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothGetSNResponse =
  booster.proto.bluesocket.BluetoothGetSNResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
