@file:JvmName("HandEyeCalibApplyResultRequestKtKt")

package booster.proto.rpc

/**
 * ```
 * 手眼标定：应用结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibApplyResultRequest`
 */
@JvmName("_initializehandEyeCalibApplyResultRequest")
public inline fun handEyeCalibApplyResultRequest(block: HandEyeCalibApplyResultRequestKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibApplyResultRequest =
  HandEyeCalibApplyResultRequestKt.Dsl._create(Rpc.HandEyeCalibApplyResultRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 * 手眼标定：应用结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibApplyResultRequest`
 */
public inline fun Rpc.HandEyeCalibApplyResultRequest.copy(block: HandEyeCalibApplyResultRequestKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibApplyResultRequest =
  HandEyeCalibApplyResultRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
