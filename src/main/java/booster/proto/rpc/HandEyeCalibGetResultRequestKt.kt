/*
 * Gives HandEyeCalibGetResultRequest a DSL that exposes no fields, only the _create and _build
 * pair. The inline factory and copy functions call these in that order, with the block in between.
 */
package booster.proto.rpc

/**
 * ```
 * 手眼标定：获取结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibGetResultRequest`
 */
public object HandEyeCalibGetResultRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibGetResultRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibGetResultRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called after the block has run, so the message reflects everything the block did to the
     * builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibGetResultRequest = _builder.build()
  }
}
