/*
 * Wraps a GetRobotStatusRequest builder in a Kotlin DSL whose only field, serial_id, is read and
 * written directly on that builder. The inline factory functions call _create first, then run the
 * caller's block, then call _build.
 */
package booster.proto.rpc

/**
 * ```
 * GetRobotStatus
 * ```
 *
 * Protobuf type `booster.proto.rpc.GetRobotStatusRequest`
 */
public object GetRobotStatusRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.GetRobotStatusRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.GetRobotStatusRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.GetRobotStatusRequest = _builder.build()

    /**
     * Clears the value of the 'serial_id' field.
     * ```
     *optional string serial_id = 1;
     * ```
     */
    public fun clearSerialId() {
      // Clearing resets serial_id on the shared builder, so a later read returns the field's
      // default.
      _builder.clearSerialId()
    }

    /**
     * ```
     *	{SERIAL_ID}，表示操作指定的机器人；ALL，表示操作所有机器人
     * ```
     *
     * `optional string serial_id = 1;`
     */
    public var serialId: kotlin.String
      @JvmName("getSerialId")
      get() = _builder.getSerialId()
      @JvmName("setSerialId")
      set(value) {
        // Writes go straight to the builder and nothing is cached here, so _build sees the last
        // value set.
        _builder.setSerialId(value)
      }
    }
}
