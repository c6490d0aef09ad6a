/*
 * Wraps a RobotStatus builder in a Kotlin DSL that holds the current mode, the target mode and a
 * switching flag, each written straight through to the builder. robotStatus and copy bracket every
 * block with _create before it and _build after it. Each setter writes only its own field.
 */
package booster.proto

public object RobotStatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotStatus.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotStatus.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotStatus = _builder.build()

    /**
     * <pre>
     * 当前模式
     * </pre>
     */
    public var currentMode: booster.proto.Entity.RobotMode
      /**
       * Returns the enum form of the stored number. When that number has no RobotMode constant,
       * this reads UNRECOGNIZED while currentModeValue still returns the raw number.
       */
      @JvmName("getCurrentMode")
      get() = _builder.getCurrentMode()
      @JvmName("setCurrentMode")
      set(value) {
        _builder.setCurrentMode(value)
      }
    /**
     * <pre>
     * 当前模式
     * </pre>
     */
    public var currentModeValue: kotlin.Int
      @JvmName("getCurrentModeValue")
      get() = _builder.getCurrentModeValue()
      /**
       * Writes the raw number into the same field that currentMode uses, so a later currentMode
       * assignment in the block overwrites it, and the reverse also holds.
       */
      @JvmName("setCurrentModeValue")
      set(value) {
        _builder.setCurrentModeValue(value)
      }
    /**
     * <pre>
     * 当前模式
     * </pre>
     */
    public fun clearCurrentMode() {
      _builder.clearCurrentMode()
    }

    /**
     * <pre>
     * 目标模式（用于切换期间）
     * </pre>
     */
    public var targetMode: booster.proto.Entity.RobotMode
      @JvmName("getTargetMode")
      get() = _builder.getTargetMode()
      @JvmName("setTargetMode")
      set(value) {
        // Shares its field with targetModeValue in the same way currentMode shares one with
        // currentModeValue.
        _builder.setTargetMode(value)
      }
    /**
     * <pre>
     * 目标模式（用于切换期间）
     * </pre>
     */
    public var targetModeValue: kotlin.Int
      @JvmName("getTargetModeValue")
      get() = _builder.getTargetModeValue()
      @JvmName("setTargetModeValue")
      set(value) {
        _builder.setTargetModeValue(value)
      }
    /**
     * <pre>
     * 目标模式（用于切换期间）
     * </pre>
     */
    public fun clearTargetMode() {
      _builder.clearTargetMode()
    }

    /**
     * <pre>
     * 是否正在切换模式
     * </pre>
     */
    public var isSwitching: kotlin.Boolean
      @JvmName("getIsSwitching")
      get() = _builder.getIsSwitching()
      @JvmName("setIsSwitching")
      set(value) {
        _builder.setIsSwitching(value)
      }
    /**
     * <pre>
     * 是否正在切换模式
     * </pre>
     */
    public fun clearIsSwitching() {
      _builder.clearIsSwitching()
    }
  }
}
