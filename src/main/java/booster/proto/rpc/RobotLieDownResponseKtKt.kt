@file:kotlin.jvm.JvmName("RobotLieDownResponseKtKt")

package booster.proto.rpc

/**
 * Constructs a [RobotLieDownResponse] using the [RobotLieDownResponseKt.Dsl] DSL builder.
 *
 * This function provides a type-safe way to create [RobotLieDownResponse] instances
 * with a convenient lambda-based DSL interface.
 *
 * @param block A lambda expression that configures the [RobotLieDownResponseKt.Dsl] instance
 * @return A fully configured [RobotLieDownResponse] instance
 */
@kotlin.jvm.JvmName("_initializerobotLieDownResponse")
public inline fun robotLieDownResponse(block: RobotLieDownResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLieDownResponse =
  RobotLieDownResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotLieDownResponse.newBuilder()).apply { block() }._build()
/**
 * Creates a modified copy of this [RobotLieDownResponse] using the [RobotLieDownResponseKt.Dsl] DSL builder.
 *
 * This function allows you to modify an existing [RobotLieDownResponse] immutably,
 * returning a new instance with the specified changes.
 *
 * @param block A lambda expression that configures the [RobotLieDownResponseKt.Dsl] instance
 * @return A new [RobotLieDownResponse] instance with the applied modifications
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotLieDownResponse.copy(block: RobotLieDownResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLieDownResponse =
  RobotLieDownResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
