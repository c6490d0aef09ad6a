/*
 * Builds Rpc.RobotShakeHandRequest messages: the first function starts from an empty builder, copy
 * from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotShakeHandRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotShakeHandRequest")
inline fun robotShakeHandRequest(block: booster.proto.rpc.RobotShakeHandRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotShakeHandRequest =
        booster.proto.rpc.RobotShakeHandRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotShakeHandRequest.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver is never modified.
 */
inline fun booster.proto.rpc.Rpc.RobotShakeHandRequest.copy(block: booster.proto.rpc.RobotShakeHandRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotShakeHandRequest =
        booster.proto.rpc.RobotShakeHandRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
