package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

/**
 * Lets callers write FileUploadCreateRequest { ... }. The builder body runs on a fresh internal
 * instance, and checkRequiredFields runs once, only after the whole body has finished. Fields may
 * therefore be set in any order, and no half-built object is checked. Every invoke in this file
 * follows the same pattern.
 */
public inline operator fun FileUploadCreateRequest.Companion.invoke(body: FileUploadCreateRequest.Builder.() -> Unit): FileUploadCreateRequest =
    FileUploadCreateRequestInternal().apply(body).also { it.checkRequiredFields() }

/**
 * Makes a modified copy through copyInternal on the internal form. With the default empty body, no
 * field is changed. This path does not call checkRequiredFields itself; any check is left to
 * copyInternal. Every copy in this file has this shape.
 */
public fun FileUploadCreateRequest.copy(body: FileUploadCreateRequest.Builder.() -> Unit = {}): FileUploadCreateRequest =
    asInternal().copyInternal(body)

/**
 * Responses are built the same way as requests, so a response passes the same required-field check
 * before invoke returns it.
 */
public inline operator fun FileUploadCreateResponse.Companion.invoke(body: FileUploadCreateResponse.Builder.() -> Unit): FileUploadCreateResponse =
    FileUploadCreateResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun FileUploadCreateResponse.copy(body: FileUploadCreateResponse.Builder.() -> Unit = {}): FileUploadCreateResponse =
    asInternal().copyInternal(body)

public inline operator fun FileUploadWriteRequest.Companion.invoke(body: FileUploadWriteRequest.Builder.() -> Unit): FileUploadWriteRequest =
    FileUploadWriteRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun FileUploadWriteRequest.copy(body: FileUploadWriteRequest.Builder.() -> Unit = {}): FileUploadWriteRequest =
    asInternal().copyInternal(body)

public inline operator fun FileUploadWriteResponse.Companion.invoke(body: FileUploadWriteResponse.Builder.() -> Unit): FileUploadWriteResponse =
    FileUploadWriteResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun FileUploadWriteResponse.copy(body: FileUploadWriteResponse.Builder.() -> Unit = {}): FileUploadWriteResponse =
    asInternal().copyInternal(body)

public inline operator fun FileUploadStatusRequest.Companion.invoke(body: FileUploadStatusRequest.Builder.() -> Unit): FileUploadStatusRequest =
    FileUploadStatusRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun FileUploadStatusRequest.copy(body: FileUploadStatusRequest.Builder.() -> Unit = {}): FileUploadStatusRequest =
    asInternal().copyInternal(body)

public inline operator fun FileUploadStatusResponse.Companion.invoke(body: FileUploadStatusResponse.Builder.() -> Unit): FileUploadStatusResponse =
    FileUploadStatusResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun FileUploadStatusResponse.copy(body: FileUploadStatusResponse.Builder.() -> Unit = {}): FileUploadStatusResponse =
    asInternal().copyInternal(body)

public inline operator fun FileDownloadCreateRequest.Companion.invoke(body: FileDownloadCreateRequest.Builder.() -> Unit): FileDownloadCreateRequest =
    FileDownloadCreateRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun FileDownloadCreateRequest.copy(body: FileDownloadCreateRequest.Builder.() -> Unit = {}): FileDownloadCreateRequest =
    asInternal().copyInternal(body)

public inline operator fun FileDownloadCreateResponse.Companion.invoke(body: FileDownloadCreateResponse.Builder.() -> Unit): FileDownloadCreateResponse =
    FileDownloadCreateResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun FileDownloadCreateResponse.copy(body: FileDownloadCreateResponse.Builder.() -> Unit = {}): FileDownloadCreateResponse =
    asInternal().copyInternal(body)

public inline operator fun FileDownloadReadRequest.Companion.invoke(body: FileDownloadReadRequest.Builder.() -> Unit): FileDownloadReadRequest =
    FileDownloadReadRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun FileDownloadReadRequest.copy(body: FileDownloadReadRequest.Builder.() -> Unit = {}): FileDownloadReadRequest =
    asInternal().copyInternal(body)

public inline operator fun FileDownloadReadResponse.Companion.invoke(body: FileDownloadReadResponse.Builder.() -> Unit): FileDownloadReadResponse =
    FileDownloadReadResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun FileDownloadReadResponse.copy(body: FileDownloadReadResponse.Builder.() -> Unit = {}): FileDownloadReadResponse =
    asInternal().copyInternal(body)

public inline operator fun NtpMeasureRequest.Companion.invoke(body: NtpMeasureRequest.Builder.() -> Unit): NtpMeasureRequest =
    NtpMeasureRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun NtpMeasureRequest.copy(body: NtpMeasureRequest.Builder.() -> Unit = {}): NtpMeasureRequest =
    asInternal().copyInternal(body)

public inline operator fun NtpMeasureResponse.Companion.invoke(body: NtpMeasureResponse.Builder.() -> Unit): NtpMeasureResponse =
    NtpMeasureResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun NtpMeasureResponse.copy(body: NtpMeasureResponse.Builder.() -> Unit = {}): NtpMeasureResponse =
    asInternal().copyInternal(body)

public inline operator fun ScheduledActionPayload.Companion.invoke(body: ScheduledActionPayload.Builder.() -> Unit): ScheduledActionPayload =
    ScheduledActionPayloadInternal().apply(body).also { it.checkRequiredFields() }

public fun ScheduledActionPayload.copy(body: ScheduledActionPayload.Builder.() -> Unit = {}): ScheduledActionPayload =
    asInternal().copyInternal(body)

public inline operator fun ScheduleActionCreateRequest.Companion.invoke(body: ScheduleActionCreateRequest.Builder.() -> Unit):
    ScheduleActionCreateRequest = ScheduleActionCreateRequestInternal().apply(body).also { it.checkRequiredFields() }

/**
 * The body parameter defaults to {}, so copy() with no argument is valid here as well.
 */
public fun ScheduleActionCreateRequest.copy(body: ScheduleActionCreateRequest.Builder.() -> Unit = {}):
    ScheduleActionCreateRequest = asInternal().copyInternal(body)

/**
 * Returns the _presence record held by the internal implementation, which lets callers see which
 * fields were set. In this file only ScheduleActionCreateRequest, AgentInstallFromStoreResponse
 * and AgentInstallFromStorePauseResponse have such an accessor.
 */
