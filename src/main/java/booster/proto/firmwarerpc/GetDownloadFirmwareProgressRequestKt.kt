/*
 * Builds or copies a GetDownloadFirmwareProgressRequest through a Kotlin builder block. The Dsl
 * wraps a single message builder and offers no fields. As a result, the factory always returns a
 * message with default contents, and copy returns one equal to its receiver.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializegetDownloadFirmwareProgressRequest")
inline fun getDownloadFirmwareProgressRequest(block: booster.proto.firmwarerpc.GetDownloadFirmwareProgressRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest =
  booster.proto.firmwarerpc.GetDownloadFirmwareProgressRequestKt.Dsl._create(booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest.newBuilder()).apply { block() }._build()
object GetDownloadFirmwareProgressRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build() on the wrapped builder. Both entry points reach this only after the caller's
     * block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest = _builder.build()

  }
}
/**
 * toBuilder() carries over all of the receiver's contents, and build() returns a separate
 * instance, so the receiver itself is not touched.
 */
inline fun booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest.copy(block: booster.proto.firmwarerpc.GetDownloadFirmwareProgressRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressRequest =
  booster.proto.firmwarerpc.GetDownloadFirmwareProgressRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
