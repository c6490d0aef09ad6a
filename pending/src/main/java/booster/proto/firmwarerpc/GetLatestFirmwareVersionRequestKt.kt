/*
 * Builds a GetLatestFirmwareVersionRequest from a Kotlin builder block. A new message builder is
 * wrapped in a Dsl, and the block runs with that Dsl as its receiver. The builder is then built
 * into the finished message. The Dsl exposes no fields, so the block has nothing to set.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializegetLatestFirmwareVersionRequest")
inline fun getLatestFirmwareVersionRequest(block: booster.proto.firmwarerpc.GetLatestFirmwareVersionRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.GetLatestFirmwareVersionRequest =
  booster.proto.firmwarerpc.GetLatestFirmwareVersionRequestKt.Dsl._create(booster.proto.firmwarerpc.Firmware.GetLatestFirmwareVersionRequest.newBuilder()).apply { block() }._build()
object GetLatestFirmwareVersionRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.GetLatestFirmwareVersionRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.GetLatestFirmwareVersionRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * This is internal but published, so the public inline function can still call it once it is
     * inlined into caller code.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.GetLatestFirmwareVersionRequest = _builder.build()

  }
}
