package booster.agent.manager

/**
 * Lets callers write FileUploadCreateRequest { ... }. The builder body runs on a fresh internal
 * instance, and checkRequiredFields runs once, only after the whole body has finished. Fields may
 * therefore be set in any order, and no half-built object is checked. Every invoke in this file
 * follows the same pattern.
 */
public inline fun FileUploadCreateRequest.Companion.invoke(body: FileUploadCreateRequest.Builder.() -> Unit): FileUploadCreateRequest =
    FileUploadCreateRequestInternal().apply(body).also { it.checkRequiredFields() }

/**
 * Makes a modified copy through copyInternal on the internal form. With the default empty body, no
 * field is changed. This path does not call checkRequiredFields itself; any check is left to
 * copyInternal. Every copy in this file has this shape.
 */
public inline fun FileUploadCreateRequest.copy(body: FileUploadCreateRequest.Builder.() -> Unit = {}): FileUploadCreateRequest =
    asInternal().copyInternal(body)

/**
 * Responses are built the same way as requests, so a response passes the same required-field check
 * before invoke returns it.
 */
public inline fun FileUploadCreateResponse.Companion.invoke(body: FileUploadCreateResponse.Builder.() -> Unit): FileUploadCreateResponse =
    FileUploadCreateResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileUploadCreateResponse.copy(body: FileUploadCreateResponse.Builder.() -> Unit = {}): FileUploadCreateResponse =
    asInternal().copyInternal(body)

public inline fun FileUploadWriteRequest.Companion.invoke(body: FileUploadWriteRequest.Builder.() -> Unit): FileUploadWriteRequest =
    FileUploadWriteRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileUploadWriteRequest.copy(body: FileUploadWriteRequest.Builder.() -> Unit = {}): FileUploadWriteRequest =
    asInternal().copyInternal(body)

public inline fun FileUploadWriteResponse.Companion.invoke(body: FileUploadWriteResponse.Builder.() -> Unit): FileUploadWriteResponse =
    FileUploadWriteResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileUploadWriteResponse.copy(body: FileUploadWriteResponse.Builder.() -> Unit = {}): FileUploadWriteResponse =
    asInternal().copyInternal(body)

public inline fun FileUploadStatusRequest.Companion.invoke(body: FileUploadStatusRequest.Builder.() -> Unit): FileUploadStatusRequest =
    FileUploadStatusRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileUploadStatusRequest.copy(body: FileUploadStatusRequest.Builder.() -> Unit = {}): FileUploadStatusRequest =
    asInternal().copyInternal(body)

public inline fun FileUploadStatusResponse.Companion.invoke(body: FileUploadStatusResponse.Builder.() -> Unit): FileUploadStatusResponse =
    FileUploadStatusResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileUploadStatusResponse.copy(body: FileUploadStatusResponse.Builder.() -> Unit = {}): FileUploadStatusResponse =
    asInternal().copyInternal(body)

public inline fun FileDownloadCreateRequest.Companion.invoke(body: FileDownloadCreateRequest.Builder.() -> Unit): FileDownloadCreateRequest =
    FileDownloadCreateRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileDownloadCreateRequest.copy(body: FileDownloadCreateRequest.Builder.() -> Unit = {}): FileDownloadCreateRequest =
    asInternal().copyInternal(body)

public inline fun FileDownloadCreateResponse.Companion.invoke(body: FileDownloadCreateResponse.Builder.() -> Unit): FileDownloadCreateResponse =
    FileDownloadCreateResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileDownloadCreateResponse.copy(body: FileDownloadCreateResponse.Builder.() -> Unit = {}): FileDownloadCreateResponse =
    asInternal().copyInternal(body)

public inline fun FileDownloadReadRequest.Companion.invoke(body: FileDownloadReadRequest.Builder.() -> Unit): FileDownloadReadRequest =
    FileDownloadReadRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileDownloadReadRequest.copy(body: FileDownloadReadRequest.Builder.() -> Unit = {}): FileDownloadReadRequest =
    asInternal().copyInternal(body)

