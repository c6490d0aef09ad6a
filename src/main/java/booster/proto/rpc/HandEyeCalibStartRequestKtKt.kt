@file:kotlin.jvm.JvmName("HandEyeCalibStartRequestKtKt")

package booster.proto.rpc

/**
 * DSL-style builder for [HandEyeCalibStartRequest].
 *
 * @param block DSL block for constructing a new HandEyeCalibStartRequest.
 */
@kotlin.jvm.JvmName("_initializehandEyeCalibStartRequest")
public inline fun handEyeCalibStartRequest(block: HandEyeCalibStartRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStartRequest =
  HandEyeCalibStartRequestKt.Dsl._create(booster.proto.rpc.Rpc.HandEyeCalibStartRequest.newBuilder()).apply { block() }._build()
/**
 * DSL-style builder for updating an immutable [HandEyeCalibStartRequest] instance.
 *
 * @param block DSL block for deriving a new HandEyeCalibStartRequest from `this`.
 */
public inline fun booster.proto.rpc.Rpc.HandEyeCalibStartRequest.copy(block: HandEyeCalibStartRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStartRequest =
  HandEyeCalibStartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
