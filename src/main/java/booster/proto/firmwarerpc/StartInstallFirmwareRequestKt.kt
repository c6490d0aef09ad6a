/*
 * Creates Firmware.StartInstallFirmwareRequest values, new or copied, through a Dsl whose private
 * builder is handed to a caller's block and then built. The Dsl has no field properties, so a
 * block adds nothing beyond the starting builder.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializestartInstallFirmwareRequest")
public inline fun startInstallFirmwareRequest(block: StartInstallFirmwareRequestKt.Dsl.() -> kotlin.Unit): Firmware.StartInstallFirmwareRequest =
  StartInstallFirmwareRequestKt.Dsl._create(Firmware.StartInstallFirmwareRequest.newBuilder()).apply { block() }._build()
public object StartInstallFirmwareRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Firmware.StartInstallFirmwareRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Firmware.StartInstallFirmwareRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * JvmSynthetic hides this from Java callers, and PublishedApi lets inlined entry-point code
     * reach it; build runs only after the block has finished.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Firmware.StartInstallFirmwareRequest = _builder.build()
  }
}
public inline fun Firmware.StartInstallFirmwareRequest.copy(block: StartInstallFirmwareRequestKt.Dsl.() -> kotlin.Unit): Firmware.StartInstallFirmwareRequest =
  StartInstallFirmwareRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
