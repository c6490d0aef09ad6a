/*
 * Builds Rpc.RobotSetZeroPoseResponse messages: the first function starts from an empty builder,
 * copy from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotSetZeroPoseResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotSetZeroPoseResponse")
inline fun robotSetZeroPoseResponse(block: booster.proto.rpc.RobotSetZeroPoseResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotSetZeroPoseResponse =
        booster.proto.rpc.RobotSetZeroPoseResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotSetZeroPoseResponse.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver message stays as it was.
 */
inline fun booster.proto.rpc.Rpc.RobotSetZeroPoseResponse.copy(block: booster.proto.rpc.RobotSetZeroPoseResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotSetZeroPoseResponse =
        booster.proto.rpc.RobotSetZeroPoseResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