public val ScheduleActionCreateRequest.presence: ScheduleActionCreateRequestPresence
  get() = asInternal()._presence

public inline operator fun ScheduleActionCreateResponse.Companion.invoke(body:
    ScheduleActionCreateResponse.Builder.() -> Unit): ScheduleActionCreateResponse =
    ScheduleActionCreateResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun ScheduleActionCreateResponse.copy(body: ScheduleActionCreateResponse.Builder.() -> Unit = {}):
    ScheduleActionCreateResponse = asInternal().copyInternal(body)

public inline operator fun ScheduleActionStatusRequest.Companion.invoke(body: ScheduleActionStatusRequest.Builder.() -> Unit):
    ScheduleActionStatusRequest = ScheduleActionStatusRequestInternal().apply(body).also { it.checkRequiredFields()
    }

public fun ScheduleActionStatusRequest.copy(body: ScheduleActionStatusRequest.Builder.() -> Unit = {}):
    ScheduleActionStatusRequest = asInternal().copyInternal(body)

public inline operator fun ScheduleActionStatusResponse.Companion.invoke(body:
    ScheduleActionStatusResponse.Builder.() -> Unit): ScheduleActionStatusResponse =
    ScheduleActionStatusResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun ScheduleActionStatusResponse.copy(body: ScheduleActionStatusResponse.Builder.() -> Unit = {}):
    ScheduleActionStatusResponse = asInternal().copyInternal(body)

public inline operator fun AgentInstallFromStoreRequest.Companion.invoke(body: AgentInstallFromStoreRequest.Builder.() -> Unit):
    AgentInstallFromStoreRequest = AgentInstallFromStoreRequestInternal().apply(body).also { it.checkRequiredFields()
    }

public fun AgentInstallFromStoreRequest.copy(body: AgentInstallFromStoreRequest.Builder.() -> Unit = {}):
    AgentInstallFromStoreRequest = asInternal().copyInternal(body)

/**
 * AgentInstallFromStoreTask follows the same build-then-check pattern as the request and response
 * types.
 */
public inline operator fun AgentInstallFromStoreTask.Companion.invoke(body: AgentInstallFromStoreTask.Builder.() -> Unit):
    AgentInstallFromStoreTask = AgentInstallFromStoreTaskInternal().apply(body).also { it.checkRequiredFields() }

public fun AgentInstallFromStoreTask.copy(body: AgentInstallFromStoreTask.Builder.() -> Unit = {}):
    AgentInstallFromStoreTask = asInternal().copyInternal(body)

public inline operator fun AgentInstallFromStoreResponse.Companion.invoke(body: AgentInstallFromStoreResponse.Builder.() -> Unit):
    AgentInstallFromStoreResponse = AgentInstallFromStoreResponseInternal().apply(body).also {
    // The check receives the finished object only after the body has run.
    it.checkRequiredFields() }

public fun AgentInstallFromStoreResponse.copy(body: AgentInstallFromStoreResponse.Builder.() -> Unit = {}):
    AgentInstallFromStoreResponse = asInternal().copyInternal(body)

/**
 * Same presence accessor as for ScheduleActionCreateRequest, read from the response's internal
 * _presence.
 */
public val AgentInstallFromStoreResponse.presence: AgentInstallFromStoreResponsePresence
  get() = asInternal()._presence

public inline operator fun AgentInstallFromStorePauseRequest.Companion.invoke(body: AgentInstallFromStorePauseRequest.Builder.()
    -> Unit): AgentInstallFromStorePauseRequest =
    AgentInstallFromStorePauseRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun AgentInstallFromStorePauseRequest.copy(body: AgentInstallFromStorePauseRequest.Builder.() -> Unit =
    {}): AgentInstallFromStorePauseRequest = asInternal().copyInternal(body)

public inline operator fun AgentInstallFromStorePauseResponse.Companion.invoke(body: AgentInstallFromStorePauseResponse.Builder.()
    -> Unit): AgentInstallFromStorePauseResponse =
    AgentInstallFromStorePauseResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun AgentInstallFromStorePauseResponse.copy(body: AgentInstallFromStorePauseResponse.Builder.() -> Unit =
    {}): AgentInstallFromStorePauseResponse = asInternal().copyInternal(body)

/**
 * Same presence accessor, read from the pause response's internal _presence.
 */
public val AgentInstallFromStorePauseResponse.presence: AgentInstallFromStorePauseResponsePresence
  get() = asInternal()._presence

public inline operator fun AgentInstallFromStoreTasksRequest.Companion.invoke(body:
    AgentInstallFromStoreTasksRequest.Builder.() -> Unit): AgentInstallFromStoreTasksRequest =
    AgentInstallFromStoreTasksRequestInternal().apply(body).also { it.checkRequiredFields() }

public fun AgentInstallFromStoreTasksRequest.copy(body: AgentInstallFromStoreTasksRequest.Builder.() -> Unit =
    {}): AgentInstallFromStoreTasksRequest = asInternal().copyInternal(body)

public inline operator fun AgentInstallFromStoreTasksResponse.Companion.invoke(body:
    AgentInstallFromStoreTasksResponse.Builder.() -> Unit): AgentInstallFromStoreTasksResponse =
    AgentInstallFromStoreTasksResponseInternal().apply(body).also { it.checkRequiredFields() }

public fun AgentInstallFromStoreTasksResponse.copy(body: AgentInstallFromStoreTasksResponse.Builder.() -> Unit =
    {}): AgentInstallFromStoreTasksResponse = asInternal().copyInternal(body)

/**
 * Returns a modified copy of this [CloudSkillTransferEvent] by applying [body] to a newly created [CloudSkillTransferEvent.Builder].
 */
public fun CloudSkillTransferEvent.copy(body: CloudSkillTransferEvent.Builder.() -> Unit = {}): CloudSkillTransferEvent =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [CloudSkillTransferEvent] by applying [body] to a newly created [CloudSkillTransferEvent.Builder].
 */
