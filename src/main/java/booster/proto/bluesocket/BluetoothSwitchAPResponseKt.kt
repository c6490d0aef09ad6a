/*
 * Builds and copies BluetoothSwitchAPResponse messages, which carry a switch flag plus password
 * and errorMsg strings, through a block run against Dsl. Dsl is a thin view over one protobuf
 * builder. Each property getter and setter, and each clear method, forwards to that builder.
 * _build then turns it into the immutable message after the block returns.
 */
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothSwitchAPResponse")
inline fun bluetoothSwitchAPResponse(block: booster.proto.bluesocket.BluetoothSwitchAPResponseKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse =
  booster.proto.bluesocket.BluetoothSwitchAPResponseKt.Dsl._create(booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse.newBuilder()).apply { block() }._build()
object BluetoothSwitchAPResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse = _builder.build()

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

    var password: kotlin.String
      @JvmName("getPassword")
      get() = _builder.getPassword()
      @JvmName("setPassword")
      set(value) {
        _builder.setPassword(value)
      }
    fun clearPassword() {
      _builder.clearPassword()
    }

    /**
     * Each accessor writes only its own builder field, so resp.copy { errorMsg = "x" } keeps
     * resp's switch and password values.
     */
    var errorMsg: kotlin.String
      @JvmName("getErrorMsg")
      get() = _builder.getErrorMsg()
      @JvmName("setErrorMsg")
      set(value) {
        _builder.setErrorMsg(value)
      }
    /**
     * Clearing returns the field to its default, which is how a caller drops a value carried over
     * by copy.
     */
    fun clearErrorMsg() {
      _builder.clearErrorMsg()
    }
  }
}
inline fun booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse.copy(block: booster.proto.bluesocket.BluetoothSwitchAPResponseKt.Dsl.() -> kotlin.Unit): booster.proto.bluesocket.Socket.BluetoothSwitchAPResponse =
  booster.proto.bluesocket.BluetoothSwitchAPResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
