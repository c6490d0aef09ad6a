/*
 * Lets Kotlin code build a Firmware.StartDownloadFirmwareRequest, or a changed copy of one, inside
 * a receiver block that runs on a Dsl wrapping the message builder. The Dsl here declares no field
 * properties, so the block has nothing of its own to set.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializestartDownloadFirmwareRequest")
public inline fun startDownloadFirmwareRequest(block: StartDownloadFirmwareRequestKt.Dsl.() -> kotlin.Unit): Firmware.StartDownloadFirmwareRequest =
  StartDownloadFirmwareRequestKt.Dsl._create(Firmware.StartDownloadFirmwareRequest.newBuilder()).apply { block() }._build()
public object StartDownloadFirmwareRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Firmware.StartDownloadFirmwareRequest.Builder
  ) {
    /**
     * Marked PublishedApi so the public inline entry points may call this internal factory once
     * they are inlined into callers.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Firmware.StartDownloadFirmwareRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Firmware.StartDownloadFirmwareRequest = _builder.build()
  }
}
public inline fun Firmware.StartDownloadFirmwareRequest.copy(block: StartDownloadFirmwareRequestKt.Dsl.() -> kotlin.Unit): Firmware.StartDownloadFirmwareRequest =
  StartDownloadFirmwareRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