public inline operator fun CloudSkillTransferEvent.Companion.invoke(body: CloudSkillTransferEvent.Builder.() -> Unit): CloudSkillTransferEvent {
    val internal = CloudSkillTransferEventInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [CloudSkillUploadTarget] by applying [body] to a newly created [CloudSkillUploadTarget.Builder].
 */
public fun CloudSkillUploadTarget.copy(body: CloudSkillUploadTarget.Builder.() -> Unit = {}): CloudSkillUploadTarget =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [CloudSkillUploadTarget] by applying [body] to a newly created [CloudSkillUploadTarget.Builder].
 */
public inline operator fun CloudSkillUploadTarget.Companion.invoke(body: CloudSkillUploadTarget.Builder.() -> Unit): CloudSkillUploadTarget {
    val internal = CloudSkillUploadTargetInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [DeployOrchWithHashRequest] by applying [body] to a newly created [DeployOrchWithHashRequest.Builder].
 */
public fun DeployOrchWithHashRequest.copy(body: DeployOrchWithHashRequest.Builder.() -> Unit = {}): DeployOrchWithHashRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [DeployOrchWithHashRequest] by applying [body] to a newly created [DeployOrchWithHashRequest.Builder].
 */
public inline operator fun DeployOrchWithHashRequest.Companion.invoke(body: DeployOrchWithHashRequest.Builder.() -> Unit): DeployOrchWithHashRequest {
    val internal = DeployOrchWithHashRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [DeployOrchWithHashResponse] by applying [body] to a newly created [DeployOrchWithHashResponse.Builder].
 */
public fun DeployOrchWithHashResponse.copy(body: DeployOrchWithHashResponse.Builder.() -> Unit = {}): DeployOrchWithHashResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [DeployOrchWithHashResponse] by applying [body] to a newly created [DeployOrchWithHashResponse.Builder].
 */
public inline operator fun DeployOrchWithHashResponse.Companion.invoke(body: DeployOrchWithHashResponse.Builder.() -> Unit): DeployOrchWithHashResponse {
    val internal = DeployOrchWithHashResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [DownloadCloudSkillRequest] by applying [body] to a newly created [DownloadCloudSkillRequest.Builder].
 */
public fun DownloadCloudSkillRequest.copy(body: DownloadCloudSkillRequest.Builder.() -> Unit = {}): DownloadCloudSkillRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [DownloadCloudSkillRequest] by applying [body] to a newly created [DownloadCloudSkillRequest.Builder].
 */
public inline operator fun DownloadCloudSkillRequest.Companion.invoke(body: DownloadCloudSkillRequest.Builder.() -> Unit): DownloadCloudSkillRequest {
    val internal = DownloadCloudSkillRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetActiveAgentRequest] by applying [body] to a newly created [GetActiveAgentRequest.Builder].
 */
public fun GetActiveAgentRequest.copy(body: GetActiveAgentRequest.Builder.() -> Unit = {}): GetActiveAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetActiveAgentRequest] by applying [body] to a newly created [GetActiveAgentRequest.Builder].
 */
public inline operator fun GetActiveAgentRequest.Companion.invoke(body: GetActiveAgentRequest.Builder.() -> Unit): GetActiveAgentRequest {
    val internal = GetActiveAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetActiveAgentResponse] by applying [body] to a newly created [GetActiveAgentResponse.Builder].
 */
public fun GetActiveAgentResponse.copy(body: GetActiveAgentResponse.Builder.() -> Unit = {}): GetActiveAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetActiveAgentResponse] by applying [body] to a newly created [GetActiveAgentResponse.Builder].
 */
public inline operator fun GetActiveAgentResponse.Companion.invoke(body: GetActiveAgentResponse.Builder.() -> Unit): GetActiveAgentResponse {
    val internal = GetActiveAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentRequest] by applying [body] to a newly created [GetAgentRequest.Builder].
 */
public fun GetAgentRequest.copy(body: GetAgentRequest.Builder.() -> Unit = {}): GetAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentRequest] by applying [body] to a newly created [GetAgentRequest.Builder].
 */
public inline operator fun GetAgentRequest.Companion.invoke(body: GetAgentRequest.Builder.() -> Unit): GetAgentRequest {
    val internal = GetAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentResourceRequest] by applying [body] to a newly created [GetAgentResourceRequest.Builder].
 */
public fun GetAgentResourceRequest.copy(body: GetAgentResourceRequest.Builder.() -> Unit = {}): GetAgentResourceRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentResourceRequest] by applying [body] to a newly created [GetAgentResourceRequest.Builder].
 */
public inline operator fun GetAgentResourceRequest.Companion.invoke(body: GetAgentResourceRequest.Builder.() -> Unit): GetAgentResourceRequest {
    val internal = GetAgentResourceRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentResourceResponse] by applying [body] to a newly created [GetAgentResourceResponse.Builder].
 */
public fun GetAgentResourceResponse.copy(body: GetAgentResourceResponse.Builder.() -> Unit = {}): GetAgentResourceResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentResourceResponse] by applying [body] to a newly created [GetAgentResourceResponse.Builder].
 */
public inline operator fun GetAgentResourceResponse.Companion.invoke(body: GetAgentResourceResponse.Builder.() -> Unit): GetAgentResourceResponse {
    val internal = GetAgentResourceResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentResponse] by applying [body] to a newly created [GetAgentResponse.Builder].
 */
public fun GetAgentResponse.copy(body: GetAgentResponse.Builder.() -> Unit = {}): GetAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentResponse] by applying [body] to a newly created [GetAgentResponse.Builder].
 */
public inline operator fun GetAgentResponse.Companion.invoke(body: GetAgentResponse.Builder.() -> Unit): GetAgentResponse {
    val internal = GetAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentRuntimeCapabilitiesRequest] by applying [body] to a newly created [GetAgentRuntimeCapabilitiesRequest.Builder].
 */
public fun GetAgentRuntimeCapabilitiesRequest.copy(body: GetAgentRuntimeCapabilitiesRequest.Builder.() -> Unit = {}): GetAgentRuntimeCapabilitiesRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentRuntimeCapabilitiesRequest] by applying [body] to a newly created [GetAgentRuntimeCapabilitiesRequest.Builder].
 */
public inline operator fun GetAgentRuntimeCapabilitiesRequest.Companion.invoke(body: GetAgentRuntimeCapabilitiesRequest.Builder.() -> Unit): GetAgentRuntimeCapabilitiesRequest {
    val internal = GetAgentRuntimeCapabilitiesRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentsRequest] by applying [body] to a newly created [GetAgentsRequest.Builder].
 */
