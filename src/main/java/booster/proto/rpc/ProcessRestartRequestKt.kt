/*
 * Wraps a ProcessRestartRequest builder in a DSL with one property, processName, which is read and
 * written straight through the builder. _create wraps a given builder and _build returns the
 * finished immutable message.
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.ProcessRestartRequest` DSL.
 */
object ProcessRestartRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.ProcessRestartRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.ProcessRestartRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.ProcessRestartRequest = _builder.build()

    /**
     * No has-method exists, so an empty name and an unset name cannot be told apart, and
     * clearProcessName() restores the empty default.
     */
    public var processName: kotlin.String
      @JvmName("getProcessName")
      get() = _builder.getProcessName()
      @JvmName("setProcessName")
      set(value) {
        _builder.setProcessName(value)
      }

    /** See [processName]. */
    public fun clearProcessName() {
      _builder.clearProcessName()
    }
  }
}
