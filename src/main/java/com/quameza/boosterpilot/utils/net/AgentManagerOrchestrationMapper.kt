/*
 * Converts orchestration calls between protobuf messages and a JSON command form, and unwraps
 * protobuf responses into UI model objects. A request goes through toLegacyTcpRequest, which turns
 * it into an "orchestration_operation" command with snake_case params. The JSON result that comes
 * back is passed to fromLegacyResult together with the same request, because the request's
 * operation case, not the result, decides which response branch is filled. The getX accessors then
 * pull OrchInfo, OrchTrack, FrameInfo, icon bytes or teaching flags out of that response, falling
 * back to empty or default values when the case does not match. The private JSON readers accept
 * snake_case or camelCase keys and numbers written as strings.
 */
package com.quameza.boosterpilot.utils.net

import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.orchestration.editor.FrameInfo
import com.quameza.boosterpilot.features.orchestration.model.JointsRecord
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.features.orchestration.model.OrchTrack
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

/**
 * The opt-in is required because kotlin.io.encoding.Base64 is experimental; it encodes icon bytes
 * for requests and decodes them from results.
 */
@OptIn(ExperimentalEncodingApi::class)
object AgentManagerOrchestrationMapper {
    /**
     * Used only by optJsonArray, which serializes raw collections or arrays to JSON text so
     * org.json can reparse them.
     */
    private val gson = Gson()