public fun GetAgentsRequest.copy(body: GetAgentsRequest.Builder.() -> Unit = {}): GetAgentsRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentsRequest] by applying [body] to a newly created [GetAgentsRequest.Builder].
 */
public inline operator fun GetAgentsRequest.Companion.invoke(body: GetAgentsRequest.Builder.() -> Unit): GetAgentsRequest {
    val internal = GetAgentsRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentsResponse] by applying [body] to a newly created [GetAgentsResponse.Builder].
 */
public fun GetAgentsResponse.copy(body: GetAgentsResponse.Builder.() -> Unit = {}): GetAgentsResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentsResponse] by applying [body] to a newly created [GetAgentsResponse.Builder].
 */
public inline operator fun GetAgentsResponse.Companion.invoke(body: GetAgentsResponse.Builder.() -> Unit): GetAgentsResponse {
    val internal = GetAgentsResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetShortcutListResponse] by applying [body] to a newly created [GetShortcutListResponse.Builder].
 */
public fun GetShortcutListResponse.copy(body: GetShortcutListResponse.Builder.() -> Unit = {}): GetShortcutListResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetShortcutListResponse] by applying [body] to a newly created [GetShortcutListResponse.Builder].
 */
public inline operator fun GetShortcutListResponse.Companion.invoke(body: GetShortcutListResponse.Builder.() -> Unit): GetShortcutListResponse {
    val internal = GetShortcutListResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [InstallAgentByLocalPathRequest] by applying [body] to a newly created [InstallAgentByLocalPathRequest.Builder].
 */
public fun InstallAgentByLocalPathRequest.copy(body: InstallAgentByLocalPathRequest.Builder.() -> Unit = {}): InstallAgentByLocalPathRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [InstallAgentByLocalPathRequest] by applying [body] to a newly created [InstallAgentByLocalPathRequest.Builder].
 */
public inline operator fun InstallAgentByLocalPathRequest.Companion.invoke(body: InstallAgentByLocalPathRequest.Builder.() -> Unit): InstallAgentByLocalPathRequest {
    val internal = InstallAgentByLocalPathRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [InstallAgentByLocalPathResponse] by applying [body] to a newly created [InstallAgentByLocalPathResponse.Builder].
 */
public fun InstallAgentByLocalPathResponse.copy(body: InstallAgentByLocalPathResponse.Builder.() -> Unit = {}): InstallAgentByLocalPathResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [InstallAgentByLocalPathResponse] by applying [body] to a newly created [InstallAgentByLocalPathResponse.Builder].
 */
public inline operator fun InstallAgentByLocalPathResponse.Companion.invoke(body: InstallAgentByLocalPathResponse.Builder.() -> Unit): InstallAgentByLocalPathResponse {
    val internal = InstallAgentByLocalPathResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [InstallAgentWithHashRequest] by applying [body] to a newly created [InstallAgentWithHashRequest.Builder].
 */
public fun InstallAgentWithHashRequest.copy(body: InstallAgentWithHashRequest.Builder.() -> Unit = {}): InstallAgentWithHashRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [InstallAgentWithHashRequest] by applying [body] to a newly created [InstallAgentWithHashRequest.Builder].
 */
public inline operator fun InstallAgentWithHashRequest.Companion.invoke(body: InstallAgentWithHashRequest.Builder.() -> Unit): InstallAgentWithHashRequest {
    val internal = InstallAgentWithHashRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [OrchestrationOperationRequest] by applying [body] to a newly created [OrchestrationOperationRequest.Builder].
 */
public fun OrchestrationOperationRequest.copy(body: OrchestrationOperationRequest.Builder.() -> Unit = {}): OrchestrationOperationRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [OrchestrationOperationRequest] by applying [body] to a newly created [OrchestrationOperationRequest.Builder].
 */
public inline operator fun OrchestrationOperationRequest.Companion.invoke(body: OrchestrationOperationRequest.Builder.() -> Unit): OrchestrationOperationRequest {
    val internal = OrchestrationOperationRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [OrchestrationOperationResponse] by applying [body] to a newly created [OrchestrationOperationResponse.Builder].
 */
public fun OrchestrationOperationResponse.copy(body: OrchestrationOperationResponse.Builder.() -> Unit = {}): OrchestrationOperationResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [OrchestrationOperationResponse] by applying [body] to a newly created [OrchestrationOperationResponse.Builder].
 */
public inline operator fun OrchestrationOperationResponse.Companion.invoke(body: OrchestrationOperationResponse.Builder.() -> Unit): OrchestrationOperationResponse {
    val internal = OrchestrationOperationResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [PingRequest] by applying [body] to a newly created [PingRequest.Builder].
 */
public fun PingRequest.copy(body: PingRequest.Builder.() -> Unit = {}): PingRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [PingRequest] by applying [body] to a newly created [PingRequest.Builder].
 */
public inline operator fun PingRequest.Companion.invoke(body: PingRequest.Builder.() -> Unit): PingRequest {
    val internal = PingRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [PingResponse] by applying [body] to a newly created [PingResponse.Builder].
 */
public fun PingResponse.copy(body: PingResponse.Builder.() -> Unit = {}): PingResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [PingResponse] by applying [body] to a newly created [PingResponse.Builder].
 */
public inline operator fun PingResponse.Companion.invoke(body: PingResponse.Builder.() -> Unit): PingResponse {
    val internal = PingResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [PrepareCloudSkillUploadRequest] by applying [body] to a newly created [PrepareCloudSkillUploadRequest.Builder].
 */
public fun PrepareCloudSkillUploadRequest.copy(body: PrepareCloudSkillUploadRequest.Builder.() -> Unit = {}): PrepareCloudSkillUploadRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [PrepareCloudSkillUploadRequest] by applying [body] to a newly created [PrepareCloudSkillUploadRequest.Builder].
 */
public inline operator fun PrepareCloudSkillUploadRequest.Companion.invoke(body: PrepareCloudSkillUploadRequest.Builder.() -> Unit): PrepareCloudSkillUploadRequest {
    val internal = PrepareCloudSkillUploadRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [PrepareCloudSkillUploadResponse] by applying [body] to a newly created [PrepareCloudSkillUploadResponse.Builder].
 */
public fun PrepareCloudSkillUploadResponse.copy(body: PrepareCloudSkillUploadResponse.Builder.() -> Unit = {}): PrepareCloudSkillUploadResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [PrepareCloudSkillUploadResponse] by applying [body] to a newly created [PrepareCloudSkillUploadResponse.Builder].
 */
public inline operator fun PrepareCloudSkillUploadResponse.Companion.invoke(body: PrepareCloudSkillUploadResponse.Builder.() -> Unit): PrepareCloudSkillUploadResponse {
    val internal = PrepareCloudSkillUploadResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [PreparedCloudSkillFile] by applying [body] to a newly created [PreparedCloudSkillFile.Builder].
 */
public fun PreparedCloudSkillFile.copy(body: PreparedCloudSkillFile.Builder.() -> Unit = {}): PreparedCloudSkillFile =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [PreparedCloudSkillFile] by applying [body] to a newly created [PreparedCloudSkillFile.Builder].
 */
public inline operator fun PreparedCloudSkillFile.Companion.invoke(body: PreparedCloudSkillFile.Builder.() -> Unit): PreparedCloudSkillFile {
    val internal = PreparedCloudSkillFileInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SendToAgentRequest] by applying [body] to a newly created [SendToAgentRequest.Builder].
 */
public fun SendToAgentRequest.copy(body: SendToAgentRequest.Builder.() -> Unit = {}): SendToAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SendToAgentRequest] by applying [body] to a newly created [SendToAgentRequest.Builder].
 */
public inline operator fun SendToAgentRequest.Companion.invoke(body: SendToAgentRequest.Builder.() -> Unit): SendToAgentRequest {
    val internal = SendToAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SendToAgentResponse] by applying [body] to a newly created [SendToAgentResponse.Builder].
 */
public fun SendToAgentResponse.copy(body: SendToAgentResponse.Builder.() -> Unit = {}): SendToAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SendToAgentResponse] by applying [body] to a newly created [SendToAgentResponse.Builder].
 */
public inline operator fun SendToAgentResponse.Companion.invoke(body: SendToAgentResponse.Builder.() -> Unit): SendToAgentResponse {
    val internal = SendToAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SetAgentResponse] by applying [body] to a newly created [SetAgentResponse.Builder].
 */
public fun SetAgentResponse.copy(body: SetAgentResponse.Builder.() -> Unit = {}): SetAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SetAgentResponse] by applying [body] to a newly created [SetAgentResponse.Builder].
 */
public inline operator fun SetAgentResponse.Companion.invoke(body: SetAgentResponse.Builder.() -> Unit): SetAgentResponse {
    val internal = SetAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SetLogpipeRequest] by applying [body] to a newly created [SetLogpipeRequest.Builder].
 */
public fun SetLogpipeRequest.copy(body: SetLogpipeRequest.Builder.() -> Unit = {}): SetLogpipeRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SetLogpipeRequest] by applying [body] to a newly created [SetLogpipeRequest.Builder].
 */
public inline operator fun SetLogpipeRequest.Companion.invoke(body: SetLogpipeRequest.Builder.() -> Unit): SetLogpipeRequest {
    val internal = SetLogpipeRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SetLogpipeResponse] by applying [body] to a newly created [SetLogpipeResponse.Builder].
 */
public fun SetLogpipeResponse.copy(body: SetLogpipeResponse.Builder.() -> Unit = {}): SetLogpipeResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SetLogpipeResponse] by applying [body] to a newly created [SetLogpipeResponse.Builder].
 */
public inline operator fun SetLogpipeResponse.Companion.invoke(body: SetLogpipeResponse.Builder.() -> Unit): SetLogpipeResponse {
    val internal = SetLogpipeResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SetRobotModeRequest] by applying [body] to a newly created [SetRobotModeRequest.Builder].
 */
public fun SetRobotModeRequest.copy(body: SetRobotModeRequest.Builder.() -> Unit = {}): SetRobotModeRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SetRobotModeRequest] by applying [body] to a newly created [SetRobotModeRequest.Builder].
 */
public inline operator fun SetRobotModeRequest.Companion.invoke(body: SetRobotModeRequest.Builder.() -> Unit): SetRobotModeRequest {
    val internal = SetRobotModeRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SetRobotModeResponse] by applying [body] to a newly created [SetRobotModeResponse.Builder].
 */
public fun SetRobotModeResponse.copy(body: SetRobotModeResponse.Builder.() -> Unit = {}): SetRobotModeResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SetRobotModeResponse] by applying [body] to a newly created [SetRobotModeResponse.Builder].
 */
public inline operator fun SetRobotModeResponse.Companion.invoke(body: SetRobotModeResponse.Builder.() -> Unit): SetRobotModeResponse {
    val internal = SetRobotModeResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [ShortcutBinding] by applying [body] to a newly created [ShortcutBinding.Builder].
 */
public fun ShortcutBinding.copy(body: ShortcutBinding.Builder.() -> Unit = {}): ShortcutBinding =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [ShortcutBinding] by applying [body] to a newly created [ShortcutBinding.Builder].
 */
public inline operator fun ShortcutBinding.Companion.invoke(body: ShortcutBinding.Builder.() -> Unit): ShortcutBinding {
    val internal = ShortcutBindingInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillChangeEvent] by applying [body] to a newly created [SkillChangeEvent.Builder].
 */
public fun SkillChangeEvent.copy(body: SkillChangeEvent.Builder.() -> Unit = {}): SkillChangeEvent =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillChangeEvent] by applying [body] to a newly created [SkillChangeEvent.Builder].
 */
public inline operator fun SkillChangeEvent.Companion.invoke(body: SkillChangeEvent.Builder.() -> Unit): SkillChangeEvent {
    val internal = SkillChangeEventInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillDeleteRequest] by applying [body] to a newly created [SkillDeleteRequest.Builder].
 */
public fun SkillDeleteRequest.copy(body: SkillDeleteRequest.Builder.() -> Unit = {}): SkillDeleteRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillDeleteRequest] by applying [body] to a newly created [SkillDeleteRequest.Builder].
 */
public inline operator fun SkillDeleteRequest.Companion.invoke(body: SkillDeleteRequest.Builder.() -> Unit): SkillDeleteRequest {
    val internal = SkillDeleteRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillDuplicateRequest] by applying [body] to a newly created [SkillDuplicateRequest.Builder].
 */
public fun SkillDuplicateRequest.copy(body: SkillDuplicateRequest.Builder.() -> Unit = {}): SkillDuplicateRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillDuplicateRequest] by applying [body] to a newly created [SkillDuplicateRequest.Builder].
 */
public inline operator fun SkillDuplicateRequest.Companion.invoke(body: SkillDuplicateRequest.Builder.() -> Unit): SkillDuplicateRequest {
    val internal = SkillDuplicateRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillGetResponse] by applying [body] to a newly created [SkillGetResponse.Builder].
 */
public fun SkillGetResponse.copy(body: SkillGetResponse.Builder.() -> Unit = {}): SkillGetResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillGetResponse] by applying [body] to a newly created [SkillGetResponse.Builder].
 */
