/*
 * Wraps Firmware.StartDownloadFirmwareResponse.newBuilder, or an existing message's toBuilder, in
 * a Dsl, runs the caller's block on it and returns the built message. No field properties appear
 * on this Dsl, so only the starting builder shapes the result.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializestartDownloadFirmwareResponse")
public inline fun startDownloadFirmwareResponse(block: StartDownloadFirmwareResponseKt.Dsl.() -> kotlin.Unit): Firmware.StartDownloadFirmwareResponse =
  StartDownloadFirmwareResponseKt.Dsl._create(Firmware.StartDownloadFirmwareResponse.newBuilder()).apply { block() }._build()
public object StartDownloadFirmwareResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Firmware.StartDownloadFirmwareResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Firmware.StartDownloadFirmwareResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Firmware.StartDownloadFirmwareResponse = _builder.build()
  }
}
/**
 * Because the builder comes from toBuilder, the original message is left as it was and a new
 * message is returned.
 */
public inline fun Firmware.StartDownloadFirmwareResponse.copy(block: StartDownloadFirmwareResponseKt.Dsl.() -> kotlin.Unit): Firmware.StartDownloadFirmwareResponse =
  StartDownloadFirmwareResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
