/*
 * Both builders run a DSL block against a builder and then build: copy starts from toBuilder of
 * the receiver, keeping its fields unless the block changes them, while the initializer starts
 * from an empty newBuilder.
 */
package booster.agent.manager

public inline fun BoosterAgentComponent.AppComponentPostMessageRequest.copy(
    block: @kotlin.ExtensionFunctionType AppComponentPostMessageRequestKt.Dsl.() -> Unit,
): BoosterAgentComponent.AppComponentPostMessageRequest = AppComponentPostMessageRequestKt.Dsl._create(
    this.toBuilder(),
).apply { block() }._build()

public inline fun _initializeappComponentPostMessageRequest(
    block: @kotlin.ExtensionFunctionType AppComponentPostMessageRequestKt.Dsl.() -> Unit,
): BoosterAgentComponent.AppComponentPostMessageRequest = AppComponentPostMessageRequestKt.Dsl._create(
    BoosterAgentComponent.AppComponentPostMessageRequest.newBuilder(),
).apply { block() }._build()

/**
 * Returns null when hasMessage is false, instead of whatever the message getter yields for an
 * unset field.
 */
public val BoosterAgentComponent.AppComponentPostMessageRequestOrBuilder.messageOrNull: com.google.protobuf.Struct?
  get() = if (hasMessage()) {
    message
  } else {
    null
  }
