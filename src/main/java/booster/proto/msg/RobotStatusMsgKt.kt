package booster.proto.msg

/**
 * DSL for constructing a message
 */
object RobotStatusMsgKt {
  /**
   * Receiver for robotStatusMsg and copy blocks. Singular message fields use plain properties; the
   * four repeated fields use DslList views plus extension functions that edit the builder.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.msg.Msg.RobotStatusMsg.Builder
  ) {
    companion object {
      /**
       * PublishedApi makes this internal factory reachable from the public inline robotStatusMsg
       * and copy; JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.msg.Msg.RobotStatusMsg.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the block finishes; the returned message is immutable, so later edits to
     * this Dsl never reach it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.msg.Msg.RobotStatusMsg = _builder.build()

    /**
     * An unset robotInfo reads as the default instance, never null; use hasRobotInfo to tell the
     * two apart.
     */
    var robotInfo: booster.proto.Entity.RobotInfo
      @JvmName("getRobotInfo")
      get() = _builder.getRobotInfo()
      @JvmName("setRobotInfo")
      set(value) {
        _builder.setRobotInfo(value)
      }
    fun clearRobotInfo() {
      _builder.clearRobotInfo()
    }
    /**
     * @return Whether the robotInfo field is set.
     */
    fun hasRobotInfo(): kotlin.Boolean {
      return _builder.hasRobotInfo()
    }

    /**
     * Same rule as robotInfo: unset reads as the default RobotStatus, so check hasRobotStatus
     * before relying on it.
     */
    var robotStatus: booster.proto.Entity.RobotStatus
      @JvmName("getRobotStatus")
      get() = _builder.getRobotStatus()
      @JvmName("setRobotStatus")
      set(value) {
        _builder.setRobotStatus(value)
      }
    fun clearRobotStatus() {
      _builder.clearRobotStatus()
    }
    /**
     * @return Whether the robotStatus field is set.
     */
    fun hasRobotStatus(): kotlin.Boolean {
      return _builder.hasRobotStatus()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ProcessStatusProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each access wraps the builder's current list in a new DslList; ProcessStatusProxy in the
      * type keeps the processStatus extensions below from applying to other repeated fields.
      */
     val processStatus: com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getProcessStatusList()
      )
    /**
     * @param value The processStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addProcessStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.add(value: booster.proto.Entity.RobotProcessStatus) {
      /**
       * Appends one entry after the existing ones; entry order is kept in the message.
       */
      _builder.addProcessStatus(value)
    }
    /**
     * @param value The processStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignProcessStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.plusAssign(value: booster.proto.Entity.RobotProcessStatus) {
      // Lets a block write processStatus += value, with the same effect as add.
      add(value)
    }
    /**
     * @param values The processStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllProcessStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.Entity.RobotProcessStatus>) {
      // Appends every element in iteration order; an empty iterable leaves the list unchanged.
      _builder.addAllProcessStatus(values)
    }
    /**
     * @param values The processStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllProcessStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.Entity.RobotProcessStatus>) {
      // Iterable overload of +=; it differs from the single-value one by parameter type, so both
      // can be operators.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The processStatus to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setProcessStatus")
    operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.set(index: kotlin.Int, value: booster.proto.Entity.RobotProcessStatus) {
      // Replaces an existing entry; index must be in 0 until the current size, anything else
      // throws IndexOutOfBoundsException.
      _builder.setProcessStatus(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearProcessStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotProcessStatus, ProcessStatusProxy>.clear() {
      // Empties processStatus; the other repeated fields are untouched.
      _builder.clearProcessStatus()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ImuStatusProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Same pattern as processStatus, with ImuStatusProxy tying these extensions to imuStatus
      * alone.
      */
     val imuStatus: com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getImuStatusList()
      )
    /**
     * @param value The imuStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addImuStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>.add(value: booster.proto.Entity.RobotImuStatus) {
      /**
       * Appends one IMU entry; existing entries keep their indexes.
       */
      _builder.addImuStatus(value)
    }
    /**
     * @param value The imuStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignImuStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>.plusAssign(value: booster.proto.Entity.RobotImuStatus) {
      add(value)
    }
    /**
     * @param values The imuStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllImuStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.Entity.RobotImuStatus>) {
      _builder.addAllImuStatus(values)
    }
    /**
     * @param values The imuStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllImuStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.Entity.RobotImuStatus>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The imuStatus to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setImuStatus")
    operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>.set(index: kotlin.Int, value: booster.proto.Entity.RobotImuStatus) {
      // Index must already exist, in 0 until size; set never grows the list, so use add for that.
      _builder.setImuStatus(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearImuStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotImuStatus, ImuStatusProxy>.clear() {
      _builder.clearImuStatus()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class BatteryStatusProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * BatteryStatusProxy ties the add, set and clear extensions below to batteryStatus only.
      */
     val batteryStatus: com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getBatteryStatusList()
      )
    /**
     * @param value The batteryStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addBatteryStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>.add(value: booster.proto.Entity.RobotBatteryStatus) {
      _builder.addBatteryStatus(value)
    }
    /**
     * @param value The batteryStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignBatteryStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>.plusAssign(value: booster.proto.Entity.RobotBatteryStatus) {
      add(value)
    }
    /**
     * @param values The batteryStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllBatteryStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.Entity.RobotBatteryStatus>) {
      // Appends in iteration order after the current entries; nothing is replaced.
      _builder.addAllBatteryStatus(values)
    }
    /**
     * @param values The batteryStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllBatteryStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.Entity.RobotBatteryStatus>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The batteryStatus to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setBatteryStatus")
    operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>.set(index: kotlin.Int, value: booster.proto.Entity.RobotBatteryStatus) {
      _builder.setBatteryStatus(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearBatteryStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotBatteryStatus, BatteryStatusProxy>.clear() {
      _builder.clearBatteryStatus()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class JointStatusProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * JointStatusProxy ties the extensions below to jointStatus; a fresh DslList wraps the
      * builder list on each read.
      */
     val jointStatus: com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getJointStatusList()
      )
    /**
     * @param value The jointStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addJointStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>.add(value: booster.proto.Entity.RobotJointStatus) {
      _builder.addJointStatus(value)
    }
    /**
     * @param value The jointStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignJointStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>.plusAssign(value: booster.proto.Entity.RobotJointStatus) {
      // Shorthand for add, so jointStatus += value appends.
      add(value)
    }
    /**
     * @param values The jointStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllJointStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.Entity.RobotJointStatus>) {
      _builder.addAllJointStatus(values)
    }
    /**
     * @param values The jointStatus to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllJointStatus")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.Entity.RobotJointStatus>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The jointStatus to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setJointStatus")
    operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>.set(index: kotlin.Int, value: booster.proto.Entity.RobotJointStatus) {
      // Overwrites the entry at index, which must be in 0 until size.
      _builder.setJointStatus(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearJointStatus")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotJointStatus, JointStatusProxy>.clear() {
      // Drops every jointStatus entry; no per-index removal is offered here.
      _builder.clearJointStatus()
    }
  }
}
