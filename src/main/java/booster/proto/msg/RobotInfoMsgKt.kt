/*
 * Wraps a RobotInfoMsg.Builder so a Kotlin block can set, read, clear and test the presence of its
 * single robotInfo message field. _create and _build bracket each use, and the factory and copy
 * functions call them.
 */
package booster.proto.msg

/**
 * DSL for constructing a message
 */
public object RobotInfoMsgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.msg.Msg.RobotInfoMsg.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.msg.Msg.RobotInfoMsg.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.msg.Msg.RobotInfoMsg = _builder.build()

    public var robotInfo: booster.proto.Entity.RobotInfo
      @JvmName("getRobotInfo")
      get() = _builder.getRobotInfo()
      @JvmName("setRobotInfo")
      set(value) {
        _builder.setRobotInfo(value)
      }
    public fun clearRobotInfo() {
      _builder.clearRobotInfo()
    }
    /**
     * @return Whether the robotInfo field is set.
     */
    public fun hasRobotInfo(): kotlin.Boolean {
      // Use this to tell an unset field from a set one, because the robotInfo getter never returns
      // null and yields the default instance when nothing is set.
      return _builder.hasRobotInfo()
    }
  }
}
