package booster.agent.manager

/**
 * Construct a [OrchestrationOperationResponse] using a DSL.
 *
 * This function constructs a new instance of [OrchestrationOperationResponse] and
 * allows you to define its properties using a [OrchestrationOperationResponseKt.Dsl].
 *
 * @param block A lambda function that receives a [OrchestrationOperationResponseKt.Dsl] instance
 *   on which you can set properties before the message is built.
 * @return An immutable [OrchestrationOperationResponse] instance.
 */
@kotlin.jvm.JvmName("_initializeorchestrationOperationResponse")
inline fun orchestrationOperationResponse(block: OrchestrationOperationResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.OrchestrationOperationResponse =
    OrchestrationOperationResponseKt.Dsl._create(BoosterAgentManager.OrchestrationOperationResponse.newBuilder())
        .apply { block() }._build()

/**
 * Create a modified copy of a [BoosterAgentManager.OrchestrationOperationResponse] using a DSL.
 *
 * This function returns a new [OrchestrationOperationResponse] instance based on
 * the current one, with any modifications specified in the given `block`.
 *
 * @param block A lambda receiver function to modify properties in a
 *   [OrchestrationOperationResponseKt.Dsl].
 * @return A new copy of the original [OrchestrationOperationResponse] with applied modifications.
 */
@kotlin.jvm.JvmSynthetic
inline fun BoosterAgentManager.OrchestrationOperationResponse.copy(block: OrchestrationOperationResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.OrchestrationOperationResponse =
    OrchestrationOperationResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Retrieves the `agentResp` field, if set.
 *
 * This property returns the message if it is available, or `null` if it is not.
 */
val BoosterAgentManager.OrchestrationOperationResponseOrBuilder.agentRespOrNull: BoosterAgentApi.AgentOrchestrationResponse?
  get() {
    // Presence is checked first because getAgentResp() returns the default instance rather than
    // null when the field is unset. An unset response and one set to an empty message would
    // otherwise look the same. The OrBuilder receiver means this works on built messages and on
    // builders still being filled, so a partly built response can be inspected before build().
    return if (hasAgentResp()) getAgentResp() else null
  }
