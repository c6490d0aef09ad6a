/*
 * Builds and copies GetInstallFirmwareProgressResponse messages holding a ProgressState, a failure
 * code and a percentage. The factory wraps a new builder in a Dsl, and copy wraps the receiver's
 * toBuilder(). Both apply the caller's block and then call build(). All reads and writes go
 * straight to the wrapped builder, so reading a field inside the block sees earlier assignments
 * from the same block.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializegetInstallFirmwareProgressResponse")
inline fun getInstallFirmwareProgressResponse(block: booster.proto.firmwarerpc.GetInstallFirmwareProgressResponseKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse =
  booster.proto.firmwarerpc.GetInstallFirmwareProgressResponseKt.Dsl._create(booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse.newBuilder()).apply { block() }._build()
object GetInstallFirmwareProgressResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse = _builder.build()

    var state: booster.proto.firmwarerpc.Firmware.ProgressState
      @JvmName("getState")
      get() = _builder.state
      @JvmName("setState")
      set(value) {
        _builder.state = value
      }
    fun clearState() {
      _builder.clearState()
    }

    /**
     * Writes the numeric form of state. Since this and a state assignment set the same field,
     * whichever runs later wins.
     */
    @JvmName("setStateValue")
    fun `setStateValue`(value: kotlin.Int)  {
       _builder.setStateValue(value)
     }

    @JvmName("getStateValue")
    fun `getStateValue`(): kotlin.Int  {
      return _builder.getStateValue()
      }


    var failedCode: kotlin.Int
      @JvmName("getFailedCode")
      get() = _builder.failedCode
      @JvmName("setFailedCode")
      set(value) {
        _builder.failedCode = value
      }
    fun clearFailedCode() {
      _builder.clearFailedCode()
    }

    /**
     * The setter forwards any Int, so values outside 0..100, such as -1 or 150, are stored as
     * given.
     */
    var percentage: kotlin.Int
      @JvmName("getPercentage")
      get() = _builder.percentage
      @JvmName("setPercentage")
      set(value) {
        _builder.percentage = value
      }
    fun clearPercentage() {
      _builder.clearPercentage()
    }
  }
}
/**
 * Copies go through toBuilder(), so the original message keeps its values. For example, a message
 * with percentage 40 copied with percentage = 90 gives a new message at 90, while the original
 * stays at 40.
 */
inline fun booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse.copy(block: booster.proto.firmwarerpc.GetInstallFirmwareProgressResponseKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressResponse =
  booster.proto.firmwarerpc.GetInstallFirmwareProgressResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
