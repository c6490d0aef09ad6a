/*
 * Exposes a RobotWholeBodyDanceRequest builder as a DSL receiver whose danceId integer goes
 * straight to and from that builder, so a block's assignments carry into the message that _build
 * produces.
 */
package booster.proto.rpc

public object RobotWholeBodyDanceRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest.Builder
  ) {
    public companion object {
      /**
       * The private constructor makes this the factory; PublishedApi lets the inline builders call
       * it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest = _builder.build()

    /**
     * Any Int value reaches the builder unchecked; under copy the getter starts out with the
     * source message's danceId.
     */
    public var danceId: kotlin.Int
      @JvmName("getDanceId")
      get() = _builder.getDanceId()
      @JvmName("setDanceId")
      set(value) {
        _builder.setDanceId(value)
      }

    /**
     * Resets danceId to its default on the builder, removing an assigned or copied value.
     */
    public fun clearDanceId() {
      _builder.clearDanceId()
    }
  }
}
