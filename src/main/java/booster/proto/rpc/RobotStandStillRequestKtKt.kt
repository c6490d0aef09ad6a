/*
 * Builds Rpc.RobotStandStillRequest messages: the first function starts from an empty builder,
 * copy from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotStandStillRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotStandStillRequest")
inline fun robotStandStillRequest(block: booster.proto.rpc.RobotStandStillRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotStandStillRequest =
        booster.proto.rpc.RobotStandStillRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotStandStillRequest.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver is never modified.
 */
inline fun booster.proto.rpc.Rpc.RobotStandStillRequest.copy(block: booster.proto.rpc.RobotStandStillRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotStandStillRequest =
        booster.proto.rpc.RobotStandStillRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
