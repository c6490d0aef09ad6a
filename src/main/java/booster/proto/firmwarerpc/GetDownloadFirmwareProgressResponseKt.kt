/*
 * Builds and copies GetDownloadFirmwareProgressResponse messages, which carry a ProgressState, a
 * failure code and two Long sizes. A Dsl wraps one message builder. The factory starts that
 * builder empty, and copy starts it from the receiver's toBuilder(). Both run the caller's block
 * before build(). Every property forwards to the builder, so the Dsl keeps no state of its own.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializegetDownloadFirmwareProgressResponse")
inline fun getDownloadFirmwareProgressResponse(block: booster.proto.firmwarerpc.GetDownloadFirmwareProgressResponseKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse =
  booster.proto.firmwarerpc.GetDownloadFirmwareProgressResponseKt.Dsl._create(booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse.newBuilder()).apply { block() }._build()
object GetDownloadFirmwareProgressResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse = _builder.build()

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
     * Stores the raw ProgressState number, keeping values the enum has no constant for. It shares
     * one field with the state property, so the later write wins.
     */
    @JvmName("setStateValue")
    fun `setStateValue`(value: kotlin.Int)  {
       _builder.setStateValue(value)
     }

    @JvmName("getStateValue")
    fun `getStateValue`(): kotlin.Int  {
      return _builder.getStateValue()
      }


    /**
     * Any Int passes through unchecked, and nothing here ties failedCode to a particular state.
     */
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
     * These sizes are Long rather than Int, so values above 2,147,483,647 fit. The setters do not
     * check that downloadedSize stays at or below totalSize. A caller dividing one by the other,
     * for example 512 / 2048 = 0.25, has to handle a totalSize of 0 itself.
     */
    var downloadedSize: kotlin.Long
      @JvmName("getDownloadedSize")
      get() = _builder.downloadedSize
      @JvmName("setDownloadedSize")
      set(value) {
        _builder.downloadedSize = value
      }
    fun clearDownloadedSize() {
      _builder.clearDownloadedSize()
    }

    var totalSize: kotlin.Long
      @JvmName("getTotalSize")
      get() = _builder.totalSize
      @JvmName("setTotalSize")
      set(value) {
        _builder.totalSize = value
      }
    fun clearTotalSize() {
      _builder.clearTotalSize()
    }
  }
}
/**
 * Returns a new response holding the receiver's fields, changed only where the block assigns or
 * clears them.
 */
inline fun booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse.copy(block: booster.proto.firmwarerpc.GetDownloadFirmwareProgressResponseKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse =
  booster.proto.firmwarerpc.GetDownloadFirmwareProgressResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
