/*
 * Wraps a SwitchAPRequest builder in a DSL whose switch property reads and writes the builder
 * directly. _create wraps the builder and _build produces the message from whatever was set.
 */
package booster.proto.rpc

object SwitchAPRequestKt {
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SwitchAPRequest.Builder
  ) {
    companion object {
            @kotlin.jvm.JvmSynthetic
            @PublishedApi
            internal fun _create(builder: Rpc.SwitchAPRequest.Builder): Dsl
                = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): Rpc.SwitchAPRequest
        = _builder.build()

    /**
     * Reads false until set, and clearSwitch restores that default.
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
