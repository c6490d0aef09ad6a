/*
 * Top-level entry points for the DSL: building a new message, copying an existing one with
 * changes, and reading the payload variants as nullable values.
 */
package booster.agent.manager

/**
 * Starts from an empty builder, runs block on the Dsl and builds the result.
 */
@kotlin.jvm.JvmName("_initializescheduledActionPayload")
@kotlin.jvm.JvmSynthetic
public inline fun scheduledActionPayload(block: ScheduledActionPayloadKt.Dsl.() -> Unit): BoosterAgentManager.ScheduledActionPayload =
    ScheduledActionPayloadKt.Dsl._create(BoosterAgentManager.ScheduledActionPayload.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's builder, so fields the block leaves alone keep their current values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.ScheduledActionPayload.copy(block: ScheduledActionPayloadKt.Dsl.() -> Unit): BoosterAgentManager.ScheduledActionPayload =
    ScheduledActionPayloadKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null rather than the getter's default when the variant is not set.
 */
public val BoosterAgentManager.ScheduledActionPayloadOrBuilder.orchestrationOperationOrNull: BoosterAgentManager.OrchestrationOperationRequest?
    get() = if (hasOrchestrationOperation()) getOrchestrationOperation() else null

/**
 * Returns null rather than the getter's default when sendToAgent is not set.
 */
public val BoosterAgentManager.ScheduledActionPayloadOrBuilder.sendToAgentOrNull: BoosterAgentManager.SendToAgentRequest?
    get() = if (hasSendToAgent()) getSendToAgent() else null