    /**
     * Returns null when the request has no agent request or no operation is set. Otherwise params
     * always hold agent_id and an operation name, plus the fields of that operation under
     * snake_case keys.
     */
    fun toLegacyTcpRequest(request: BoosterAgentManager.OrchestrationOperationRequest): AgentManagerTcpRequest? {
        // Without an agent request there is no operation to translate, so callers get null rather
        // than an empty command.
        if (!request.hasAgentReq()) {
            return null
        }

        // agent_id is written first so every operation carries it; TEACHING_START may overwrite
        // the same key below.
        val params = JSONObject().apply {
            put("agent_id", request.agentId)
        }

        // The when is exhaustive over the operation cases, so a newly added case will not compile
        // until it is mapped here.
        when (request.agentReq.operationCase) {
            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET_ALL -> {
                params.put("operation", "orch_get_all")
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET -> {
                params.put("operation", "orch_get")
                params.put("orch_id", request.agentReq.orchGet.orchId)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_CREATE -> {
                val req = request.agentReq.orchCreate
                params.put("operation", "orch_create")
                params.put("name", req.name)
                params.put("id", req.id)
                params.put("activated", req.activated)
                // The icon is optional; when absent the key is left out entirely instead of being
                // sent as an empty string.
                if (req.hasIconContent()) {
                    params.put(
                        "icon_content",
                        Base64.encode(req.iconContent.toByteArray())
                    )
                }
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_ACTIVATED -> {
                val req = request.agentReq.orchSetActivated
                params.put("operation", "orch_set_activated")
                params.put("orch_id", req.orchId)
                params.put("activated", req.activated)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET_ICON -> {
                params.put("operation", "orch_get_icon")
                params.put("orch_id", request.agentReq.orchGetIcon.orchId)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_ICON -> {
                val req = request.agentReq.orchSetIcon
                params.put("operation", "orch_set_icon")
                params.put("orch_id", req.orchId)
                if (req.hasContent()) {
                    params.put("content", Base64.encode(req.content.toByteArray()))
                }
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_NAME -> {
                val req = request.agentReq.orchSetName
                params.put("operation", "orch_set_name")
                params.put("orch_id", req.orchId)
                params.put("name", req.name)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_SHORTCUT -> {
                val req = request.agentReq.orchSetShortcut
                params.put("operation", "orch_set_shortcut")
                params.put("orch_id", req.orchId)
                // An explicitly provided empty list is still sent so the shortcuts get cleared
                if (req.shortcutProvided || req.shortcutList.isNotEmpty()) {
                    params.put("shortcut", JSONArray(req.shortcutList))
                }
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_DUPLICATE -> {
                params.put("operation", "orch_duplicate")
                params.put("orch_id", request.agentReq.orchDuplicate.orchId)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_DELETE -> {
                params.put("operation", "orch_delete")
                params.put("orch_id", request.agentReq.orchDelete.orchId)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET_TRACK_DATA -> {
                val req = request.agentReq.orchGetTrackData
                params.put("operation", "orch_get_track_data")
                params.put("orch_id", req.orchId)
                params.put("track_id", req.trackId)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_TRACK_DATA -> {
                val req = request.agentReq.orchSetTrackData
                params.put("operation", "orch_set_track_data")
                params.put("orch_id", req.orchId)
                params.put("track_id", req.trackId)
                // The enum is sent as its numeric value, not its name.
                params.put("track_type", req.trackType.number)
                // Frames become an array of {"ts", "a"} objects; see toFrameJsonArray for the
                // number format.
                val frameContent = toFrameJsonArray(req.content)
                params.put("content", frameContent)
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.TEACHING_START -> {
                val req = request.agentReq.teachingStart
                params.put("operation", "teaching_start")
                // A blank teaching agent id falls back to the outer request's agent id,
                // overwriting the agent_id already put above.
                params.put("agent_id", req.agentId.ifBlank { request.agentId })
                // UNKNOWN track type and a publishSpan of zero or less count as unset and are left
                // out; e.g. publishSpan 0 sends no publish_span key.
                if (req.trackType != BoosterAgentApi.AgentTrackType.AGENT_TRACK_TYPE_UNKNOWN) {
                    params.put("track_type", req.trackType.number)
                }
                if (req.publishSpan > 0) {
                    params.put("publish_span", req.publishSpan)
                }
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.TEACHING_STOP -> {
                params.put("operation", "teaching_stop")
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.SHADOW_ORCH_EXECUTE -> {
                val req = request.agentReq.shadowOrchExecute
                params.put("operation", "shadow_orch_execute")
                params.put("shadow_hash", req.shadowHash)
                params.put("exec_agent_id", req.execAgentId)
                params.put("exec_component_id", req.execComponentId)
                // The component state is optional and is sent only when the message has it set.
                if (req.hasExecComponentState()) {
                    params.put("exec_component_state", req.execComponentState)
                }
            }

            // Treated like a missing agent request: no command is produced.
            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.OPERATION_NOT_SET -> {
                return null
            }
        }

        // Every operation shares this one command name; the operation key in params tells them
        // apart.
        return AgentManagerTcpRequest("orchestration_operation", params)
    }

    /**
     * requestBody must be the OrchestrationOperationRequest that produced the result. Missing or
     * malformed fields in the result become defaults instead of errors, so a null result still
     * yields a response, for example an orch set to the default instance. agentApiLevel is copied
     * into the response unchanged.
     */
    fun fromLegacyResult(
        result: JsonElement?,
        requestBody: GeneratedMessageV3?,
        agentApiLevel: Int = 0
    ): BoosterAgentManager.OrchestrationOperationResponse? {
        // Any other message type, or null, gives null because the operation cannot be determined.
        val request = requestBody as? BoosterAgentManager.OrchestrationOperationRequest ?: return null
        if (!request.hasAgentReq()) return null

        val agentResp = BoosterAgentApi.AgentOrchestrationResponse.newBuilder()
        when (request.agentReq.operationCase) {
            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET_ALL -> {
                // Reads the top-level "orch_list" or "orchList" array; a non-object result or a
                // missing array gives an empty list, and non-object entries are skipped.
                agentResp.orchGetAll = BoosterAgentApi.OrchGetAllResponse.newBuilder()
                    .addAllOrchList(toOrchInfoList(firstArray(asObjectOrNull(result), "orch_list", "orchList")))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET -> {
                // The result is expected as {"orch": {...}}; see orchInfoOrDefault for the
                // fallback.
                agentResp.orchGet = BoosterAgentApi.OrchGetResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_CREATE -> {
                agentResp.orchCreate = BoosterAgentApi.OrchCreateResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_ACTIVATED -> {
                agentResp.orchSetActivated = BoosterAgentApi.OrchSetActivatedResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET_ICON -> {
                val data = asObjectOrNull(result)
                // Blank content becomes an empty byte array. Non-blank text is Base64-decoded, and
                // decode throws on text that is not valid Base64; that exception is not caught
                // here.
                val content = stringValue(data, "content")
                agentResp.orchGetIcon = BoosterAgentApi.OrchGetIconResponse.newBuilder()
                    .setIconName(stringValue(data, "icon_name", "iconName"))
                    .setContent(ByteString.copyFrom(if (content.isBlank()) ByteArray(0) else Base64.decode(content)))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_ICON -> {
                agentResp.orchSetIcon = BoosterAgentApi.OrchSetIconResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_NAME -> {
                agentResp.orchSetName = BoosterAgentApi.OrchSetNameResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_SHORTCUT -> {
                agentResp.orchSetShortcut = BoosterAgentApi.OrchSetShortcutResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_DUPLICATE -> {
                agentResp.orchDuplicate = BoosterAgentApi.OrchDuplicateResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_DELETE -> {
                // These responses take nothing from the result, so its content is ignored.
                agentResp.orchDelete = BoosterAgentApi.OrchDeleteResponse.newBuilder().build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_GET_TRACK_DATA -> {
                val data = asObjectOrNull(result)
                // The track type is read as an int, and numbers the enum does not know map to
                // UNKNOWN. Frames come from "content", or from "frames" when "content" is not an
                // array.
                agentResp.orchGetTrackData = BoosterAgentApi.OrchGetTrackDataResponse.newBuilder()
                    .setTrackId(stringValue(data, "track_id", "trackId"))
                    .setTrackType(asAgentTrackType(intValue(data, "track_type", "trackType")))
                    .setContent(toTrackContent(firstArray(data, "content", "frames")))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_TRACK_DATA -> {
                agentResp.orchSetTrackData = BoosterAgentApi.OrchSetTrackDataResponse.newBuilder()
                    .setOrch(orchInfoOrDefault(result))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.TEACHING_START -> {
                agentResp.teachingStart = BoosterAgentApi.TeachingStartResponse.newBuilder()
                    .setSuccess(booleanValue(asObjectOrNull(result), true, "success"))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.TEACHING_STOP -> {
                agentResp.teachingStop = BoosterAgentApi.TeachingStopResponse.newBuilder()
                    .setSuccess(booleanValue(asObjectOrNull(result), true, "success"))
                    .build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.SHADOW_ORCH_EXECUTE -> {
                agentResp.shadowOrchExecute = BoosterAgentApi.ShadowOrchExecuteResponse.newBuilder().build()
            }

            BoosterAgentApi.AgentOrchestrationRequest.OperationCase.OPERATION_NOT_SET -> {
                return null
            }
        }

        // The builder is passed directly; protobuf builds it when the outer message is built.
        return BoosterAgentManager.OrchestrationOperationResponse.newBuilder()
            .setAgentResp(agentResp)
            .setAgentApiLevel(agentApiLevel)
            .build()
    }

    /**
     * Returns an empty list when the response has no agent response or its case is not
     * ORCH_GET_ALL.
     */
    fun getAllOrchList(response: BoosterAgentManager.OrchestrationOperationResponse): List<OrchInfo> {
        return agentRespOrNull(response)
            ?.takeIf { it.operationCase == BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_GET_ALL }
            ?.orchGetAll
            ?.orchListList
            ?.map(::toUiOrchInfo)
            ?: emptyList()
    }

    /**
     * Only the eight cases listed carry an orch; every other case gives null. When
     * fromLegacyResult found no "orch" object, the orch is the default instance, so this returns
     * an OrchInfo with empty fields rather than null.
     */
    fun getSingleOrch(response: BoosterAgentManager.OrchestrationOperationResponse): OrchInfo? {
        val agentResp = agentRespOrNull(response) ?: return null
        val orch = when (agentResp.operationCase) {
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_GET -> agentResp.orchGet.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_CREATE -> agentResp.orchCreate.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_SET_ACTIVATED -> agentResp.orchSetActivated.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_SET_ICON -> agentResp.orchSetIcon.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_SET_NAME -> agentResp.orchSetName.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_SET_SHORTCUT -> agentResp.orchSetShortcut.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_DUPLICATE -> agentResp.orchDuplicate.orch
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_SET_TRACK_DATA -> agentResp.orchSetTrackData.orch
            else -> return null
        }
        return toUiOrchInfo(orch)
    }

    /**
     * Returns a new empty mutable list when the case is not ORCH_GET_TRACK_DATA.
     */
    fun getTrackFrames(response: BoosterAgentManager.OrchestrationOperationResponse): ArrayList<FrameInfo> {
        val data = agentRespOrNull(response)
            ?.takeIf { it.operationCase == BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_GET_TRACK_DATA }
            ?.orchGetTrackData
            ?: return arrayListOf()
        // Angles and times are narrowed to Int in toFrameInfo.
        return ArrayList(data.content.framesList.map(::toFrameInfo))
    }

    /**
     * Gives null when the case does not match, and an empty array when the icon response has empty
     * content.
     */
    fun getIconContent(response: BoosterAgentManager.OrchestrationOperationResponse): ByteArray? {
        return agentRespOrNull(response)
            ?.takeIf { it.operationCase == BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_GET_ICON }
            ?.orchGetIcon
            ?.content
            ?.toByteArray()
    }

    /**
     * False when there is no agent response or the case is neither teaching start nor stop.
     */
    fun getTeachingSuccess(response: BoosterAgentManager.OrchestrationOperationResponse): Boolean {
        val agentResp = agentRespOrNull(response) ?: return false
        return when (agentResp.operationCase) {
            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.TEACHING_START -> {
                agentResp.teachingStart.success
            }

            BoosterAgentApi.AgentOrchestrationResponse.OperationCase.TEACHING_STOP -> {
                agentResp.teachingStop.success
            }

            else -> false
        }
    }

    /**
     * Reads the track list of the orch returned by ORCH_SET_TRACK_DATA; any other case gives an
     * empty list.
     */
    fun getTrackListFromSetTrackData(response: BoosterAgentManager.OrchestrationOperationResponse): List<OrchTrack> {
        return agentRespOrNull(response)
            ?.takeIf { it.operationCase == BoosterAgentApi.AgentOrchestrationResponse.OperationCase.ORCH_SET_TRACK_DATA }
            ?.orchSetTrackData
            ?.orch
            ?.tracksList
            ?.map(::toUiOrchTrack)
            ?: emptyList()
    }

    /**
     * Numbers the enum does not define give AGENT_TRACK_TYPE_UNKNOWN instead of null.
     */
    fun toAgentTrackType(trackType: Int): BoosterAgentApi.AgentTrackType {
        return asAgentTrackType(trackType)
    }

    fun buildRequest(
        agentId: String,
        agentReq: BoosterAgentApi.AgentOrchestrationRequest
    ): BoosterAgentManager.OrchestrationOperationRequest {
        return BoosterAgentManager.OrchestrationOperationRequest.newBuilder()
            .setAgentId(agentId)
            .setAgentReq(agentReq)
            .build()
    }

    /**
     * Lets callers fill the agent request inline, e.g. buildRequest(id) { orchGetAll = ... }, then
     * delegates to the overload above.
     */
    fun buildRequest(
        agentId: String,
        buildAgentReq: BoosterAgentApi.AgentOrchestrationRequest.Builder.() -> Unit
    ): BoosterAgentManager.OrchestrationOperationRequest {
        return buildRequest(
            agentId = agentId,
            agentReq = BoosterAgentApi.AgentOrchestrationRequest.newBuilder()
                .apply(buildAgentReq)
                .build()
        )
    }

    /**
     * Each FrameInfo contributes only its endTimeInMs as the frame time and its robotPose ints as
     * the angles; its other fields are dropped.
     */
    fun buildTrackContentFromFrames(frames: List<FrameInfo>): BoosterAgentApi.OrchestrationTrackContent {
        return BoosterAgentApi.OrchestrationTrackContent.newBuilder()
            .addAllFrames(
                frames.map {
                    buildJointAnglesUpperBodyFrame(
                        timeMs = it.endTimeInMs.toLong(),
                        jointAngles = it.robotPose.asIterable()
                    )
                }
            )
            .build()
    }

    /**
     * Each record's ts becomes the frame time and its a list becomes the angles.
     */
    fun buildTrackContentFromJointsRecords(records: List<JointsRecord>): BoosterAgentApi.OrchestrationTrackContent {
        return BoosterAgentApi.OrchestrationTrackContent.newBuilder()
            .addAllFrames(
                records.map {
                    buildJointAnglesUpperBodyFrame(
                        timeMs = it.ts.toLong(),
                        jointAngles = it.a
                    )
                }
            )
            .build()
    }

    /**
     * The has-check keeps callers from reading a default, empty agent response as if it were real
     * data.
     */
    private fun agentRespOrNull(
        response: BoosterAgentManager.OrchestrationOperationResponse
    ): BoosterAgentApi.AgentOrchestrationResponse? {
        return if (response.hasAgentResp()) response.agentResp else null
    }

    /**
     * Int angles are widened to doubles, e.g. 45 becomes 45.0.
     */
    private fun buildJointAnglesUpperBodyFrame(
        timeMs: Long,
        jointAngles: Iterable<Int>
    ): BoosterAgentApi.JointAnglesUpperBodyFrame {
        return BoosterAgentApi.JointAnglesUpperBodyFrame.newBuilder()
            .setTimeMs(timeMs)
            .addAllJointAngles(jointAngles.map { it.toDouble() })
            .build()
    }

    /**
     * The generated forNumber returns null for numbers the enum does not define; those map to
     * UNKNOWN.
     */
    private fun asAgentTrackType(trackType: Int): BoosterAgentApi.AgentTrackType {
        return BoosterAgentApi.AgentTrackType.forNumber(trackType)
            ?: BoosterAgentApi.AgentTrackType.AGENT_TRACK_TYPE_UNKNOWN
    }

    /**
     * OrchInfo is built positionally, so the argument order must match its constructor.
     * allowDelete is not carried over.
     */
    private fun toUiOrchInfo(info: BoosterAgentApi.OrchestrationInfo): OrchInfo {
        return OrchInfo(
            info.id,
            info.name,
            info.iconName,
            info.createTime,
            info.activated,
            info.shortcutList,
            info.tracksList.map(::toUiOrchTrack)
        )
    }

    private fun toUiOrchTrack(info: BoosterAgentApi.OrchestrationTrackInfo): OrchTrack {
        return OrchTrack(
            info.trackId,
            info.trackType.number,
            info.durationMs
        )
    }

    /**
     * The first three constructor arguments are zeros, and the frame time goes into the fourth.
     * Angles are narrowed with toInt, which drops the fraction, e.g. 12.9 becomes 12.
     */
    private fun toFrameInfo(frame: BoosterAgentApi.JointAnglesUpperBodyFrame): FrameInfo {
        return FrameInfo(
            0L,
            0,
            0,
            frame.timeMs.toInt(),
            frame.jointAnglesList.map { it.toInt() }.toTypedArray()
        )
    }

    /**
     * Each field is read leniently under its snake_case or camelCase key. Missing values become
     * "", 0 or false, and tracks come from the "tracks" array.
     */
    private fun toOrchestrationInfo(obj: JsonObject): BoosterAgentApi.OrchestrationInfo {
        return BoosterAgentApi.OrchestrationInfo.newBuilder()
            .setId(stringValue(obj, "id"))
            .setCreateTime(longValue(obj, "create_time", "createTime"))
            .setName(stringValue(obj, "name"))
            .setIconName(stringValue(obj, "icon_name", "iconName"))
            .setActivated(booleanValue(obj, false, "activated"))
            .setAllowDelete(booleanValue(obj, false, "allow_delete", "allowDelete"))
            .addAllShortcut(stringListValue(obj, "shortcut"))
            .addAllTracks(firstArray(obj, "tracks").let { tracks ->
                toTrackInfoList(tracks)
            })
            .build()
    }

    /**
     * Needs a result object holding an "orch" object; a null, non-object or orch-less result gives
     * the default OrchestrationInfo with empty id and name.
     */
    private fun orchInfoOrDefault(result: JsonElement?): BoosterAgentApi.OrchestrationInfo {
        val obj = asObjectOrNull(result)?.let { firstObject(it, "orch") } ?: return BoosterAgentApi.OrchestrationInfo.getDefaultInstance()
        return toOrchestrationInfo(obj)
    }

    /**
     * Reads "orch_list", falling back to "orchList", from the given object and maps its entries
     * like the overload below.
     */
    private fun toOrchInfoList(obj: JsonObject): List<BoosterAgentApi.OrchestrationInfo> {
        return toOrchInfoList(firstArray(obj, "orch_list", "orchList"))
    }

    /**
     * Entries that are not JSON objects are skipped, and a null array gives an empty list.
     */
    private fun toOrchInfoList(array: JsonArray?): List<BoosterAgentApi.OrchestrationInfo> {
        return array?.mapNotNull { asObjectOrNull(it)?.let(::toOrchestrationInfo) } ?: emptyList()
    }

    /**
     * Non-object entries are skipped. For the duration, the first of "duration", "duration_ms" and
     * "durationMs" that parses wins.
     */
    private fun toTrackInfoList(array: JsonArray?): List<BoosterAgentApi.OrchestrationTrackInfo> {
        return array?.mapNotNull { element ->
            asObjectOrNull(element)?.let { obj ->
                BoosterAgentApi.OrchestrationTrackInfo.newBuilder()
                    .setTrackId(stringValue(obj, "track_id", "trackId"))
                    .setTrackType(asAgentTrackType(intValue(obj, "track_type", "trackType")))
                    .setDurationMs(longValue(obj, "duration", "duration_ms", "durationMs"))
                    .build()
            }
        } ?: emptyList()
    }

    /**
     * The Gson array is turned into text and reparsed as an org.json array so that one frame
     * parser, toFrameList, serves both sources. A failed parse gives null and therefore content
     * with no frames.
     */
    private fun toTrackContent(array: JsonArray?): BoosterAgentApi.OrchestrationTrackContent {
        val json = array?.toString()
        return toTrackContent(json?.let { runCatching { JSONArray(it) }.getOrNull() })
    }

    /**
     * A null array gives content with no frames.
     */
    private fun toTrackContent(array: JSONArray?): BoosterAgentApi.OrchestrationTrackContent {
        val builder = BoosterAgentApi.OrchestrationTrackContent.newBuilder()
        array?.let { frameArray ->
            builder.addAllFrames(toFrameList(frameArray))
        }
        return builder.build()
    }

    /**
     * Writes each frame as {"ts": timeMs, "a": [angles]}. The angles pass through toJsonNumber, so
     * 30.0 is written as 30.
     */
    private fun toFrameJsonArray(content: BoosterAgentApi.OrchestrationTrackContent): JSONArray {
        val array = JSONArray()
        for (frame in content.framesList) {
            array.put(
                JSONObject().apply {
                    put("ts", frame.timeMs)
                    put("a", JSONArray().apply {
                        for (angle in frame.jointAnglesList) {
                            put(toJsonNumber(angle))
                        }
                    })
                }
            )
        }
        return array
    }

    /**
     * Elements that are not objects are skipped, so the result can be shorter than the input
     * array.
     */
    private fun toFrameList(array: JSONArray): List<BoosterAgentApi.JointAnglesUpperBodyFrame> {
        val frames = mutableListOf<BoosterAgentApi.JointAnglesUpperBodyFrame>()
        for (index in 0 until array.length()) {
            val obj = array.optJSONObject(index) ?: continue
            frames.add(
                BoosterAgentApi.JointAnglesUpperBodyFrame.newBuilder()
                    .setTimeMs(optLongValue(obj, "ts", optLongValue(obj, "time_ms")))
                    .addAllJointAngles(toDoubleList(optJsonArray(obj, "a") ?: optJsonArray(obj, "joint_angles")))
                    .build()
            )
        }
        return frames
    }

    /**
     * Only a JsonObject passes; arrays, primitives, JsonNull and null all give null.
     */
    private fun asObjectOrNull(element: JsonElement?): JsonObject? {
        return when {
            element == null || element is JsonNull -> null
            element is JsonObject -> element.asJsonObject
            else -> null
        }
    }

    /**
     * Returns the first listed key whose value is an object, ignoring keys that hold other types.
     */
    private fun firstObject(obj: JsonObject, vararg names: String): JsonObject? {
        return names.asSequence()
            .mapNotNull { obj.get(it) as? JsonObject }
            .firstOrNull()
    }

    /**
     * A null object or no array under any listed key gives null.
     */
    private fun firstArray(obj: JsonObject?, vararg names: String): JsonArray? {
        obj ?: return null
        return names.asSequence()
            .mapNotNull { obj.get(it) as? JsonArray }
            .firstOrNull()
    }

    /**
     * Keys are tried in order, skipping JSON null and values that cannot be read as a string;
     * numbers come back as their text. The result is "" when nothing matches.
     */
    private fun stringValue(obj: JsonObject?, vararg names: String): String {
        obj ?: return ""
        return names.asSequence()
            .mapNotNull { name ->
                obj.get(name)
                    ?.takeUnless { it is JsonNull }
                    ?.let { runCatching { it.asString }.getOrNull() }
            }
            .firstOrNull()
            .orEmpty()
    }

    /**
     * Accepts a number or a numeric string, e.g. 3 or "3" both give 3. A key whose value cannot be
     * read this way is skipped, and 0 is returned when no key works.
     */
    private fun intValue(obj: JsonObject?, vararg names: String): Int {
        obj ?: return 0
        return names.asSequence()
            .mapNotNull { name ->
                obj.get(name)
                    ?.takeUnless { it is JsonNull }
                    ?.let {
                        runCatching { it.asInt }.getOrNull()
                            ?: runCatching { it.asString.toInt() }.getOrNull()
                    }
            }
            .firstOrNull()
            ?: 0
    }

    /**
     * Same lookup as intValue but with Long, so values such as millisecond timestamps above Int
     * range are kept.
     */
    private fun longValue(obj: JsonObject?, vararg names: String): Long {
        obj ?: return 0L
        return names.asSequence()
            .mapNotNull { name ->
                obj.get(name)
                    ?.takeUnless { it is JsonNull }
                    ?.let {
                        runCatching { it.asLong }.getOrNull()
                            ?: runCatching { it.asString.toLong() }.getOrNull()
                    }
            }
            .firstOrNull()
            ?: 0L
    }

    /**
     * Numbers count as true when nonzero, e.g. 2 gives true and 0 gives false. Other primitives go
     * through Gson's asBoolean. defaultValue is returned when the object is null or no listed key
     * can be read.
     */
    private fun booleanValue(obj: JsonObject?, defaultValue: Boolean, vararg names: String): Boolean {
        obj ?: return defaultValue
        return names.asSequence()
            .mapNotNull { name ->
                obj.get(name)
                    ?.takeUnless { it is JsonNull }
                    ?.let {
                        // The isNumber guard sends numeric primitives to the != 0 check on the
                        // next line instead of reading them with asBoolean.
                        runCatching { it.asJsonPrimitive.takeUnless { p -> p.isNumber }?.asBoolean }.getOrNull()
                            ?: runCatching { it.asInt != 0 }.getOrNull()
                            ?: runCatching { it.asString.toBooleanStrictOrNull() }.getOrNull()
                    }
            }
            .firstOrNull()
            ?: defaultValue
    }

    /**
     * Uses the first key that holds an array; entries that cannot be read as strings are dropped.
     * No matching key gives an empty list.
     */
    private fun stringListValue(obj: JsonObject, vararg names: String): List<String> {
        return names.asSequence()
            .mapNotNull { name -> (obj.get(name) as? JsonArray)?.mapNotNull { runCatching { it.asString }.getOrNull() } }
            .firstOrNull()
            .orEmpty()
    }

    /**
     * opt can return raw Java collections or arrays when a JSONObject was filled with them, so
     * each form is normalized to a JSONArray. A string is parsed as JSON text, e.g. "[1,2]".
     * Anything else, or a failed conversion, gives null.
     */
    private fun optJsonArray(obj: JSONObject, name: String): JSONArray? {
        return when (val value = obj.opt(name)) {
            null, JSONObject.NULL -> null
            is JSONArray -> value
            is Collection<*> -> runCatching { JSONArray(gson.toJson(value)) }.getOrNull()
            is Array<*> -> runCatching { JSONArray(gson.toJson(value)) }.getOrNull()
            is IntArray -> JSONArray(value.toList())
            is LongArray -> JSONArray(value.toList())
            is DoubleArray -> JSONArray(value.toList())
            is String -> runCatching { JSONArray(value) }.getOrNull()
            else -> null
        }
    }

    /**
     * Numbers are truncated to Long, e.g. 1500.7 becomes 1500. Numeric strings are parsed, and
     * anything else gives defaultValue.
     */
    private fun optLongValue(obj: JSONObject, name: String, defaultValue: Long = 0L): Long {
        return when (val value = obj.opt(name)) {
            null, JSONObject.NULL -> defaultValue
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * Entries that are neither numbers nor numeric strings are skipped, e.g. [1, "2.5", "x", null]
     * gives [1.0, 2.5].
     */
    private fun toDoubleList(array: JSONArray?): List<Double> {
        if (array == null) return emptyList()
        val values = mutableListOf<Double>()
        for (index in 0 until array.length()) {
            when (val value = array.opt(index)) {
                is Number -> values.add(value.toDouble())
                is String -> value.toDoubleOrNull()?.let(values::add)
            }
        }
        return values
    }

    // Whole values that fit in an Int are written as integers, everything else as doubles
    private fun toJsonNumber(value: Double): Number {
        // The abs check excludes NaN and infinities, since NaN fails every comparison and infinity
        // exceeds MAX_VALUE. For example, 90.0 gives Int 90, while 90.5 and 3e10 stay doubles.
        return if (abs(value) <= Double.MAX_VALUE && value % 1.0 == 0.0 && value <= Int.MAX_VALUE && value >= Int.MIN_VALUE) {
            value.toInt()
        } else {
            value
        }
    }
}
