/*
 * Builds Rpc.RobotStepOnSpotRequest messages: the first function starts from an empty builder,
 * copy from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotStepOnSpotRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotStepOnSpotRequest")
inline fun robotStepOnSpotRequest(block: booster.proto.rpc.RobotStepOnSpotRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotStepOnSpotRequest =
        booster.proto.rpc.RobotStepOnSpotRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotStepOnSpotRequest.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver is never modified.
 */
inline fun booster.proto.rpc.Rpc.RobotStepOnSpotRequest.copy(block: booster.proto.rpc.RobotStepOnSpotRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotStepOnSpotRequest =
        booster.proto.rpc.RobotStepOnSpotRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
