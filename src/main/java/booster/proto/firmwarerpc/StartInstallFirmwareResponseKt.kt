/*
 * Produces Firmware.StartInstallFirmwareResponse messages by passing a builder, either new or from
 * toBuilder, into a Dsl, running the block and then building. This Dsl has no field properties, so
 * the block cannot change any field, and a copy has the same contents as its source.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializestartInstallFirmwareResponse")
public inline fun startInstallFirmwareResponse(block: StartInstallFirmwareResponseKt.Dsl.() -> kotlin.Unit): Firmware.StartInstallFirmwareResponse =
  StartInstallFirmwareResponseKt.Dsl._create(Firmware.StartInstallFirmwareResponse.newBuilder()).apply { block() }._build()
/**
 * The DSL marker stops a block nested inside another message's block from reaching this Dsl
 * implicitly.
 */
public object StartInstallFirmwareResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Firmware.StartInstallFirmwareResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Firmware.StartInstallFirmwareResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Firmware.StartInstallFirmwareResponse = _builder.build()
  }
}
public inline fun Firmware.StartInstallFirmwareResponse.copy(block: StartInstallFirmwareResponseKt.Dsl.() -> kotlin.Unit): Firmware.StartInstallFirmwareResponse =
  StartInstallFirmwareResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
