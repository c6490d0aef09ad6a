/*
 * Gives HandEyeCalibApplyResultRequest a DSL with no field accessors, so the factory block cannot
 * set any fields. _create wraps a builder and _build finishes it.
 */
package booster.proto.rpc

/**
 * ```
 * 手眼标定：应用结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibApplyResultRequest`
 */
public object HandEyeCalibApplyResultRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibApplyResultRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibApplyResultRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from whichever builder _create received, which for copy is one taken from an existing
     * request.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibApplyResultRequest = _builder.build()
  }
}
