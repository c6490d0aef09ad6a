/*
 * Provides top-level entry points for AgentOrchestrationRequest: one builds a new message from a
 * DSL block, one makes an altered copy of an existing message, and a set of nullable read
 * accessors covers each member of the operation choice. Both builders pass a builder to
 * AgentOrchestrationRequestKt.Dsl._create, run the block on it and call _build. Because of that,
 * the block's last assignment within the choice is the one kept.
 */
package booster.agent.manager

/**
 * Starts from an empty builder, so an empty block yields a request whose operationCase is
 * OPERATION_NOT_SET; the JVM name gives Java callers a distinct method name.
 */
@kotlin.jvm.JvmName("_initializeagentOrchestrationRequest")
public inline fun agentOrchestrationRequest(block: booster.agent.manager.AgentOrchestrationRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest =
  AgentOrchestrationRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest.newBuilder()).apply { block() }._build()

/**
 * Begins from toBuilder of the receiver, so the current member carries over unless the block
 * assigns or clears one; the receiver itself stays unchanged and a new message is returned. Hidden
 * from Java callers.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest.copy(block: booster.agent.manager.AgentOrchestrationRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest =
  AgentOrchestrationRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when orchGetAll is not the selected member, instead of the default instance; the
 * receiver type covers both built messages and builders.
 */
public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchGetAllOrNull: booster.agent.manager.BoosterAgentApi.OrchGetAllRequest?
  get() = if (hasOrchGetAll()) getOrchGetAll() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchGetOrNull: booster.agent.manager.BoosterAgentApi.OrchGetRequest?
  get() = if (hasOrchGet()) getOrchGet() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchCreateOrNull: booster.agent.manager.BoosterAgentApi.OrchCreateRequest?
  get() = if (hasOrchCreate()) getOrchCreate() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchDuplicateOrNull: booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest?
  get() = if (hasOrchDuplicate()) getOrchDuplicate() else null

/**
 * With shadowOrchExecute selected, this returns it while every other OrNull accessor here returns
 * null.
 */
public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.shadowOrchExecuteOrNull: booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteRequest?
  get() = if (hasShadowOrchExecute()) getShadowOrchExecute() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.teachingStartOrNull: booster.agent.manager.BoosterAgentApi.TeachingStartRequest?
  get() = if (hasTeachingStart()) getTeachingStart() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.teachingStopOrNull: booster.agent.manager.BoosterAgentApi.TeachingStopRequest?
  get() = if (hasTeachingStop()) getTeachingStop() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchGetIconOrNull: booster.agent.manager.BoosterAgentApi.OrchGetIconRequest?
  get() = if (hasOrchGetIcon()) getOrchGetIcon() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchSetIconOrNull: booster.agent.manager.BoosterAgentApi.OrchSetIconRequest?
  get() = if (hasOrchSetIcon()) getOrchSetIcon() else null

/**
 * A member set to an empty request still counts as present, so this returns that empty message,
 * not null.
 */
public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchSetNameOrNull: booster.agent.manager.BoosterAgentApi.OrchSetNameRequest?
  get() = if (hasOrchSetName()) getOrchSetName() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchSetShortcutOrNull: booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest?
  get() = if (hasOrchSetShortcut()) getOrchSetShortcut() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchDeleteOrNull: booster.agent.manager.BoosterAgentApi.OrchDeleteRequest?
  get() = if (hasOrchDelete()) getOrchDelete() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchSetActivatedOrNull: booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest?
  get() = if (hasOrchSetActivated()) getOrchSetActivated() else null

public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchGetTrackDataOrNull: booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest?
  get() = if (hasOrchGetTrackData()) getOrchGetTrackData() else null

/**
 * Inline, so each use expands to the has check and getter at the call site with no extra call.
 */
public inline val booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequestOrBuilder.orchSetTrackDataOrNull: booster.agent.manager.BoosterAgentApi.OrchSetTrackDataRequest?
  get() = if (hasOrchSetTrackData()) getOrchSetTrackData() else null
