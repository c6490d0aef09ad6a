@file:kotlin.jvm.JvmName("RobotLogQueryProgressRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a [RobotLogQueryProgressRequest] using the [RobotLogQueryProgressRequestKt.Dsl] DSL builder.
 *
 * This function provides a type-safe way to create [RobotLogQueryProgressRequest] instances
 * with a convenient lambda-based DSL interface.
 *
 * @param block A lambda expression that configures the [RobotLogQueryProgressRequestKt.Dsl] instance
 * @return A fully configured [RobotLogQueryProgressRequest] instance
 */
@kotlin.jvm.JvmName("_initializerobotLogQueryProgressRequest")
public inline fun robotLogQueryProgressRequest(block: RobotLogQueryProgressRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogQueryProgressRequest =
  RobotLogQueryProgressRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotLogQueryProgressRequest.newBuilder()).apply { block() }._build()
/**
 * Creates a modified copy of this [RobotLogQueryProgressRequest] using the [RobotLogQueryProgressRequestKt.Dsl] DSL builder.
 *
 * This function allows you to modify an existing [RobotLogQueryProgressRequest] immutably,
 * returning a new instance with the specified changes.
 *
 * @param block A lambda expression that configures the [RobotLogQueryProgressRequestKt.Dsl] instance
 * @return A new [RobotLogQueryProgressRequest] instance with the applied modifications
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotLogQueryProgressRequest.copy(block: RobotLogQueryProgressRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogQueryProgressRequest =
  RobotLogQueryProgressRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
