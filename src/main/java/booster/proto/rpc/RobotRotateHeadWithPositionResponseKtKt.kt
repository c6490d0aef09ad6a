/*
 * Builds Rpc.RobotRotateHeadWithPositionResponse messages by running a Dsl block on a builder and
 * then calling _build; the first function starts from newBuilder, copy from the receiver's
 * toBuilder.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadWithPositionResponseKtKt")

package booster.proto.rpc

/**
 * The JvmName gives Java callers a distinct name for this top-level function.
 */
@kotlin.jvm.JvmName("_initializerobotRotateHeadWithPositionResponse")
inline fun robotRotateHeadWithPositionResponse(block: booster.proto.rpc.RobotRotateHeadWithPositionResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse =
        booster.proto.rpc.RobotRotateHeadWithPositionResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse.newBuilder()).apply { block() }._build()

/**
 * Edits go to a fresh builder, so the receiver message stays unchanged.
 */
inline fun booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse.copy(block: booster.proto.rpc.RobotRotateHeadWithPositionResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse =
        booster.proto.rpc.RobotRotateHeadWithPositionResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
