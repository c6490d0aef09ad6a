/*
 * Provides the entry points that run the response Dsl, plus null-safe reads of its optional
 * fields. agentOrchestrationResponse starts from an empty builder, while copy starts from an
 * existing message's toBuilder. Both apply the caller's block to a Dsl and then build, so the
 * source message is left unchanged. The OrNull extensions work on either a built message or a live
 * builder. They return a field only while it is the active oneof case, and null otherwise, in
 * place of the default instance the plain getter would give.
 */
@file:kotlin.jvm.JvmName("AgentOrchestrationResponseKtKt")

package booster.agent.manager

/**
 * JvmSynthetic hides this from Java callers, and the JvmName gives it a distinct JVM name. The
 * block runs once against a fresh builder, so an empty block yields a response with no operation
 * set.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeagentOrchestrationResponse")
public inline fun agentOrchestrationResponse(block: AgentOrchestrationResponseKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse =
  AgentOrchestrationResponseKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse.newBuilder()).apply { block() }._build()

/**
 * The block runs on a builder seeded from this message, so fields it doesn't touch are kept, and
 * setting a different response field replaces the one carried over. Example: a message holding
 * orchDelete, copied with a block that assigns orchGet, comes back with only orchGet set.
 */
inline fun booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse.copy(block: booster.agent.manager.AgentOrchestrationResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse =
    booster.agent.manager.AgentOrchestrationResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null rather than a default instance when the field is unset, so absent and empty can be
 * told apart with ?. chains. The has check runs first, so the getter is read only when its value
 * is meaningful.
 */
public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchGetTrackDataOrNull: booster.agent.manager.BoosterAgentApi.OrchGetTrackDataResponse?
    get() = if (hasOrchGetTrackData()) getOrchGetTrackData() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchSetTrackDataOrNull: booster.agent.manager.BoosterAgentApi.OrchSetTrackDataResponse?
    get() = if (hasOrchSetTrackData()) getOrchSetTrackData() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchGetAllOrNull: booster.agent.manager.BoosterAgentApi.OrchGetAllResponse?
    get() = if (hasOrchGetAll()) getOrchGetAll() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchGetOrNull: booster.agent.manager.BoosterAgentApi.OrchGetResponse?
    get() = if (hasOrchGet()) getOrchGet() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchCreateOrNull: booster.agent.manager.BoosterAgentApi.OrchCreateResponse?
    get() = if (hasOrchCreate()) getOrchCreate() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchDuplicateOrNull: booster.agent.manager.BoosterAgentApi.OrchDuplicateResponse?
    get() = if (hasOrchDuplicate()) getOrchDuplicate() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchSetNameOrNull: booster.agent.manager.BoosterAgentApi.OrchSetNameResponse?
    get() = if (hasOrchSetName()) getOrchSetName() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchSetActivatedOrNull: booster.agent.manager.BoosterAgentApi.OrchSetActivatedResponse?
    get() = if (hasOrchSetActivated()) getOrchSetActivated() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchDeleteOrNull: booster.agent.manager.BoosterAgentApi.OrchDeleteResponse?
    get() = if (hasOrchDelete()) getOrchDelete() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchGetIconOrNull: booster.agent.manager.BoosterAgentApi.OrchGetIconResponse?
    get() = if (hasOrchGetIcon()) getOrchGetIcon() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchSetIconOrNull: booster.agent.manager.BoosterAgentApi.OrchSetIconResponse?
    get() = if (hasOrchSetIcon()) getOrchSetIcon() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.orchSetShortcutOrNull: booster.agent.manager.BoosterAgentApi.OrchSetShortcutResponse?
    get() = if (hasOrchSetShortcut()) getOrchSetShortcut() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.teachingStartOrNull: booster.agent.manager.BoosterAgentApi.TeachingStartResponse?
    get() = if (hasTeachingStart()) getTeachingStart() else null

public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.teachingStopOrNull: booster.agent.manager.BoosterAgentApi.TeachingStopResponse?
    get() = if (hasTeachingStop()) getTeachingStop() else null

/**
 * As with the properties above, these fields are alternatives, so at most one OrNull property is
 * non-null for a given message or builder.
 */
public val booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponseOrBuilder.shadowOrchExecuteOrNull: booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse?
    get() = if (hasShadowOrchExecute()) getShadowOrchExecute() else null
