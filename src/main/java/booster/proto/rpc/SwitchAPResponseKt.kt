/*
 * Builds and copies Rpc.SwitchAPResponse messages through a lambda-driven Dsl that holds one
 * builder. switchAPResponse starts from an empty builder and copy starts from an existing message.
 * The block's assignments land on that builder, and _build produces the result once the block
 * returns.
 */
package booster.proto.rpc

@JvmName("-initializeswitchAPResponse")
inline fun switchAPResponse(block: SwitchAPResponseKt.Dsl.() -> Unit): Rpc.SwitchAPResponse =
  SwitchAPResponseKt.Dsl._create(Rpc.SwitchAPResponse.newBuilder()).apply { block() }._build()
object SwitchAPResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SwitchAPResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.SwitchAPResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.SwitchAPResponse = _builder.build()

    var password: kotlin.String
      @JvmName("getPassword")
      get() = _builder.password
      @JvmName("setPassword")
      set(value) {
        _builder.password = value
      }
    /**
     * Clearing returns password to the field's default, which the getter then reports.
     */
    fun clearPassword() {
      _builder.clearPassword()
    }

    var switch: kotlin.Boolean
      @JvmName("getSwitch")
      get() = _builder.switch
      @JvmName("setSwitch")
      set(value) {
        _builder.switch = value
      }
    fun clearSwitch() {
      _builder.clearSwitch()
    }

    var errorMsg: kotlin.String
      @JvmName("getErrorMsg")
      get() = _builder.errorMsg
      @JvmName("setErrorMsg")
      set(value) {
        _builder.errorMsg = value
      }
    fun clearErrorMsg() {
      _builder.clearErrorMsg()
    }
  }
}
/**
 * Fields left untouched in the block, such as errorMsg, carry over from the receiver unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun Rpc.SwitchAPResponse.copy(block: SwitchAPResponseKt.Dsl.() -> Unit): Rpc.SwitchAPResponse =
  SwitchAPResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
