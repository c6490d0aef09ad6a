/*
 * Builds and edits RobotInfo protobuf messages through a Kotlin DSL. robotInfo fills a new
 * builder, and copy fills a builder derived from an existing message. In both, the caller's block
 * runs on a Dsl whose properties delegate to that builder, and then _build produces the immutable
 * result. The fields are independent of one another except platform and platformValue, which are
 * two views of the same enum field. No property validates its input, so ports, addresses and
 * identifiers pass through to the message exactly as assigned.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializerobotInfo")
inline fun robotInfo(block: booster.proto.RobotInfoKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotInfo =
  booster.proto.RobotInfoKt.Dsl._create(booster.proto.Entity.RobotInfo.newBuilder()).apply { block() }._build()
/**
 * Acts only as a namespace holding the Dsl type for RobotInfo.
 */
object RobotInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotInfo = _builder.build()

    /**
     * Each String property accepts only non-null values because its Kotlin type is non-nullable.
     * clearName and the other clear methods restore the field's default rather than storing null.
     */
    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    fun clearName() {
      _builder.clearName()
    }

    var model: kotlin.String
      @JvmName("getModel")
      get() = _builder.getModel()
      @JvmName("setModel")
      set(value) {
        _builder.setModel(value)
      }
    fun clearModel() {
      _builder.clearModel()
    }

    var feature: kotlin.String
      @JvmName("getFeature")
      get() = _builder.getFeature()
      @JvmName("setFeature")
      set(value) {
        _builder.setFeature(value)
      }
    fun clearFeature() {
      _builder.clearFeature()
    }

    var edition: kotlin.String
      @JvmName("getEdition")
      get() = _builder.getEdition()
      @JvmName("setEdition")
      set(value) {
        _builder.setEdition(value)
      }
    fun clearEdition() {
      _builder.clearEdition()
    }

    var version: kotlin.String
      @JvmName("getVersion")
      get() = _builder.getVersion()
      @JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    fun clearVersion() {
      _builder.clearVersion()
    }

    var modelVersion: kotlin.String
      @JvmName("getModelVersion")
      get() = _builder.getModelVersion()
      @JvmName("setModelVersion")
      set(value) {
        _builder.setModelVersion(value)
      }
    fun clearModelVersion() {
      _builder.clearModelVersion()
    }

    var nickname: kotlin.String
      @JvmName("getNickname")
      get() = _builder.getNickname()
      @JvmName("setNickname")
      set(value) {
        _builder.setNickname(value)
      }
    fun clearNickname() {
      _builder.clearNickname()
    }

    var serialNumber: kotlin.String
      @JvmName("getSerialNumber")
      get() = _builder.getSerialNumber()
      @JvmName("setSerialNumber")
      set(value) {
        _builder.setSerialNumber(value)
      }
    fun clearSerialNumber() {
      _builder.clearSerialNumber()
    }

    /**
     * Stored exactly as received; nothing here limits it to any range.
     */
    var battery: kotlin.Int
      @JvmName("getBattery")
      get() = _builder.getBattery()
      @JvmName("setBattery")
      set(value) {
        _builder.setBattery(value)
      }
    fun clearBattery() {
      _builder.clearBattery()
    }

    var wifiSignalStrength: kotlin.Int
      @JvmName("getWifiSignalStrength")
      get() = _builder.getWifiSignalStrength()
      @JvmName("setWifiSignalStrength")
      set(value) {
        _builder.setWifiSignalStrength(value)
      }
    fun clearWifiSignalStrength() {
      _builder.clearWifiSignalStrength()
    }

    var deliveryTime: kotlin.Long
      @JvmName("getDeliveryTime")
      get() = _builder.getDeliveryTime()
      @JvmName("setDeliveryTime")
      set(value) {
        _builder.setDeliveryTime(value)
      }
    fun clearDeliveryTime() {
      _builder.clearDeliveryTime()
    }

    var region: kotlin.String
      @JvmName("getRegion")
      get() = _builder.getRegion()
      @JvmName("setRegion")
      set(value) {
        _builder.setRegion(value)
      }
    fun clearRegion() {
      _builder.clearRegion()
    }

    var ip: kotlin.String
      @JvmName("getIp")
      get() = _builder.getIp()
      @JvmName("setIp")
      set(value) {
        _builder.setIp(value)
      }
    fun clearIp() {
      _builder.clearIp()
    }

    /**
     * The port properties are Int and unchecked here, so a value outside 0 to 65535 is stored as
     * given.
     */
    var rpcPort: kotlin.Int
      @JvmName("getRpcPort")
      get() = _builder.getRpcPort()
      @JvmName("setRpcPort")
      set(value) {
        _builder.setRpcPort(value)
      }
    fun clearRpcPort() {
      _builder.clearRpcPort()
    }

    var websocketPort: kotlin.Int
      @JvmName("getWebsocketPort")
      get() = _builder.getWebsocketPort()
      @JvmName("setWebsocketPort")
      set(value) {
        _builder.setWebsocketPort(value)
      }
    fun clearWebsocketPort() {
      _builder.clearWebsocketPort()
    }

    var firmwareSvcRpcPort: kotlin.Int
      @JvmName("getFirmwareSvcRpcPort")
      get() = _builder.getFirmwareSvcRpcPort()
      @JvmName("setFirmwareSvcRpcPort")
      set(value) {
        _builder.setFirmwareSvcRpcPort(value)
      }
    fun clearFirmwareSvcRpcPort() {
      _builder.clearFirmwareSvcRpcPort()
    }

    var bluetoothServiceUuid: kotlin.String
      @JvmName("getBluetoothServiceUuid")
      get() = _builder.getBluetoothServiceUuid()
      @JvmName("setBluetoothServiceUuid")
      set(value) {
        _builder.setBluetoothServiceUuid(value)
      }
    fun clearBluetoothServiceUuid() {
      _builder.clearBluetoothServiceUuid()
    }

    var handType: kotlin.String
      @JvmName("getHandType")
      get() = _builder.getHandType()
      @JvmName("setHandType")
      set(value) {
        _builder.setHandType(value)
      }
    fun clearHandType() {
      _builder.clearHandType()
    }

    var perceptionBoardIp: kotlin.String
      @JvmName("getPerceptionBoardIp")
      get() = _builder.getPerceptionBoardIp()
      @JvmName("setPerceptionBoardIp")
      set(value) {
        _builder.setPerceptionBoardIp(value)
      }
    fun clearPerceptionBoardIp() {
      _builder.clearPerceptionBoardIp()
    }

    /**
     * Assigning UNRECOGNIZED here makes the builder throw IllegalArgumentException because that
     * constant has no number. A number the enum does not define can only be stored through
     * platformValue.
     */
    var platform: booster.proto.Entity.PlatformType
      @JvmName("getPlatform")
      get() = _builder.getPlatform()
      @JvmName("setPlatform")
      set(value) {
        _builder.setPlatform(value)
      }
    /**
     * Reads and writes the raw number behind platform. For example, platformValue = 5 with no
     * matching constant keeps 5 in the message while platform reads UNRECOGNIZED.
     */
    var platformValue: kotlin.Int
      @JvmName("getPlatformValue")
      get() = _builder.getPlatformValue()
      @JvmName("setPlatformValue")
      set(value) {
        _builder.setPlatformValue(value)
      }
    /**
     * Resets the shared enum field, so afterwards platform and platformValue both return the
     * zero-numbered value.
     */
    fun clearPlatform() {
      _builder.clearPlatform()
    }
  }
}
/**
 * Because the Dsl starts from this.toBuilder(), fields not touched in the block keep the
 * receiver's values. The receiver stays unchanged since messages are immutable.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.RobotInfo.copy(block: `booster.proto`.RobotInfoKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotInfo =
  `booster.proto`.RobotInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
