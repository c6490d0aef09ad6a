@file:kotlin.jvm.JvmName("RobotLogCreateTaskRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a [RobotLogCreateTaskRequest] using the [RobotLogCreateTaskRequestKt.Dsl] DSL builder.
 *
 * This function provides a type-safe way to create [RobotLogCreateTaskRequest] instances
 * with a convenient lambda-based DSL interface.
 *
 * @param block A lambda expression that configures the [RobotLogCreateTaskRequestKt.Dsl] instance
 * @return A fully configured [RobotLogCreateTaskRequest] instance
 */
@kotlin.jvm.JvmName("_initializerobotLogCreateTaskRequest")
public inline fun robotLogCreateTaskRequest(block: RobotLogCreateTaskRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogCreateTaskRequest =
  RobotLogCreateTaskRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotLogCreateTaskRequest.newBuilder()).apply { block() }._build()
/**
 * Creates a modified copy of this [RobotLogCreateTaskRequest] using the [RobotLogCreateTaskRequestKt.Dsl] DSL builder.
 *
 * This function allows you to modify an existing [RobotLogCreateTaskRequest] immutably,
 * returning a new instance with the specified changes.
 *
 * @param block A lambda expression that configures the [RobotLogCreateTaskRequestKt.Dsl] instance
 * @return A new [RobotLogCreateTaskRequest] instance with the applied modifications
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotLogCreateTaskRequest.copy(block: RobotLogCreateTaskRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogCreateTaskRequest =
  RobotLogCreateTaskRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
