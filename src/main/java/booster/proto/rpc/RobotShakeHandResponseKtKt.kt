/*
 * Builds Rpc.RobotShakeHandResponse messages: the first function starts from an empty builder,
 * copy from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotShakeHandResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotShakeHandResponse")
inline fun robotShakeHandResponse(block: booster.proto.rpc.RobotShakeHandResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotShakeHandResponse =
        booster.proto.rpc.RobotShakeHandResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotShakeHandResponse.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver stays unchanged.
 */
inline fun booster.proto.rpc.Rpc.RobotShakeHandResponse.copy(block: booster.proto.rpc.RobotShakeHandResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotShakeHandResponse =
        booster.proto.rpc.RobotShakeHandResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
