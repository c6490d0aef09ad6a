/*
 * Builds Rpc.RobotStandStillResponse messages: the first function starts from an empty builder,
 * copy from the receiver's toBuilder, and both run block before _build.
 */
@file:kotlin.jvm.JvmName("RobotStandStillResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotStandStillResponse")
inline fun robotStandStillResponse(block: booster.proto.rpc.RobotStandStillResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotStandStillResponse =
        booster.proto.rpc.RobotStandStillResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotStandStillResponse.newBuilder()).apply { block() }._build()

/**
 * The block edits a new builder, so the receiver message stays as it was.
 */
inline fun booster.proto.rpc.Rpc.RobotStandStillResponse.copy(block: booster.proto.rpc.RobotStandStillResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotStandStillResponse =
        booster.proto.rpc.RobotStandStillResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