public inline fun FileDownloadReadResponse.Companion.invoke(body: FileDownloadReadResponse.Builder.() -> Unit): FileDownloadReadResponse =
    FileDownloadReadResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun FileDownloadReadResponse.copy(body: FileDownloadReadResponse.Builder.() -> Unit = {}): FileDownloadReadResponse =
    asInternal().copyInternal(body)

public inline fun NtpMeasureRequest.Companion.invoke(body: NtpMeasureRequest.Builder.() -> Unit): NtpMeasureRequest =
    NtpMeasureRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun NtpMeasureRequest.copy(body: NtpMeasureRequest.Builder.() -> Unit = {}): NtpMeasureRequest =
    asInternal().copyInternal(body)

public inline fun NtpMeasureResponse.Companion.invoke(body: NtpMeasureResponse.Builder.() -> Unit): NtpMeasureResponse =
    NtpMeasureResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun NtpMeasureResponse.copy(body: NtpMeasureResponse.Builder.() -> Unit = {}): NtpMeasureResponse =
    asInternal().copyInternal(body)

public inline fun ScheduledActionPayload.Companion.invoke(body: ScheduledActionPayload.Builder.() -> Unit): ScheduledActionPayload =
    ScheduledActionPayloadInternal().apply(body).also { it.checkRequiredFields() }

public inline fun ScheduledActionPayload.copy(body: ScheduledActionPayload.Builder.() -> Unit = {}): ScheduledActionPayload =
    asInternal().copyInternal(body)

public inline fun ScheduleActionCreateRequest.Companion.invoke(body: ScheduleActionCreateRequest.Builder.() -> Unit):
    ScheduleActionCreateRequest = ScheduleActionCreateRequestInternal().apply(body).also { it.checkRequiredFields() }

/**
 * The body parameter defaults to {}, so copy() with no argument is valid here as well.
 */
public inline fun ScheduleActionCreateRequest.copy(body: ScheduleActionCreateRequest.Builder.() -> Unit = {}):
    ScheduleActionCreateRequest = asInternal().copyInternal(body)

/**
 * Returns the _presence record held by the internal implementation, which lets callers see which
 * fields were set. In this file only ScheduleActionCreateRequest, AgentInstallFromStoreResponse
 * and AgentInstallFromStorePauseResponse have such an accessor.
 */
public val ScheduleActionCreateRequest.presence: ScheduleActionCreateRequestPresence
  get() = asInternal()._presence

public inline fun ScheduleActionCreateResponse.Companion.invoke(body:
    ScheduleActionCreateResponse.Builder.() -> Unit): ScheduleActionCreateResponse =
    ScheduleActionCreateResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun ScheduleActionCreateResponse.copy(body: ScheduleActionCreateResponse.Builder.() -> Unit = {}):
    ScheduleActionCreateResponse = asInternal().copyInternal(body)

public inline fun ScheduleActionStatusRequest.Companion.invoke(body: ScheduleActionStatusRequest.Builder.() -> Unit):
    ScheduleActionStatusRequest = ScheduleActionStatusRequestInternal().apply(body).also { it.checkRequiredFields()
    }

public inline fun ScheduleActionStatusRequest.copy(body: ScheduleActionStatusRequest.Builder.() -> Unit = {}):
    ScheduleActionStatusRequest = asInternal().copyInternal(body)

public inline fun ScheduleActionStatusResponse.Companion.invoke(body:
    ScheduleActionStatusResponse.Builder.() -> Unit): ScheduleActionStatusResponse =
    ScheduleActionStatusResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun ScheduleActionStatusResponse.copy(body: ScheduleActionStatusResponse.Builder.() -> Unit = {}):
    ScheduleActionStatusResponse = asInternal().copyInternal(body)

public inline fun AgentInstallFromStoreRequest.Companion.invoke(body: AgentInstallFromStoreRequest.Builder.() -> Unit):
    AgentInstallFromStoreRequest = AgentInstallFromStoreRequestInternal().apply(body).also { it.checkRequiredFields()
    }

