@file:kotlin.jvm.JvmName("HandEyeCalibGetStatusRequestKtKt")

package booster.proto.rpc

/**
 * DSL-style builder for [HandEyeCalibGetStatusRequest].
 *
 * @param block DSL block for constructing a new HandEyeCalibGetStatusRequest.
 */
@kotlin.jvm.JvmName("_initializehandEyeCalibGetStatusRequest")
public inline fun handEyeCalibGetStatusRequest(block: HandEyeCalibGetStatusRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest =
  HandEyeCalibGetStatusRequestKt.Dsl._create(booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest.newBuilder()).apply { block() }._build()
/**
 * DSL-style builder for updating an immutable [HandEyeCalibGetStatusRequest] instance.
 *
 * @param block DSL block for deriving a new HandEyeCalibGetStatusRequest from `this`.
 */
public inline fun booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest.copy(block: HandEyeCalibGetStatusRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest =
  HandEyeCalibGetStatusRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
