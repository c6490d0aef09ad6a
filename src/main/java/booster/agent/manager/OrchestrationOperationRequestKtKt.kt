package booster.agent.manager

/**
 * Construct a [OrchestrationOperationRequest] using a DSL.
 *
 * This function constructs a new instance of [OrchestrationOperationRequest] and
 * allows you to define its properties using a [OrchestrationOperationRequestKt.Dsl].
 *
 * @param block A lambda function that receives a [OrchestrationOperationRequestKt.Dsl] instance
 *   on which you can set properties before the message is built.
 * @return An immutable [OrchestrationOperationRequest] instance.
 */
@kotlin.jvm.JvmName("_initializeorchestrationOperationRequest")
inline fun orchestrationOperationRequest(block: OrchestrationOperationRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.OrchestrationOperationRequest =
    OrchestrationOperationRequestKt.Dsl._create(BoosterAgentManager.OrchestrationOperationRequest.newBuilder())
        .apply { block() }._build()

/**
 * Create a modified copy of a [BoosterAgentManager.OrchestrationOperationRequest] using a DSL.
 *
 * This function returns a new [OrchestrationOperationRequest] instance based on
 * the current one, with any modifications specified in the given `block`.
 *
 * @param block A lambda receiver function to modify properties in a
 *   [OrchestrationOperationRequestKt.Dsl].
 * @return A new copy of the original [OrchestrationOperationRequest] with applied modifications.
 */
@kotlin.jvm.JvmSynthetic
inline fun BoosterAgentManager.OrchestrationOperationRequest.copy(block: OrchestrationOperationRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.OrchestrationOperationRequest =
    OrchestrationOperationRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Retrieves the `agentReq` field, if set.
 *
 * This property returns the message if it is available, or `null` if it is not.
 */
val BoosterAgentManager.OrchestrationOperationRequestOrBuilder.agentReqOrNull: BoosterAgentApi.AgentOrchestrationRequest?
  get() {
    // Presence is checked first because getAgentReq() on an unset field returns the default
    // instance rather than null. Without the check, callers could not tell an unset agentReq from
    // one set to an empty message. The OrBuilder receiver lets this work on both built messages
    // and builders that are still being filled.
    return if (hasAgentReq()) getAgentReq() else null
  }
