/*
 * Builds Firmware.GetLatestFirmwareVersionResponse messages, either fresh or as modified copies,
 * by running a caller's block on a Dsl that wraps the message builder. Each Dsl property reads and
 * writes straight through to that builder. The last assignment in a block therefore wins, and
 * nothing is fixed until _build runs after the block returns.
 */
package booster.proto.firmwarerpc

/**
 * The hyphenated JVM name is not a valid Java identifier, so Java source cannot call this block
 * form by name.
 */
@kotlin.jvm.JvmName("-initializegetLatestFirmwareVersionResponse")
public inline fun getLatestFirmwareVersionResponse(block: GetLatestFirmwareVersionResponseKt.Dsl.() -> kotlin.Unit): Firmware.GetLatestFirmwareVersionResponse =
  GetLatestFirmwareVersionResponseKt.Dsl._create(Firmware.GetLatestFirmwareVersionResponse.newBuilder()).apply { block() }._build()
public object GetLatestFirmwareVersionResponseKt {
  // With a private constructor, _create is the only way to get a Dsl, so each one holds a builder
  // chosen by the entry points in this file.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Firmware.GetLatestFirmwareVersionResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Firmware.GetLatestFirmwareVersionResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Firmware.GetLatestFirmwareVersionResponse = _builder.build()

    /**
     * Getters read the same builder the setters write, so later lines of a block see earlier
     * assignments, for example checking existed before setting version.
     */
    public var existed: kotlin.Boolean
      @JvmName("getExisted")
      get() = _builder.getExisted()
      @JvmName("setExisted")
      set(value) {
        _builder.setExisted(value)
      }
    /**
     * Resets the field to its protobuf default, false here, rather than leaving a copied value in
     * place.
     */
    public fun clearExisted() {
      _builder.clearExisted()
    }

    public var version: kotlin.String
      @JvmName("getVersion")
      get() = _builder.getVersion()
      @JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    public fun clearVersion() {
      _builder.clearVersion()
    }

    public var message: kotlin.String
      @JvmName("getMessage")
      get() = _builder.getMessage()
      @JvmName("setMessage")
      set(value) {
        _builder.setMessage(value)
      }
    public fun clearMessage() {
      _builder.clearMessage()
    }

    public var updateAvailable: kotlin.Boolean
      @JvmName("getUpdateAvailable")
      get() = _builder.getUpdateAvailable()
      @JvmName("setUpdateAvailable")
      set(value) {
        _builder.setUpdateAvailable(value)
      }
    public fun clearUpdateAvailable() {
      _builder.clearUpdateAvailable()
    }

    public var updateContent: kotlin.String
      @JvmName("getUpdateContent")
      get() = _builder.getUpdateContent()
      @JvmName("setUpdateContent")
      set(value) {
        _builder.setUpdateContent(value)
      }
    public fun clearUpdateContent() {
      _builder.clearUpdateContent()
    }

    public var updateContentEn: kotlin.String
      @JvmName("getUpdateContentEn")
      get() = _builder.getUpdateContentEn()
      @JvmName("setUpdateContentEn")
      set(value) {
        _builder.setUpdateContentEn(value)
      }
    public fun clearUpdateContentEn() {
      _builder.clearUpdateContentEn()
    }

    /**
     * A Long holds sizes past Int.MAX_VALUE, such as 3000000000, without overflow.
     */
    public var packageSize: kotlin.Long
      @JvmName("getPackageSize")
      get() = _builder.getPackageSize()
      @JvmName("setPackageSize")
      set(value) {
        _builder.setPackageSize(value)
      }
    public fun clearPackageSize() {
      _builder.clearPackageSize()
    }

    public var forceUpdate: kotlin.Boolean
      @JvmName("getForceUpdate")
      get() = _builder.getForceUpdate()
      @JvmName("setForceUpdate")
      set(value) {
        _builder.setForceUpdate(value)
      }
    public fun clearForceUpdate() {
      _builder.clearForceUpdate()
    }
  }
}
/**
 * toBuilder starts from this message's values, so fields the block leaves alone, such as
 * forceUpdate, keep them in the returned message.
 */
public inline fun Firmware.GetLatestFirmwareVersionResponse.copy(block: GetLatestFirmwareVersionResponseKt.Dsl.() -> kotlin.Unit): Firmware.GetLatestFirmwareVersionResponse =
  GetLatestFirmwareVersionResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
