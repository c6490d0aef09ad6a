@file:kotlin.jvm.JvmName("RobotLogCreateTaskResponseKtKt")

package booster.proto.rpc

/**
 * Constructs a [RobotLogCreateTaskResponse] using the [RobotLogCreateTaskResponseKt.Dsl] DSL builder.
 *
 * This function provides a type-safe way to create [RobotLogCreateTaskResponse] instances
 * with a convenient lambda-based DSL interface.
 *
 * @param block A lambda expression that configures the [RobotLogCreateTaskResponseKt.Dsl] instance
 * @return A fully configured [RobotLogCreateTaskResponse] instance
 */
@kotlin.jvm.JvmName("_initializerobotLogCreateTaskResponse")
public inline fun robotLogCreateTaskResponse(block: RobotLogCreateTaskResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogCreateTaskResponse =
  RobotLogCreateTaskResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotLogCreateTaskResponse.newBuilder()).apply { block() }._build()
/**
 * Creates a modified copy of this [RobotLogCreateTaskResponse] using the [RobotLogCreateTaskResponseKt.Dsl] DSL builder.
 *
 * This function allows you to modify an existing [RobotLogCreateTaskResponse] immutably,
 * returning a new instance with the specified changes.
 *
 * @param block A lambda expression that configures the [RobotLogCreateTaskResponseKt.Dsl] instance
 * @return A new [RobotLogCreateTaskResponse] instance with the applied modifications
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotLogCreateTaskResponse.copy(block: RobotLogCreateTaskResponseKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogCreateTaskResponse =
  RobotLogCreateTaskResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Turns presence into Kotlin nullability: null when response_app_data is unset, otherwise the
 * stored message. Because it is declared on the OrBuilder type, it works on built messages and
 * builders alike. A set but empty RobotLogCreateTaskResponseData is still returned, not null.
 */
public val booster.proto.rpc.Rpc.RobotLogCreateTaskResponseOrBuilder.responseAppDataOrNull: booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData?
  get() = if (hasResponseAppData()) getResponseAppData() else null
