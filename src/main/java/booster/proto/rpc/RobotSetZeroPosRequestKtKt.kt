/*
 * Builds Rpc.RobotSetZeroPosRequest messages: the first function starts from an empty builder,
 * copy from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotSetZeroPosRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotSetZeroPosRequest")
inline fun robotSetZeroPosRequest(block: booster.proto.rpc.RobotSetZeroPosRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotSetZeroPosRequest =
        booster.proto.rpc.RobotSetZeroPosRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotSetZeroPosRequest.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver itself is never modified.
 */
inline fun booster.proto.rpc.Rpc.RobotSetZeroPosRequest.copy(block: booster.proto.rpc.RobotSetZeroPosRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotSetZeroPosRequest =
        booster.proto.rpc.RobotSetZeroPosRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
