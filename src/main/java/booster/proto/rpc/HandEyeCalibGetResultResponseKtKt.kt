@file:JvmName("HandEyeCalibGetResultResponseKtKt")

package booster.proto.rpc

/**
 * ```
 * 手眼标定：获取结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibGetResultResponse`
 */
@JvmName("_initializehandEyeCalibGetResultResponse")
public inline fun handEyeCalibGetResultResponse(block: HandEyeCalibGetResultResponseKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibGetResultResponse =
  HandEyeCalibGetResultResponseKt.Dsl._create(Rpc.HandEyeCalibGetResultResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * 手眼标定：获取结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibGetResultResponse`
 */
public inline fun Rpc.HandEyeCalibGetResultResponse.copy(block: HandEyeCalibGetResultResponseKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibGetResultResponse =
  HandEyeCalibGetResultResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
