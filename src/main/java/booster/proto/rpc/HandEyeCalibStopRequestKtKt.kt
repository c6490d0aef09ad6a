@file:kotlin.jvm.JvmName("HandEyeCalibStopRequestKtKt")

package booster.proto.rpc

/**
 * DSL-style builder for [HandEyeCalibStopRequest].
 *
 * @param block DSL block for constructing a new HandEyeCalibStopRequest.
 */
@kotlin.jvm.JvmName("_initializehandEyeCalibStopRequest")
public inline fun handEyeCalibStopRequest(block: HandEyeCalibStopRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStopRequest =
  HandEyeCalibStopRequestKt.Dsl._create(booster.proto.rpc.Rpc.HandEyeCalibStopRequest.newBuilder()).apply { block() }._build()
/**
 * DSL-style builder for updating an immutable [HandEyeCalibStopRequest] instance.
 *
 * @param block DSL block for deriving a new HandEyeCalibStopRequest from `this`.
 */
public inline fun booster.proto.rpc.Rpc.HandEyeCalibStopRequest.copy(block: HandEyeCalibStopRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStopRequest =
  HandEyeCalibStopRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
