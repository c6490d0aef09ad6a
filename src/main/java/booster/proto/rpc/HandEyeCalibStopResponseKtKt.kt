@file:kotlin.jvm.JvmName("HandEyeCalibStopResponseKtKt")

package booster.proto.rpc

/**
 * DSL-style builder for [HandEyeCalibStopResponse].
 *
 * @param block DSL block for constructing a new HandEyeCalibStopResponse.
 */
@kotlin.jvm.JvmName("_initializehandEyeCalibStopResponse")
public inline fun handEyeCalibStopResponse(block: HandEyeCalibStopResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStopResponse =
  HandEyeCalibStopResponseKt.Dsl._create(booster.proto.rpc.Rpc.HandEyeCalibStopResponse.newBuilder()).apply { block() }._build()
/**
 * DSL-style builder for updating an immutable [HandEyeCalibStopResponse] instance.
 *
 * @param block DSL block for deriving a new HandEyeCalibStopResponse from `this`.
 */
public inline fun booster.proto.rpc.Rpc.HandEyeCalibStopResponse.copy(block: HandEyeCalibStopResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.HandEyeCalibStopResponse =
  HandEyeCalibStopResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