public inline operator fun SkillGetResponse.Companion.invoke(body: SkillGetResponse.Builder.() -> Unit): SkillGetResponse {
    val internal = SkillGetResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillImportPackageWithHashRequest] by applying [body] to a newly created [SkillImportPackageWithHashRequest.Builder].
 */
public fun SkillImportPackageWithHashRequest.copy(body: SkillImportPackageWithHashRequest.Builder.() -> Unit = {}): SkillImportPackageWithHashRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillImportPackageWithHashRequest] by applying [body] to a newly created [SkillImportPackageWithHashRequest.Builder].
 */
public inline operator fun SkillImportPackageWithHashRequest.Companion.invoke(body: SkillImportPackageWithHashRequest.Builder.() -> Unit): SkillImportPackageWithHashRequest {
    val internal = SkillImportPackageWithHashRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillLinkAgentRequest] by applying [body] to a newly created [SkillLinkAgentRequest.Builder].
 */
public fun SkillLinkAgentRequest.copy(body: SkillLinkAgentRequest.Builder.() -> Unit = {}): SkillLinkAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillLinkAgentRequest] by applying [body] to a newly created [SkillLinkAgentRequest.Builder].
 */
public inline operator fun SkillLinkAgentRequest.Companion.invoke(body: SkillLinkAgentRequest.Builder.() -> Unit): SkillLinkAgentRequest {
    val internal = SkillLinkAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillListRequest] by applying [body] to a newly created [SkillListRequest.Builder].
 */
