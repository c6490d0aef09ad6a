/*
 * Builds and copies Firmware.GetLatestFirmwareVersionRequest messages through a receiver block.
 * Both entry points wrap a protobuf builder in a Dsl, run the block on it, then call build. The
 * Dsl here exposes no field properties, so a block can set nothing through it.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializegetLatestFirmwareVersionRequest")
public inline fun getLatestFirmwareVersionRequest(block: GetLatestFirmwareVersionRequestKt.Dsl.() -> kotlin.Unit): Firmware.GetLatestFirmwareVersionRequest =
  GetLatestFirmwareVersionRequestKt.Dsl._create(Firmware.GetLatestFirmwareVersionRequest.newBuilder()).apply { block() }._build()
public object GetLatestFirmwareVersionRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Firmware.GetLatestFirmwareVersionRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Firmware.GetLatestFirmwareVersionRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Firmware.GetLatestFirmwareVersionRequest = _builder.build()
  }
}
/**
 * Starts from toBuilder on this message, so the result begins with the same contents and the
 * original message stays unchanged.
 */
public inline fun Firmware.GetLatestFirmwareVersionRequest.copy(block: GetLatestFirmwareVersionRequestKt.Dsl.() -> kotlin.Unit): Firmware.GetLatestFirmwareVersionRequest =
  GetLatestFirmwareVersionRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
