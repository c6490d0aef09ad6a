@file:JvmName("HandEyeCalibGetResultRequestKtKt")

package booster.proto.rpc

/**
 * ```
 * 手眼标定：获取结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibGetResultRequest`
 */
@JvmName("_initializehandEyeCalibGetResultRequest")
public inline fun handEyeCalibGetResultRequest(block: HandEyeCalibGetResultRequestKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibGetResultRequest =
  HandEyeCalibGetResultRequestKt.Dsl._create(Rpc.HandEyeCalibGetResultRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 * 手眼标定：获取结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibGetResultRequest`
 */
public inline fun Rpc.HandEyeCalibGetResultRequest.copy(block: HandEyeCalibGetResultRequestKt.Dsl.() -> Unit):
    Rpc.HandEyeCalibGetResultRequest =
  HandEyeCalibGetResultRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
