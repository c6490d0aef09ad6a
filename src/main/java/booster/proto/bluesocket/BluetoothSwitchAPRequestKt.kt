/*
 * Builds and copies BluetoothSwitchAPRequest messages, whose one exposed field is the switch flag.
 * A caller's block runs against Dsl, which forwards the switch accessor and clearSwitch to a
 * wrapped protobuf builder. bluetoothSwitchAPRequest starts from a fresh builder, and copy starts
 * from the receiver's toBuilder(). Both build the message after the block returns.
 */
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothSwitchAPRequest")
inline fun bluetoothSwitchAPRequest(block: booster.proto.bluesocket.BluetoothSwitchAPRequestKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest =
  booster.proto.bluesocket.BluetoothSwitchAPRequestKt.Dsl._create(booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest.newBuilder()).apply { block() }._build()
object BluetoothSwitchAPRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest = _builder.build()

    /**
     * Example: req.copy { switch = !switch } reads the receiver's flag through the builder, so
     * true becomes false in the new message while req keeps true.
     */
    var switch: kotlin.Boolean
      @JvmName("getSwitch")
      get() = _builder.getSwitch()
      @JvmName("setSwitch")
      set(value) {
        _builder.setSwitch(value)
      }
    fun clearSwitch() {
      _builder.clearSwitch()
    }
  }
}
inline fun booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest.copy(block: booster.proto.bluesocket.BluetoothSwitchAPRequestKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothSwitchAPRequest =
  booster.proto.bluesocket.BluetoothSwitchAPRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
