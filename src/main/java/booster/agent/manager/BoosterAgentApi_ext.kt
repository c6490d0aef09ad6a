/*
 * Gives every agent API message type a Companion invoke that builds it, plus a copy helper, and on
 * some types a presence getter, all of which go through the message's Internal counterpart. Every
 * invoke follows the same order: create a fresh Internal object, run the caller's block on it as a
 * Builder, call checkRequiredFields, then return that same object typed as the public message. The
 * copy and presence helpers first convert the receiver with asInternal, then call copyInternal or
 * read _presence on the result. No state is kept between calls, because each invoke works on its
 * own new instance and the helpers hold no fields.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

// Builder-style helpers for the agent API messages: copy with changes, field presence and construction.

public fun AgentRequest.copy(body: AgentRequest.Builder.() -> Unit = {}): AgentRequest =
    asInternal().copyInternal(body)

/**
 * A computed getter: each read calls asInternal again and returns its _presence. This extension
 * caches nothing on the public object.
 */
public val AgentRequest.presence: AgentRequestPresence
    get() = asInternal()._presence

/**
 * Marked operator so that AgentRequest { ... } reads like a constructor call on the companion.
 * Unlike copy, the block has no default here. An empty block still compiles and goes straight to
 * checkRequiredFields.
 */
public operator fun AgentRequest.Companion.invoke(body: AgentRequest.Builder.() -> Unit): AgentRequest {
    // Each call creates its own instance, so the block always starts from a newly constructed
    // object and never from an earlier message.
    val internal = AgentRequestInternal()
    // The block runs with the Internal object as receiver, which compiles only because
    // AgentRequestInternal is an AgentRequest.Builder. If the block throws, the half-filled object
    // is dropped and the exception reaches the caller.
    internal.body()
    // Runs after the block, so it sees every assignment the block made. Placing it before the
    // block would check an object nobody had filled yet. If it throws, invoke returns nothing.
    internal.checkRequiredFields()
    // The checked object itself is returned as an AgentRequest, which means the Internal type is
    // also a subtype of the public message. No separate object is made at this step.
    return internal
}

/**
 * Same asInternal and copyInternal delegation as the other copy helpers. AgentResponse gets no
 * presence extension here, so callers cannot read its presence through this code.
 */
public fun AgentResponse.copy(body: AgentResponse.Builder.() -> Unit = {}): AgentResponse =
    asInternal().copyInternal(body)

/**
 * Example: AgentResponse { } creates an AgentResponseInternal, runs the empty block, checks
 * required fields and returns that object typed as AgentResponse.
 */
