@file:kotlin.jvm.JvmName("RobotLieDownRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a [RobotLieDownRequest] using the [RobotLieDownRequestKt.Dsl] DSL builder.
 *
 * This function provides a type-safe way to create [RobotLieDownRequest] instances
 * with a convenient lambda-based DSL interface.
 *
 * @param block A lambda expression that configures the [RobotLieDownRequestKt.Dsl] instance
 * @return A fully configured [RobotLieDownRequest] instance
 */
@kotlin.jvm.JvmName("_initializerobotLieDownRequest")
public inline fun robotLieDownRequest(block: RobotLieDownRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLieDownRequest =
  RobotLieDownRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotLieDownRequest.newBuilder()).apply { block() }._build()
/**
 * Creates a modified copy of this [RobotLieDownRequest] using the [RobotLieDownRequestKt.Dsl] DSL builder.
 *
 * This function allows you to modify an existing [RobotLieDownRequest] immutably,
 * returning a new instance with the specified changes.
 *
 * @param block A lambda expression that configures the [RobotLieDownRequestKt.Dsl] instance
 * @return A new [RobotLieDownRequest] instance with the applied modifications
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotLieDownRequest.copy(block: RobotLieDownRequestKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLieDownRequest =
  RobotLieDownRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
