/*
 * Builds Rpc.SwitchAPRequest messages from a Kotlin lambda. switchAPRequest wraps a fresh builder
 * in a Dsl, copy wraps the builder of an existing message, and both run the block and then call
 * _build.
 */
package booster.proto.rpc

@JvmName("-initializeswitchAPRequest")
inline fun switchAPRequest(block: SwitchAPRequestKt.Dsl.() -> Unit): Rpc.SwitchAPRequest =
  SwitchAPRequestKt.Dsl._create(Rpc.SwitchAPRequest.newBuilder()).apply { block() }._build()
object SwitchAPRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SwitchAPRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.SwitchAPRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.SwitchAPRequest = _builder.build()

    /**
     * Reads and writes pass straight through to the wrapped builder, so a read inside the block
     * sees any earlier assignment; clearSwitch puts the field back to its default.
     */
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
  }
}
@kotlin.jvm.JvmSynthetic
inline fun Rpc.SwitchAPRequest.copy(block: SwitchAPRequestKt.Dsl.() -> Unit): Rpc.SwitchAPRequest =
  SwitchAPRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
