package booster.proto.rpc

/**
 * ```
 * GetRobotStatus
 * ```
 *
 * Protobuf type `booster.proto.rpc.GetRobotStatusResponse`
 */
public object GetRobotStatusResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.GetRobotStatusResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builders call this internal factory; JvmSynthetic
       * hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.GetRobotStatusResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.GetRobotStatusResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ProcessStatusProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Clears the value of the 'process_status' field
     */
    public fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.clearProcessStatus() {
      _builder.clearProcessStatus()
    }
    /**
     * `repeated .booster.protocol.RobotProcessStatus process_status = 2;`
     * @param value The processStatus to add.
     */
    @kotlin.jvm.JvmName("addProcessStatus")
    public fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.add(value: booster.proto.Entity.RobotProcessStatus) {
      // JvmName keeps each field's add apart on the JVM, where DslList extensions for different
      // fields would otherwise share one erased signature.
      _builder.addProcessStatus(value)
    }
    /**
     * `repeated .booster.protocol.RobotProcessStatus process_status = 2;`
     * @param value The processStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignProcessStatus")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.plusAssign(value: booster.proto.Entity.RobotProcessStatus) {
      add(value)
    }
    /**
     * `repeated .booster.protocol.RobotProcessStatus process_status = 2;`
     * @param values The processStatus to add.
     */
    @kotlin.jvm.JvmName("addAllProcessStatus")
    public fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.Entity.RobotProcessStatus>) {
      // Appends after existing elements; call clearProcessStatus first to replace the list.
      _builder.addAllProcessStatus(values)
    }
    /**
     * `repeated .booster.protocol.RobotProcessStatus process_status = 2;`
     * @param values The processStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllProcessStatus")
    public inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.Entity.RobotProcessStatus>) {
      addAll(values)
    }
    /**
     * `repeated .booster.protocol.RobotProcessStatus process_status = 2;`
     * @param index The index to set the value at.
     * @param value The processStatus to set.
     */
    @kotlin.jvm.JvmName("setProcessStatus")
    public operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.set(index: kotlin.Int, value: booster.proto.Entity.RobotProcessStatus) {
      // The index must lie within the current size; set replaces an element, never appends.
      _builder.setProcessStatus(index, value)
    }
    /**
     * `repeated .booster.protocol.RobotProcessStatus process_status = 2;`
     */
    public val processStatus: com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>
      /**
       * Each read wraps the builder's current list; elements change only through the extension
       * functions on this DslList, which all write to the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getProcessStatusList()
      )

    /**
     * Clears the value of the 'robot_info' field
     */
    public fun clearRobotInfo() {
      _builder.clearRobotInfo()
    }
    /**
     * `.booster.protocol.RobotInfo robot_info = 3;`
     */
    public var robotInfo: booster.proto.Entity.RobotInfo
      @JvmName("getRobotInfo")
      get() = _builder.getRobotInfo()
      @JvmName("setRobotInfo")
      set(value) {
        _builder.setRobotInfo(value)
      }
    /**
     * `.booster.protocol.RobotInfo robot_info = 3;`
     * @return Whether the robotInfo field is set.
     */
    public fun hasRobotInfo(): kotlin.Boolean {
      // The robotInfo getter returns a default instance when unset, so this is the only way here
      // to tell absent from empty.
      return _builder.hasRobotInfo()
    }

    /**
     * Clears the value of the 'mode' field.
     *
     * `.booster.protocol.RobotMode mode = 4;`
     */
    public fun clearMode() {
      _builder.clearMode()
    }
    /**
     * ```
     *	系统模式
     * ```
     *
     * `.booster.protocol.RobotMode mode = 4;`
     */
    public var mode: booster.proto.Entity.RobotMode
      /**
       * Setting mode and modeValue both write the one field, so the later assignment wins.
       */
      @JvmName("getMode")
      get() = _builder.getMode()
      @JvmName("setMode")
      set(value) {
        _builder.setMode(value)
      }
    /**
     * ```
     *	系统模式
     * ```
     *
     * `.booster.protocol.RobotMode mode = 4;`
     */
    public var modeValue: kotlin.Int
      /**
       * Raw number of the same field as mode; it accepts numbers outside RobotMode, which mode
       * then reads back as UNRECOGNIZED.
       */
      @JvmName("getModeValue")
      get() = _builder.getModeValue()
      @JvmName("setModeValue")
      set(value) {
        _builder.setModeValue(value)
      }
    }
}