public fun SkillListRequest.copy(body: SkillListRequest.Builder.() -> Unit = {}): SkillListRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillListRequest] by applying [body] to a newly created [SkillListRequest.Builder].
 */
public inline operator fun SkillListRequest.Companion.invoke(body: SkillListRequest.Builder.() -> Unit): SkillListRequest {
    val internal = SkillListRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillListResponse] by applying [body] to a newly created [SkillListResponse.Builder].
 */
public fun SkillListResponse.copy(body: SkillListResponse.Builder.() -> Unit = {}): SkillListResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillListResponse] by applying [body] to a newly created [SkillListResponse.Builder].
 */
public inline operator fun SkillListResponse.Companion.invoke(body: SkillListResponse.Builder.() -> Unit): SkillListResponse {
    val internal = SkillListResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillPlayRequest] by applying [body] to a newly created [SkillPlayRequest.Builder].
 */
public fun SkillPlayRequest.copy(body: SkillPlayRequest.Builder.() -> Unit = {}): SkillPlayRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillPlayRequest] by applying [body] to a newly created [SkillPlayRequest.Builder].
 */
public inline operator fun SkillPlayRequest.Companion.invoke(body: SkillPlayRequest.Builder.() -> Unit): SkillPlayRequest {
    val internal = SkillPlayRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillPlayResponse] by applying [body] to a newly created [SkillPlayResponse.Builder].
 */
public fun SkillPlayResponse.copy(body: SkillPlayResponse.Builder.() -> Unit = {}): SkillPlayResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillPlayResponse] by applying [body] to a newly created [SkillPlayResponse.Builder].
 */
public inline operator fun SkillPlayResponse.Companion.invoke(body: SkillPlayResponse.Builder.() -> Unit): SkillPlayResponse {
    val internal = SkillPlayResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillPlaybackEvent] by applying [body] to a newly created [SkillPlaybackEvent.Builder].
 */
public fun SkillPlaybackEvent.copy(body: SkillPlaybackEvent.Builder.() -> Unit = {}): SkillPlaybackEvent =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillPlaybackEvent] by applying [body] to a newly created [SkillPlaybackEvent.Builder].
 */
public inline operator fun SkillPlaybackEvent.Companion.invoke(body: SkillPlaybackEvent.Builder.() -> Unit): SkillPlaybackEvent {
    val internal = SkillPlaybackEventInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillPolicy] by applying [body] to a newly created [SkillPolicy.Builder].
 */
public fun SkillPolicy.copy(body: SkillPolicy.Builder.() -> Unit = {}): SkillPolicy =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillPolicy] by applying [body] to a newly created [SkillPolicy.Builder].
 */
public inline operator fun SkillPolicy.Companion.invoke(body: SkillPolicy.Builder.() -> Unit): SkillPolicy {
    val internal = SkillPolicyInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillStopRequest] by applying [body] to a newly created [SkillStopRequest.Builder].
 */
public fun SkillStopRequest.copy(body: SkillStopRequest.Builder.() -> Unit = {}): SkillStopRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillStopRequest] by applying [body] to a newly created [SkillStopRequest.Builder].
 */
public inline operator fun SkillStopRequest.Companion.invoke(body: SkillStopRequest.Builder.() -> Unit): SkillStopRequest {
    val internal = SkillStopRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillUpdateBasicInfoRequest] by applying [body] to a newly created [SkillUpdateBasicInfoRequest.Builder].
 */
public fun SkillUpdateBasicInfoRequest.copy(body: SkillUpdateBasicInfoRequest.Builder.() -> Unit = {}): SkillUpdateBasicInfoRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillUpdateBasicInfoRequest] by applying [body] to a newly created [SkillUpdateBasicInfoRequest.Builder].
 */
