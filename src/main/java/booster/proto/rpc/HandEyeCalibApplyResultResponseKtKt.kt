@file:JvmName("HandEyeCalibApplyResultResponseKtKt")

package booster.proto.rpc

/**
 * ```
 * 手眼标定：应用结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibApplyResultResponse`
 */
@JvmName("_initializehandEyeCalibApplyResultResponse")
public inline fun handEyeCalibApplyResultResponse(block: HandEyeCalibApplyResultResponseKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibApplyResultResponse =
  HandEyeCalibApplyResultResponseKt.Dsl._create(Rpc.HandEyeCalibApplyResultResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * 手眼标定：应用结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibApplyResultResponse`
 */
public inline fun Rpc.HandEyeCalibApplyResultResponse.copy(block: HandEyeCalibApplyResultResponseKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibApplyResultResponse =
  HandEyeCalibApplyResultResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
