@file:kotlin.jvm.JvmName("HandEyeCalibStartResponseKtKt")

package booster.proto.rpc

/**
 * DSL-style builder for [HandEyeCalibStartResponse].
 *
 * @param block DSL block for constructing a new HandEyeCalibStartResponse.
 */
@kotlin.jvm.JvmName("_initializehandEyeCalibStartResponse")
public inline fun handEyeCalibStartResponse(block: HandEyeCalibStartResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStartResponse =
  HandEyeCalibStartResponseKt.Dsl._create(booster.proto.rpc.Rpc.HandEyeCalibStartResponse.newBuilder()).apply { block() }._build()
/**
 * DSL-style builder for updating an immutable [HandEyeCalibStartResponse] instance.
 *
 * @param block DSL block for deriving a new HandEyeCalibStartResponse from `this`.
 */
public inline fun booster.proto.rpc.Rpc.HandEyeCalibStartResponse.copy(block: HandEyeCalibStartResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStartResponse =
  HandEyeCalibStartResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