public inline operator fun SkillUpdateBasicInfoRequest.Companion.invoke(body: SkillUpdateBasicInfoRequest.Builder.() -> Unit): SkillUpdateBasicInfoRequest {
    val internal = SkillUpdateBasicInfoRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillWatchRequest] by applying [body] to a newly created [SkillWatchRequest.Builder].
 */
public fun SkillWatchRequest.copy(body: SkillWatchRequest.Builder.() -> Unit = {}): SkillWatchRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillWatchRequest] by applying [body] to a newly created [SkillWatchRequest.Builder].
 */
public inline operator fun SkillWatchRequest.Companion.invoke(body: SkillWatchRequest.Builder.() -> Unit): SkillWatchRequest {
    val internal = SkillWatchRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [StartAgentRequest] by applying [body] to a newly created [StartAgentRequest.Builder].
 */
public fun StartAgentRequest.copy(body: StartAgentRequest.Builder.() -> Unit = {}): StartAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [StartAgentRequest] by applying [body] to a newly created [StartAgentRequest.Builder].
 */
public inline operator fun StartAgentRequest.Companion.invoke(body: StartAgentRequest.Builder.() -> Unit): StartAgentRequest {
    val internal = StartAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [StartAgentResponse] by applying [body] to a newly created [StartAgentResponse.Builder].
 */
public fun StartAgentResponse.copy(body: StartAgentResponse.Builder.() -> Unit = {}): StartAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [StartAgentResponse] by applying [body] to a newly created [StartAgentResponse.Builder].
 */
public inline operator fun StartAgentResponse.Companion.invoke(body: StartAgentResponse.Builder.() -> Unit): StartAgentResponse {
    val internal = StartAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [StopAgentRequest] by applying [body] to a newly created [StopAgentRequest.Builder].
 */
public fun StopAgentRequest.copy(body: StopAgentRequest.Builder.() -> Unit = {}): StopAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [StopAgentRequest] by applying [body] to a newly created [StopAgentRequest.Builder].
 */
public inline operator fun StopAgentRequest.Companion.invoke(body: StopAgentRequest.Builder.() -> Unit): StopAgentRequest {
    val internal = StopAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [StopAgentResponse] by applying [body] to a newly created [StopAgentResponse.Builder].
 */
public fun StopAgentResponse.copy(body: StopAgentResponse.Builder.() -> Unit = {}): StopAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [StopAgentResponse] by applying [body] to a newly created [StopAgentResponse.Builder].
 */
public inline operator fun StopAgentResponse.Companion.invoke(body: StopAgentResponse.Builder.() -> Unit): StopAgentResponse {
    val internal = StopAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [UninstallAgentRequest] by applying [body] to a newly created [UninstallAgentRequest.Builder].
 */
public fun UninstallAgentRequest.copy(body: UninstallAgentRequest.Builder.() -> Unit = {}): UninstallAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [UninstallAgentRequest] by applying [body] to a newly created [UninstallAgentRequest.Builder].
 */
public inline operator fun UninstallAgentRequest.Companion.invoke(body: UninstallAgentRequest.Builder.() -> Unit): UninstallAgentRequest {
    val internal = UninstallAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [UploadCloudSkillRequest] by applying [body] to a newly created [UploadCloudSkillRequest.Builder].
 */
public fun UploadCloudSkillRequest.copy(body: UploadCloudSkillRequest.Builder.() -> Unit = {}): UploadCloudSkillRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [UploadCloudSkillRequest] by applying [body] to a newly created [UploadCloudSkillRequest.Builder].
 */
public inline operator fun UploadCloudSkillRequest.Companion.invoke(body: UploadCloudSkillRequest.Builder.() -> Unit): UploadCloudSkillRequest {
    val internal = UploadCloudSkillRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [WatchSkillPlaybackRequest] by applying [body] to a newly created [WatchSkillPlaybackRequest.Builder].
 */
public fun WatchSkillPlaybackRequest.copy(body: WatchSkillPlaybackRequest.Builder.() -> Unit = {}): WatchSkillPlaybackRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [WatchSkillPlaybackRequest] by applying [body] to a newly created [WatchSkillPlaybackRequest.Builder].
 */
public inline operator fun WatchSkillPlaybackRequest.Companion.invoke(body: WatchSkillPlaybackRequest.Builder.() -> Unit): WatchSkillPlaybackRequest {
    val internal = WatchSkillPlaybackRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [AgentInfo] by applying [body] to a newly created [AgentInfo.Builder].
 */
public fun AgentInfo.copy(body: AgentInfo.Builder.() -> Unit = {}): AgentInfo =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [AgentInfo] by applying [body] to a newly created [AgentInfo.Builder].
 */
public inline operator fun AgentInfo.Companion.invoke(body: AgentInfo.Builder.() -> Unit): AgentInfo {
    val internal = AgentInfoInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetAgentRuntimeCapabilitiesResponse] by applying [body] to a newly created [GetAgentRuntimeCapabilitiesResponse.Builder].
 */
public fun GetAgentRuntimeCapabilitiesResponse.copy(body: GetAgentRuntimeCapabilitiesResponse.Builder.() -> Unit = {}): GetAgentRuntimeCapabilitiesResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetAgentRuntimeCapabilitiesResponse] by applying [body] to a newly created [GetAgentRuntimeCapabilitiesResponse.Builder].
 */
public inline operator fun GetAgentRuntimeCapabilitiesResponse.Companion.invoke(body: GetAgentRuntimeCapabilitiesResponse.Builder.() -> Unit): GetAgentRuntimeCapabilitiesResponse {
    val internal = GetAgentRuntimeCapabilitiesResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [GetShortcutListRequest] by applying [body] to a newly created [GetShortcutListRequest.Builder].
 */
public fun GetShortcutListRequest.copy(body: GetShortcutListRequest.Builder.() -> Unit = {}): GetShortcutListRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [GetShortcutListRequest] by applying [body] to a newly created [GetShortcutListRequest.Builder].
 */
public inline operator fun GetShortcutListRequest.Companion.invoke(body: GetShortcutListRequest.Builder.() -> Unit): GetShortcutListRequest {
    val internal = GetShortcutListRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [InstallAgentWithHashResponse] by applying [body] to a newly created [InstallAgentWithHashResponse.Builder].
 */
public fun InstallAgentWithHashResponse.copy(body: InstallAgentWithHashResponse.Builder.() -> Unit = {}): InstallAgentWithHashResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [InstallAgentWithHashResponse] by applying [body] to a newly created [InstallAgentWithHashResponse.Builder].
 */
public inline operator fun InstallAgentWithHashResponse.Companion.invoke(body: InstallAgentWithHashResponse.Builder.() -> Unit): InstallAgentWithHashResponse {
    val internal = InstallAgentWithHashResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SetAgentRequest] by applying [body] to a newly created [SetAgentRequest.Builder].
 */
public fun SetAgentRequest.copy(body: SetAgentRequest.Builder.() -> Unit = {}): SetAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SetAgentRequest] by applying [body] to a newly created [SetAgentRequest.Builder].
 */
public inline operator fun SetAgentRequest.Companion.invoke(body: SetAgentRequest.Builder.() -> Unit): SetAgentRequest {
    val internal = SetAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillAgentRefSummary] by applying [body] to a newly created [SkillAgentRefSummary.Builder].
 */
public fun SkillAgentRefSummary.copy(body: SkillAgentRefSummary.Builder.() -> Unit = {}): SkillAgentRefSummary =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillAgentRefSummary] by applying [body] to a newly created [SkillAgentRefSummary.Builder].
 */
public inline operator fun SkillAgentRefSummary.Companion.invoke(body: SkillAgentRefSummary.Builder.() -> Unit): SkillAgentRefSummary {
    val internal = SkillAgentRefSummaryInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillGetRequest] by applying [body] to a newly created [SkillGetRequest.Builder].
 */
public fun SkillGetRequest.copy(body: SkillGetRequest.Builder.() -> Unit = {}): SkillGetRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillGetRequest] by applying [body] to a newly created [SkillGetRequest.Builder].
 */
public inline operator fun SkillGetRequest.Companion.invoke(body: SkillGetRequest.Builder.() -> Unit): SkillGetRequest {
    val internal = SkillGetRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillLibraryOperationRequest] by applying [body] to a newly created [SkillLibraryOperationRequest.Builder].
 */
public fun SkillLibraryOperationRequest.copy(body: SkillLibraryOperationRequest.Builder.() -> Unit = {}): SkillLibraryOperationRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillLibraryOperationRequest] by applying [body] to a newly created [SkillLibraryOperationRequest.Builder].
 */
public inline operator fun SkillLibraryOperationRequest.Companion.invoke(body: SkillLibraryOperationRequest.Builder.() -> Unit): SkillLibraryOperationRequest {
    val internal = SkillLibraryOperationRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillLibraryOperationResponse] by applying [body] to a newly created [SkillLibraryOperationResponse.Builder].
 */
public fun SkillLibraryOperationResponse.copy(body: SkillLibraryOperationResponse.Builder.() -> Unit = {}): SkillLibraryOperationResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillLibraryOperationResponse] by applying [body] to a newly created [SkillLibraryOperationResponse.Builder].
 */
public inline operator fun SkillLibraryOperationResponse.Companion.invoke(body: SkillLibraryOperationResponse.Builder.() -> Unit): SkillLibraryOperationResponse {
    val internal = SkillLibraryOperationResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillListAgentLinksRequest] by applying [body] to a newly created [SkillListAgentLinksRequest.Builder].
 */
public fun SkillListAgentLinksRequest.copy(body: SkillListAgentLinksRequest.Builder.() -> Unit = {}): SkillListAgentLinksRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillListAgentLinksRequest] by applying [body] to a newly created [SkillListAgentLinksRequest.Builder].
 */
public inline operator fun SkillListAgentLinksRequest.Companion.invoke(body: SkillListAgentLinksRequest.Builder.() -> Unit): SkillListAgentLinksRequest {
    val internal = SkillListAgentLinksRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillListAgentLinksResponse] by applying [body] to a newly created [SkillListAgentLinksResponse.Builder].
 */
public fun SkillListAgentLinksResponse.copy(body: SkillListAgentLinksResponse.Builder.() -> Unit = {}): SkillListAgentLinksResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillListAgentLinksResponse] by applying [body] to a newly created [SkillListAgentLinksResponse.Builder].
 */
public inline operator fun SkillListAgentLinksResponse.Companion.invoke(body: SkillListAgentLinksResponse.Builder.() -> Unit): SkillListAgentLinksResponse {
    val internal = SkillListAgentLinksResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillSummary] by applying [body] to a newly created [SkillSummary.Builder].
 */
public fun SkillSummary.copy(body: SkillSummary.Builder.() -> Unit = {}): SkillSummary =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillSummary] by applying [body] to a newly created [SkillSummary.Builder].
 */
public inline operator fun SkillSummary.Companion.invoke(body: SkillSummary.Builder.() -> Unit): SkillSummary {
    val internal = SkillSummaryInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [SkillUnlinkAgentRequest] by applying [body] to a newly created [SkillUnlinkAgentRequest.Builder].
 */
public fun SkillUnlinkAgentRequest.copy(body: SkillUnlinkAgentRequest.Builder.() -> Unit = {}): SkillUnlinkAgentRequest =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [SkillUnlinkAgentRequest] by applying [body] to a newly created [SkillUnlinkAgentRequest.Builder].
 */
public inline operator fun SkillUnlinkAgentRequest.Companion.invoke(body: SkillUnlinkAgentRequest.Builder.() -> Unit): SkillUnlinkAgentRequest {
    val internal = SkillUnlinkAgentRequestInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}

/**
 * Returns a modified copy of this [UninstallAgentResponse] by applying [body] to a newly created [UninstallAgentResponse.Builder].
 */
public fun UninstallAgentResponse.copy(body: UninstallAgentResponse.Builder.() -> Unit = {}): UninstallAgentResponse =
    asInternal().copyInternal(body)

/**
 * Creates an instance of [UninstallAgentResponse] by applying [body] to a newly created [UninstallAgentResponse.Builder].
 */
public inline operator fun UninstallAgentResponse.Companion.invoke(body: UninstallAgentResponse.Builder.() -> Unit): UninstallAgentResponse {
    val internal = UninstallAgentResponseInternal()
    internal.body()
    internal.checkRequiredFields()
    return internal
}
