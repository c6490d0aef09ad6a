@file:kotlin.jvm.JvmName("RobotLogCreateTaskResponseDataKtKt")

package booster.proto.rpc

/**
 * Constructs a [RobotLogCreateTaskResponseData] using the [RobotLogCreateTaskResponseDataKt.Dsl] DSL builder.
 *
 * This function provides a type-safe way to create [RobotLogCreateTaskResponseData] instances
 * with a convenient lambda-based DSL interface.
 *
 * @param block A lambda expression that configures the [RobotLogCreateTaskResponseDataKt.Dsl] instance
 * @return A fully configured [RobotLogCreateTaskResponseData] instance
 */
@kotlin.jvm.JvmName("_initializerobotLogCreateTaskResponseData")
public inline fun robotLogCreateTaskResponseData(block: RobotLogCreateTaskResponseDataKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData =
  RobotLogCreateTaskResponseDataKt.Dsl._create(booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData.newBuilder()).apply { block() }._build()
/**
 * Creates a modified copy of this [RobotLogCreateTaskResponseData] using the [RobotLogCreateTaskResponseDataKt.Dsl] DSL builder.
 *
 * This function allows you to modify an existing [RobotLogCreateTaskResponseData] immutably,
 * returning a new instance with the specified changes.
 *
 * @param block A lambda expression that configures the [RobotLogCreateTaskResponseDataKt.Dsl] instance
 * @return A new [RobotLogCreateTaskResponseData] instance with the applied modifications
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData.copy(block: RobotLogCreateTaskResponseDataKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData =
  RobotLogCreateTaskResponseDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
