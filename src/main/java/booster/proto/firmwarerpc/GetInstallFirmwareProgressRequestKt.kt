/*
 * Builds or copies a GetInstallFirmwareProgressRequest through a Kotlin builder block. The Dsl
 * wraps one message builder and exposes no fields. The factory therefore always yields a message
 * with default contents, and copy yields one matching its receiver.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializegetInstallFirmwareProgressRequest")
inline fun getInstallFirmwareProgressRequest(block: booster.proto.firmwarerpc.GetInstallFirmwareProgressRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest =
  booster.proto.firmwarerpc.GetInstallFirmwareProgressRequestKt.Dsl._create(booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest.newBuilder()).apply { block() }._build()
object GetInstallFirmwareProgressRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest.Builder
  ) {
    companion object {
      /**
       * Synthetic on the JVM, so Java callers do not see it. It is published so that inlined code
       * in other modules may still call this internal function.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest = _builder.build()

  }
}
/**
 * The block runs on a builder already filled from the receiver by toBuilder().
 */
inline fun booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest.copy(block: booster.proto.firmwarerpc.GetInstallFirmwareProgressRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetInstallFirmwareProgressRequest =
  booster.proto.firmwarerpc.GetInstallFirmwareProgressRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