public operator fun AgentResponse.Companion.invoke(body: AgentResponse.Builder.() -> Unit): AgentResponse {
    val internal = AgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * OrchestrationTrackInfo, like AgentResponse, has copy and invoke but no presence getter here.
 */
public fun OrchestrationTrackInfo.copy(body: OrchestrationTrackInfo.Builder.() -> Unit = {}): OrchestrationTrackInfo =
    asInternal().copyInternal(body)

/**
 * When this is called inside another message's block, its own checkRequiredFields runs before it
 * returns. An error in the inner OrchestrationTrackInfo therefore surfaces before the outer
 * message reaches its check.
 */
public operator fun OrchestrationTrackInfo.Companion.invoke(body: OrchestrationTrackInfo.Builder.() -> Unit): OrchestrationTrackInfo {
    val internal = OrchestrationTrackInfoInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchestrationInfo.copy(body: OrchestrationInfo.Builder.() -> Unit = {}): OrchestrationInfo =
    asInternal().copyInternal(body)

/**
 * Builds an OrchestrationInfo by the same create, fill, check, return steps as the other invoke
 * helpers. The result has no presence extension here.
 */
public operator fun OrchestrationInfo.Companion.invoke(body: OrchestrationInfo.Builder.() -> Unit): OrchestrationInfo {
    val internal = OrchestrationInfoInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun JointAnglesUpperBodyFrame.copy(body: JointAnglesUpperBodyFrame.Builder.() -> Unit = {}): JointAnglesUpperBodyFrame =
    asInternal().copyInternal(body)

/**
 * Inside the block the receiver is typed as JointAnglesUpperBodyFrame.Builder, so only Builder
 * members and the caller's own scope are reachable. The finished frame is checked before it is
 * handed back.
 */
public operator fun JointAnglesUpperBodyFrame.Companion.invoke(body: JointAnglesUpperBodyFrame.Builder.() -> Unit): JointAnglesUpperBodyFrame {
    val internal = JointAnglesUpperBodyFrameInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchestrationTrackContent.copy(body: OrchestrationTrackContent.Builder.() -> Unit = {}): OrchestrationTrackContent =
    asInternal().copyInternal(body)

/**
 * OrchestrationTrackContentInternal is filled and checked in that order. Swapping the two steps
 * would validate an object the block had not yet touched.
 */
public operator fun OrchestrationTrackContent.Companion.invoke(body: OrchestrationTrackContent.Builder.() -> Unit): OrchestrationTrackContent {
    val internal = OrchestrationTrackContentInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetAllRequest.copy(body: OrchGetAllRequest.Builder.() -> Unit = {}): OrchGetAllRequest =
    asInternal().copyInternal(body)

/**
 * OrchGetAllRequest {} is enough when nothing needs setting, because the check still runs on the
 * untouched object.
 */
public operator fun OrchGetAllRequest.Companion.invoke(body: OrchGetAllRequest.Builder.() -> Unit): OrchGetAllRequest {
    val internal = OrchGetAllRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetAllResponse.copy(body: OrchGetAllResponse.Builder.() -> Unit = {}): OrchGetAllResponse =
    asInternal().copyInternal(body)

/**
 * Same construction path for OrchGetAllResponse. A throw from the block or from
 * checkRequiredFields leaves the caller with no response object.
 */
public operator fun OrchGetAllResponse.Companion.invoke(body: OrchGetAllResponse.Builder.() -> Unit): OrchGetAllResponse {
    val internal = OrchGetAllResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetRequest.copy(body: OrchGetRequest.Builder.() -> Unit = {}): OrchGetRequest =
    asInternal().copyInternal(body)

/**
 * Reads OrchGetRequestPresence from the Internal object's _presence. OrchGetAllRequest above has
 * no such property, so presence is offered only for some messages.
 */
public val OrchGetRequest.presence: OrchGetRequestPresence
    get() = asInternal()._presence

/**
 * Builds an OrchGetRequest: the block fills a new OrchGetRequestInternal, and that same object is
 * checked and then returned.
 */
public operator fun OrchGetRequest.Companion.invoke(body: OrchGetRequest.Builder.() -> Unit): OrchGetRequest {
    val internal = OrchGetRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetResponse.copy(body: OrchGetResponse.Builder.() -> Unit = {}): OrchGetResponse =
    asInternal().copyInternal(body)

/**
 * Each access goes through asInternal, so reading presence twice repeats the conversion rather
 * than reusing a stored value.
 */
public val OrchGetResponse.presence: OrchGetResponsePresence
    get() = asInternal()._presence

/**
 * OrchGetResponse is constructed the same way. Callers get the Internal object back under the
 * public type, not a wrapper around it.
 */
public operator fun OrchGetResponse.Companion.invoke(body: OrchGetResponse.Builder.() -> Unit): OrchGetResponse {
    val internal = OrchGetResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchCreateRequest.copy(body: OrchCreateRequest.Builder.() -> Unit = {}): OrchCreateRequest =
    asInternal().copyInternal(body)

/**
 * Presence for OrchCreateRequest is read live from _presence, not captured when the request was
 * built by invoke.
 */
public val OrchCreateRequest.presence: OrchCreateRequestPresence
    get() = asInternal()._presence

/**
 * Fresh OrchCreateRequestInternal per call, so concurrent callers each fill their own instance.
 */
public operator fun OrchCreateRequest.Companion.invoke(body: OrchCreateRequest.Builder.() -> Unit): OrchCreateRequest {
    val internal = OrchCreateRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchCreateResponse.copy(body: OrchCreateResponse.Builder.() -> Unit = {}): OrchCreateResponse =
    asInternal().copyInternal(body)

public val OrchCreateResponse.presence: OrchCreateResponsePresence
    get() = asInternal()._presence

/**
 * OrchCreateResponse construction: block first, then checkRequiredFields, then the same object is
 * returned.
 */
public operator fun OrchCreateResponse.Companion.invoke(body: OrchCreateResponse.Builder.() -> Unit): OrchCreateResponse {
    val internal = OrchCreateResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetActivatedRequest.copy(body: OrchSetActivatedRequest.Builder.() -> Unit = {}): OrchSetActivatedRequest =
    asInternal().copyInternal(body)

/**
 * OrchSetActivatedRequest exposes presence the same way: asInternal, then _presence.
 */
public val OrchSetActivatedRequest.presence: OrchSetActivatedRequestPresence
    get() = asInternal()._presence

/**
 * The block may assign fields in any order; only the state after it finishes reaches
 * checkRequiredFields.
 */
public operator fun OrchSetActivatedRequest.Companion.invoke(body: OrchSetActivatedRequest.Builder.() -> Unit): OrchSetActivatedRequest {
    val internal = OrchSetActivatedRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetActivatedResponse.copy(body: OrchSetActivatedResponse.Builder.() -> Unit = {}): OrchSetActivatedResponse =
    asInternal().copyInternal(body)

public val OrchSetActivatedResponse.presence: OrchSetActivatedResponsePresence
    get() = asInternal()._presence

/**
 * Builds OrchSetActivatedResponse with the shared four-step pattern.
 */
public operator fun OrchSetActivatedResponse.Companion.invoke(body: OrchSetActivatedResponse.Builder.() -> Unit): OrchSetActivatedResponse {
    val internal = OrchSetActivatedResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetIconRequest.copy(body: OrchGetIconRequest.Builder.() -> Unit = {}): OrchGetIconRequest =
    asInternal().copyInternal(body)

/**
 * Presence view for OrchGetIconRequest, read on each access from the converted Internal object.
 */
public val OrchGetIconRequest.presence: OrchGetIconRequestPresence
    get() = asInternal()._presence

/**
 * OrchGetIconRequest { ... } fills and checks a new OrchGetIconRequestInternal before returning
 * it.
 */
public operator fun OrchGetIconRequest.Companion.invoke(body: OrchGetIconRequest.Builder.() -> Unit): OrchGetIconRequest {
    val internal = OrchGetIconRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * OrchGetIconResponse, unlike its request, has no presence getter here, so callers have only copy
 * and invoke for it.
 */
public fun OrchGetIconResponse.copy(body: OrchGetIconResponse.Builder.() -> Unit = {}): OrchGetIconResponse =
    asInternal().copyInternal(body)

public operator fun OrchGetIconResponse.Companion.invoke(body: OrchGetIconResponse.Builder.() -> Unit): OrchGetIconResponse {
    val internal = OrchGetIconResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetIconRequest.copy(body: OrchSetIconRequest.Builder.() -> Unit = {}): OrchSetIconRequest =
    asInternal().copyInternal(body)

public val OrchSetIconRequest.presence: OrchSetIconRequestPresence
    get() = asInternal()._presence

/**
 * OrchSetIconRequest construction follows the same order, so a required field must be set inside
 * the block, because nothing can be added after checkRequiredFields has run.
 */
public operator fun OrchSetIconRequest.Companion.invoke(body: OrchSetIconRequest.Builder.() -> Unit): OrchSetIconRequest {
    val internal = OrchSetIconRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetIconResponse.copy(body: OrchSetIconResponse.Builder.() -> Unit = {}): OrchSetIconResponse =
    asInternal().copyInternal(body)

public val OrchSetIconResponse.presence: OrchSetIconResponsePresence
    get() = asInternal()._presence

/**
 * OrchSetIconResponse is filled, checked and returned as the same object.
 */
public operator fun OrchSetIconResponse.Companion.invoke(body: OrchSetIconResponse.Builder.() -> Unit): OrchSetIconResponse {
    val internal = OrchSetIconResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetNameRequest.copy(body: OrchSetNameRequest.Builder.() -> Unit = {}): OrchSetNameRequest =
    asInternal().copyInternal(body)

public val OrchSetNameRequest.presence: OrchSetNameRequestPresence
    get() = asInternal()._presence

/**
 * Builds OrchSetNameRequest. An exception from the caller's block skips the check entirely and
 * propagates.
 */
public operator fun OrchSetNameRequest.Companion.invoke(body: OrchSetNameRequest.Builder.() -> Unit): OrchSetNameRequest {
    val internal = OrchSetNameRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetNameResponse.copy(body: OrchSetNameResponse.Builder.() -> Unit = {}): OrchSetNameResponse =
    asInternal().copyInternal(body)

public val OrchSetNameResponse.presence: OrchSetNameResponsePresence
    get() = asInternal()._presence

/**
 * OrchSetNameResponse gets the same construction. Its presence getter just above reads from the
 * same kind of Internal object this creates.
 */
public operator fun OrchSetNameResponse.Companion.invoke(body: OrchSetNameResponse.Builder.() -> Unit): OrchSetNameResponse {
    val internal = OrchSetNameResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetShortcutRequest.copy(body: OrchSetShortcutRequest.Builder.() -> Unit = {}): OrchSetShortcutRequest =
    asInternal().copyInternal(body)

public val OrchSetShortcutRequest.presence: OrchSetShortcutRequestPresence
    get() = asInternal()._presence

/**
 * OrchSetShortcutRequest construction: new Internal object, caller's block, required-field check,
 * return.
 */
public operator fun OrchSetShortcutRequest.Companion.invoke(body: OrchSetShortcutRequest.Builder.() -> Unit): OrchSetShortcutRequest {
    val internal = OrchSetShortcutRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetShortcutResponse.copy(body: OrchSetShortcutResponse.Builder.() -> Unit = {}): OrchSetShortcutResponse =
    asInternal().copyInternal(body)

public val OrchSetShortcutResponse.presence: OrchSetShortcutResponsePresence
    get() = asInternal()._presence

/**
 * Same pattern for OrchSetShortcutResponse. The block's receiver is the Builder view of the new
 * object.
 */
public operator fun OrchSetShortcutResponse.Companion.invoke(body: OrchSetShortcutResponse.Builder.() -> Unit): OrchSetShortcutResponse {
    val internal = OrchSetShortcutResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Copy starts from an existing OrchDuplicateRequest via asInternal, while invoke below starts from
 * a new OrchDuplicateRequestInternal. The two paths share no instance.
 */
public fun OrchDuplicateRequest.copy(body: OrchDuplicateRequest.Builder.() -> Unit = {}): OrchDuplicateRequest =
    asInternal().copyInternal(body)

public val OrchDuplicateRequest.presence: OrchDuplicateRequestPresence
    get() = asInternal()._presence

/**
 * Builds an OrchDuplicateRequest and checks it after the block has run.
 */
public operator fun OrchDuplicateRequest.Companion.invoke(body: OrchDuplicateRequest.Builder.() -> Unit): OrchDuplicateRequest {
    val internal = OrchDuplicateRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchDuplicateResponse.copy(body: OrchDuplicateResponse.Builder.() -> Unit = {}): OrchDuplicateResponse =
    asInternal().copyInternal(body)

public val OrchDuplicateResponse.presence: OrchDuplicateResponsePresence
    get() = asInternal()._presence

public operator fun OrchDuplicateResponse.Companion.invoke(body: OrchDuplicateResponse.Builder.() -> Unit): OrchDuplicateResponse {
    val internal = OrchDuplicateResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchDeleteRequest.copy(body: OrchDeleteRequest.Builder.() -> Unit = {}): OrchDeleteRequest =
    asInternal().copyInternal(body)

public val OrchDeleteRequest.presence: OrchDeleteRequestPresence
    get() = asInternal()._presence

/**
 * OrchDeleteRequest construction follows the shared order, and its check sees only what the block
 * set.
 */
public operator fun OrchDeleteRequest.Companion.invoke(body: OrchDeleteRequest.Builder.() -> Unit): OrchDeleteRequest {
    val internal = OrchDeleteRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * OrchDeleteResponse has copy and invoke but no presence getter here.
 */
public fun OrchDeleteResponse.copy(body: OrchDeleteResponse.Builder.() -> Unit = {}): OrchDeleteResponse =
    asInternal().copyInternal(body)

public operator fun OrchDeleteResponse.Companion.invoke(body: OrchDeleteResponse.Builder.() -> Unit): OrchDeleteResponse {
    val internal = OrchDeleteResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetTrackDataRequest.copy(body: OrchGetTrackDataRequest.Builder.() -> Unit = {}): OrchGetTrackDataRequest =
    asInternal().copyInternal(body)

public val OrchGetTrackDataRequest.presence: OrchGetTrackDataRequestPresence
    get() = asInternal()._presence

/**
 * OrchGetTrackDataRequest is built from a fresh Internal object and validated before return.
 */
public operator fun OrchGetTrackDataRequest.Companion.invoke(body: OrchGetTrackDataRequest.Builder.() -> Unit): OrchGetTrackDataRequest {
    val internal = OrchGetTrackDataRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchGetTrackDataResponse.copy(body: OrchGetTrackDataResponse.Builder.() -> Unit = {}): OrchGetTrackDataResponse =
    asInternal().copyInternal(body)

public val OrchGetTrackDataResponse.presence: OrchGetTrackDataResponsePresence
    get() = asInternal()._presence

/**
 * OrchGetTrackDataResponse construction: fill, check, return the same object.
 */
public operator fun OrchGetTrackDataResponse.Companion.invoke(body: OrchGetTrackDataResponse.Builder.() -> Unit): OrchGetTrackDataResponse {
    val internal = OrchGetTrackDataResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetTrackDataRequest.copy(body: OrchSetTrackDataRequest.Builder.() -> Unit = {}): OrchSetTrackDataRequest =
    asInternal().copyInternal(body)

public val OrchSetTrackDataRequest.presence: OrchSetTrackDataRequestPresence
    get() = asInternal()._presence

/**
 * OrchSetTrackDataRequest follows the same steps. Setting fields after invoke returns bypasses
 * checkRequiredFields, since the check has already run.
 */
public operator fun OrchSetTrackDataRequest.Companion.invoke(body: OrchSetTrackDataRequest.Builder.() -> Unit): OrchSetTrackDataRequest {
    val internal = OrchSetTrackDataRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OrchSetTrackDataResponse.copy(body: OrchSetTrackDataResponse.Builder.() -> Unit = {}): OrchSetTrackDataResponse =
    asInternal().copyInternal(body)

public val OrchSetTrackDataResponse.presence: OrchSetTrackDataResponsePresence
    get() = asInternal()._presence

/**
 * Builds OrchSetTrackDataResponse with the shared pattern.
 */
public operator fun OrchSetTrackDataResponse.Companion.invoke(body: OrchSetTrackDataResponse.Builder.() -> Unit): OrchSetTrackDataResponse {
    val internal = OrchSetTrackDataResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun TeachingStartRequest.copy(body: TeachingStartRequest.Builder.() -> Unit = {}): TeachingStartRequest =
    asInternal().copyInternal(body)

public val TeachingStartRequest.presence: TeachingStartRequestPresence
    get() = asInternal()._presence

/**
 * TeachingStartRequest construction; its presence getter above reads _presence from this same kind
 * of Internal object.
 */
public operator fun TeachingStartRequest.Companion.invoke(body: TeachingStartRequest.Builder.() -> Unit): TeachingStartRequest {
    val internal = TeachingStartRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun TeachingStartResponse.copy(body: TeachingStartResponse.Builder.() -> Unit = {}): TeachingStartResponse =
    asInternal().copyInternal(body)

public operator fun TeachingStartResponse.Companion.invoke(body: TeachingStartResponse.Builder.() -> Unit): TeachingStartResponse {
    val internal = TeachingStartResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun TeachingStopRequest.copy(body: TeachingStopRequest.Builder.() -> Unit = {}): TeachingStopRequest =
    asInternal().copyInternal(body)

/**
 * TeachingStopRequest has no presence getter here, unlike TeachingStartRequest, but it is built
 * the same way.
 */
public operator fun TeachingStopRequest.Companion.invoke(body: TeachingStopRequest.Builder.() -> Unit): TeachingStopRequest {
    val internal = TeachingStopRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun TeachingStopResponse.copy(body: TeachingStopResponse.Builder.() -> Unit = {}): TeachingStopResponse =
    asInternal().copyInternal(body)

/**
 * TeachingStopResponse is filled by the block, checked, then returned under its public type.
 */
public operator fun TeachingStopResponse.Companion.invoke(body: TeachingStopResponse.Builder.() -> Unit): TeachingStopResponse {
    val internal = TeachingStopResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun ShadowOrchExecuteRequest.copy(body: ShadowOrchExecuteRequest.Builder.() -> Unit = {}): ShadowOrchExecuteRequest =
    asInternal().copyInternal(body)

public val ShadowOrchExecuteRequest.presence: ShadowOrchExecuteRequestPresence
    get() = asInternal()._presence

/**
 * ShadowOrchExecuteRequest construction: the block's edits land on a new
 * ShadowOrchExecuteRequestInternal, which is then checked.
 */
public operator fun ShadowOrchExecuteRequest.Companion.invoke(body: ShadowOrchExecuteRequest.Builder.() -> Unit): ShadowOrchExecuteRequest {
    val internal = ShadowOrchExecuteRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun ShadowOrchExecuteResponse.copy(body: ShadowOrchExecuteResponse.Builder.() -> Unit = {}): ShadowOrchExecuteResponse =
    asInternal().copyInternal(body)

/**
 * ShadowOrchExecuteResponse has no presence getter here. Building it still runs
 * checkRequiredFields after the block.
 */
public operator fun ShadowOrchExecuteResponse.Companion.invoke(body: ShadowOrchExecuteResponse.Builder.() -> Unit): ShadowOrchExecuteResponse {
    val internal = ShadowOrchExecuteResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun AgentOrchestrationRequest.copy(body: AgentOrchestrationRequest.Builder.() -> Unit = {}): AgentOrchestrationRequest =
    asInternal().copyInternal(body)

/**
 * AgentOrchestrationRequest { ... } returns its Internal object directly once the check has run.
 */
public operator fun AgentOrchestrationRequest.Companion.invoke(body: AgentOrchestrationRequest.Builder.() -> Unit): AgentOrchestrationRequest {
    val internal = AgentOrchestrationRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun AgentOrchestrationResponse.copy(body: AgentOrchestrationResponse.Builder.() -> Unit = {}): AgentOrchestrationResponse =
    asInternal().copyInternal(body)

/**
 * Same construction order for AgentOrchestrationResponse.
 */
public operator fun AgentOrchestrationResponse.Companion.invoke(body: AgentOrchestrationResponse.Builder.() -> Unit): AgentOrchestrationResponse {
    val internal = AgentOrchestrationResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun AgentManagementRequest.copy(body: AgentManagementRequest.Builder.() -> Unit = {}): AgentManagementRequest =
    asInternal().copyInternal(body)

public val AgentManagementRequest.presence: AgentManagementRequestPresence
    get() = asInternal()._presence

/**
 * AgentManagementRequest construction; presence for it is available through the getter just above.
 */
public operator fun AgentManagementRequest.Companion.invoke(body: AgentManagementRequest.Builder.() -> Unit): AgentManagementRequest {
    val internal = AgentManagementRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun AgentManagementResponse.copy(body: AgentManagementResponse.Builder.() -> Unit = {}): AgentManagementResponse =
    asInternal().copyInternal(body)

/**
 * AgentManagementResponse is built and checked the same way, with no presence getter here.
 */
public operator fun AgentManagementResponse.Companion.invoke(body: AgentManagementResponse.Builder.() -> Unit): AgentManagementResponse {
    val internal = AgentManagementResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun GetAgentUiComponentListRequest.copy(body: GetAgentUiComponentListRequest.Builder.() -> Unit = {}): GetAgentUiComponentListRequest =
    asInternal().copyInternal(body)

/**
 * GetAgentUiComponentListRequest {} builds one with nothing set, and checkRequiredFields still
 * runs on it.
 */
public operator fun GetAgentUiComponentListRequest.Companion.invoke(body: GetAgentUiComponentListRequest.Builder.() -> Unit): GetAgentUiComponentListRequest {
    val internal = GetAgentUiComponentListRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun GetAgentUiComponentListResponse.copy(body: GetAgentUiComponentListResponse.Builder.() -> Unit = {}): GetAgentUiComponentListResponse =
    asInternal().copyInternal(body)

/**
 * Same four steps for GetAgentUiComponentListResponse.
 */
public operator fun GetAgentUiComponentListResponse.Companion.invoke(body: GetAgentUiComponentListResponse.Builder.() -> Unit): GetAgentUiComponentListResponse {
    val internal = GetAgentUiComponentListResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun GetShortcutListInnerRequest.copy(body: GetShortcutListInnerRequest.Builder.() -> Unit = {}): GetShortcutListInnerRequest =
    asInternal().copyInternal(body)

/**
 * GetShortcutListInnerRequest construction: new Internal object, block, check, return.
 */
public operator fun GetShortcutListInnerRequest.Companion.invoke(body: GetShortcutListInnerRequest.Builder.() -> Unit): GetShortcutListInnerRequest {
    val internal = GetShortcutListInnerRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun GetShortcutListInnerResponse.copy(body: GetShortcutListInnerResponse.Builder.() -> Unit = {}): GetShortcutListInnerResponse =
    asInternal().copyInternal(body)

/**
 * GetShortcutListInnerResponse follows the same order and has no presence getter here.
 */
public operator fun GetShortcutListInnerResponse.Companion.invoke(body: GetShortcutListInnerResponse.Builder.() -> Unit): GetShortcutListInnerResponse {
    val internal = GetShortcutListInnerResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OnComponentClickRequest.copy(body: OnComponentClickRequest.Builder.() -> Unit = {}): OnComponentClickRequest =
    asInternal().copyInternal(body)

public val OnComponentClickRequest.presence: OnComponentClickRequestPresence
    get() = asInternal()._presence

/**
 * OnComponentClickRequest is filled by the caller's block and validated before the caller sees it.
 */
public operator fun OnComponentClickRequest.Companion.invoke(body: OnComponentClickRequest.Builder.() -> Unit): OnComponentClickRequest {
    val internal = OnComponentClickRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OnComponentClickResponse.copy(body: OnComponentClickResponse.Builder.() -> Unit = {}): OnComponentClickResponse =
    asInternal().copyInternal(body)

public val OnComponentClickResponse.presence: OnComponentClickResponsePresence
    get() = asInternal()._presence

/**
 * OnComponentClickResponse construction; its presence is read later through the getter above, not
 * stored by invoke.
 */
public operator fun OnComponentClickResponse.Companion.invoke(body: OnComponentClickResponse.Builder.() -> Unit): OnComponentClickResponse {
    val internal = OnComponentClickResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OnInputDialogClickRequest.copy(body: OnInputDialogClickRequest.Builder.() -> Unit = {}): OnInputDialogClickRequest =
    asInternal().copyInternal(body)

public val OnInputDialogClickRequest.presence: OnInputDialogClickRequestPresence
    get() = asInternal()._presence

/**
 * Builds OnInputDialogClickRequest with the shared fill-then-check order.
 */
public operator fun OnInputDialogClickRequest.Companion.invoke(body: OnInputDialogClickRequest.Builder.() -> Unit): OnInputDialogClickRequest {
    val internal = OnInputDialogClickRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun OnInputDialogClickResponse.copy(body: OnInputDialogClickResponse.Builder.() -> Unit = {}): OnInputDialogClickResponse =
    asInternal().copyInternal(body)

public val OnInputDialogClickResponse.presence: OnInputDialogClickResponsePresence
    get() = asInternal()._presence

/**
 * OnInputDialogClickResponse is returned as the same Internal object the block filled.
 */
public operator fun OnInputDialogClickResponse.Companion.invoke(body: OnInputDialogClickResponse.Builder.() -> Unit): OnInputDialogClickResponse {
    val internal = OnInputDialogClickResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun AgentUiRequest.copy(body: AgentUiRequest.Builder.() -> Unit = {}): AgentUiRequest =
    asInternal().copyInternal(body)

/**
 * AgentUiRequest has copy and invoke only. Building it runs the block and then
 * checkRequiredFields.
 */
public operator fun AgentUiRequest.Companion.invoke(body: AgentUiRequest.Builder.() -> Unit): AgentUiRequest {
    val internal = AgentUiRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

public fun AgentUiResponse.copy(body: AgentUiResponse.Builder.() -> Unit = {}): AgentUiResponse =
    asInternal().copyInternal(body)

/**
 * AgentUiResponse follows the same order as every other invoke here: a failed check or a throwing
 * block means no response object reaches the caller.
 */
public operator fun AgentUiResponse.Companion.invoke(body: AgentUiResponse.Builder.() -> Unit): AgentUiResponse {
    val internal = AgentUiResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}
