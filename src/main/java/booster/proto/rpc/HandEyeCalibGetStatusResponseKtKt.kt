@file:kotlin.jvm.JvmName("HandEyeCalibGetStatusResponseKtKt")

package booster.proto.rpc

/**
 * DSL-style builder for [HandEyeCalibGetStatusResponse].
 *
 * @param block DSL block for constructing a new HandEyeCalibGetStatusResponse.
 */
@kotlin.jvm.JvmName("_initializehandEyeCalibGetStatusResponse")
public inline fun handEyeCalibGetStatusResponse(block: HandEyeCalibGetStatusResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse =
  HandEyeCalibGetStatusResponseKt.Dsl._create(booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse.newBuilder()).apply { block() }._build()
/**
 * DSL-style builder for updating an immutable [HandEyeCalibGetStatusResponse] instance.
 *
 * @param block DSL block for deriving a new HandEyeCalibGetStatusResponse from `this`.
 */
public inline fun booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse.copy(block: HandEyeCalibGetStatusResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse =
  HandEyeCalibGetStatusResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