public inline fun AgentInstallFromStoreRequest.copy(body: AgentInstallFromStoreRequest.Builder.() -> Unit = {}):
    AgentInstallFromStoreRequest = asInternal().copyInternal(body)

/**
 * AgentInstallFromStoreTask follows the same build-then-check pattern as the request and response
 * types.
 */
public inline fun AgentInstallFromStoreTask.Companion.invoke(body: AgentInstallFromStoreTask.Builder.() -> Unit):
    AgentInstallFromStoreTask = AgentInstallFromStoreTaskInternal().apply(body).also { it.checkRequiredFields() }

public inline fun AgentInstallFromStoreTask.copy(body: AgentInstallFromStoreTask.Builder.() -> Unit = {}):
    AgentInstallFromStoreTask = asInternal().copyInternal(body)

public inline fun AgentInstallFromStoreResponse.Companion.invoke(body: AgentInstallFromStoreResponse.Builder.() -> Unit):
    AgentInstallFromStoreResponse = AgentInstallFromStoreResponseInternal().apply(body).also {
    // The check receives the finished object only after the body has run.
    it.checkRequiredFields() }

public inline fun AgentInstallFromStoreResponse.copy(body: AgentInstallFromStoreResponse.Builder.() -> Unit = {}):
    AgentInstallFromStoreResponse = asInternal().copyInternal(body)

/**
 * Same presence accessor as for ScheduleActionCreateRequest, read from the response's internal
 * _presence.
 */
public val AgentInstallFromStoreResponse.presence: AgentInstallFromStoreResponsePresence
  get() = asInternal()._presence

public inline fun AgentInstallFromStorePauseRequest.Companion.invoke(body: AgentInstallFromStorePauseRequest.Builder.()
    -> Unit): AgentInstallFromStorePauseRequest =
    AgentInstallFromStorePauseRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun AgentInstallFromStorePauseRequest.copy(body: AgentInstallFromStorePauseRequest.Builder.() -> Unit =
    {}): AgentInstallFromStorePauseRequest = asInternal().copyInternal(body)

public inline fun AgentInstallFromStorePauseResponse.Companion.invoke(body: AgentInstallFromStorePauseResponse.Builder.()
    -> Unit): AgentInstallFromStorePauseResponse =
    AgentInstallFromStorePauseResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun AgentInstallFromStorePauseResponse.copy(body: AgentInstallFromStorePauseResponse.Builder.() -> Unit =
    {}): AgentInstallFromStorePauseResponse = asInternal().copyInternal(body)

/**
 * Same presence accessor, read from the pause response's internal _presence.
 */
public val AgentInstallFromStorePauseResponse.presence: AgentInstallFromStorePauseResponsePresence
  get() = asInternal()._presence

public inline fun AgentInstallFromStoreTasksRequest.Companion.invoke(body:
    AgentInstallFromStoreTasksRequest.Builder.() -> Unit): AgentInstallFromStoreTasksRequest =
    AgentInstallFromStoreTasksRequestInternal().apply(body).also { it.checkRequiredFields() }

public inline fun AgentInstallFromStoreTasksRequest.copy(body: AgentInstallFromStoreTasksRequest.Builder.() -> Unit =
    {}): AgentInstallFromStoreTasksRequest = asInternal().copyInternal(body)

public inline fun AgentInstallFromStoreTasksResponse.Companion.invoke(body:
    AgentInstallFromStoreTasksResponse.Builder.() -> Unit): AgentInstallFromStoreTasksResponse =
    AgentInstallFromStoreTasksResponseInternal().apply(body).also { it.checkRequiredFields() }

public inline fun AgentInstallFromStoreTasksResponse.copy(body: AgentInstallFromStoreTasksResponse.Builder.() -> Unit =
    {}): AgentInstallFromStoreTasksResponse = asInternal().copyInternal(body)
