/*
 * Suspend helpers that ask a robot's agent manager, reached by IP through
 * AgentManagerSocketCompatClient, for an agent resource, the settings page, the shortcut list, a
 * hash-based install, or a free-form message to an app component. Each public call builds a
 * protobuf request, waits with a fixed timeout (8 s, or 30 s for install) and maps a successful
 * response into a UI model. On failure it returns null, or a false pair for install. Component
 * messages go through requestAppComponentPostMessage, and their replies come back as JSON text
 * through appComponentPostMessageResult.
 */
package com.quameza.boosterpilot.utils.net

import booster.agent.base.BoosterAgentBase
import booster.agent.common.BoosterAgentCommon
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentComponent
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AgentResourceContent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentSettingsResponse
import com.quameza.boosterpilot.features.main.robotcontrol.AgentShortcuts
import com.quameza.boosterpilot.features.main.robotcontrol.LocaleString
import com.quameza.boosterpilot.features.main.robotcontrol.ShortcutInfo
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson

import java.util.Objects
import java.util.concurrent.CancellationException

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import org.json.JSONObject

/**
 * Prefers a non-negative legacy code, then a positive status number, else null. For example,
 * legacy -1 with status 3 gives 3, legacy 0 gives 0 whatever the status, and legacy -1 with status
 * 0 gives null.
 */
private fun AgentManagerPbResult<*>.errorCodeOrNull(): Int? =
    legacyErrorCode.takeIf { it >= 0 } ?: status.number.takeIf { it > 0 }

private const val AGENT_CALLS_TAG = "AgentCalls"

/**
 * Yields text only when the response holds an agent reply whose event is an app-component post
 * message with a result set. Any other reply shape gives null, which callers treat as "no output".
 */
private fun BoosterAgentManager.SendToAgentResponse.appComponentPostMessageResult(): String? {
    return if (hasAgentResp() && agentResp.eventCase == BoosterAgentApi.AgentUiResponse.EventCase.APP_COMPONENT_POST_MESSAGE) {
        val appComponentPostMessageResponse = agentResp.appComponentPostMessage
        if (!appComponentPostMessageResponse.hasResult()) {
            null
        } else {
            val result = appComponentPostMessageResponse.result
            result.toJsonString()
        }
    } else {
        null
    }
}

/**
 * A null agentIp is sent as an empty string. Failures only log and return null, with no toast,
 * unlike the settings and web calls.
 */
@Throws(CancellationException::class)
suspend fun fetchAgentResource(agentId: String?, agentIp: String?, resourcePath: String?): AgentResourceContent? {
    return try {
        val res = AgentManagerSocketCompatClient.request(
            ip = agentIp.orEmpty(),
            apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENT_RESOURCE,
            requestBody = BoosterAgentManager.GetAgentResourceRequest.newBuilder()
                .setAgentId(agentId)
                .setAgentResourcePath(resourcePath)
                .build(),
            responseClass = BoosterAgentManager.GetAgentResourceResponse::class.java,
            timeoutMillis = 8000L
        )
        if (res.isSuccess) {
            (res.response)?.toAgentResourceContent()
        } else {
            null
        }
    } catch (ce: java.util.concurrent.CancellationException) {
        // Coroutine cancellation is rethrown so that it propagates instead of being turned into a
        // null result by the generic catch below. Each function here does the same.
        throw ce
    } catch (e: Exception) {
        BLog.e(AGENT_CALLS_TAG, "fetchAgentResource fail", e)
        null
    }
}

@Throws(CancellationException::class)
suspend fun fetchAgentSettingsResource(agentId: String?, agentIp: String?): AgentSettingsResponse? {
    return try {
        // The settings page is requested by sending the command load_param_page to the
        // ParameterConfig component. The reply JSON is then parsed into AgentSettingsResponse.
        val message = JSONObject()
        message.put("command", "load_param_page")
        val res = requestAppComponentPostMessage(
            agentId = agentId,
            agentIp = agentIp,
            componentId = "FrameworkComponent:ParameterConfig",
            message = message,
        )
        BLog.d(AGENT_CALLS_TAG, "fetchAgentSettingsResource res: ${res.isSuccess}")
        if (res.isSuccess) {
            val outputJson = res.response?.appComponentPostMessageResult()
            // A successful call with no post-message result returns null without a toast.
            if (outputJson == null) {
                null
            } else {
                // JSON that Gson cannot parse throws here and lands in the catch, which shows the
                // toast and returns null.
                val settingsResp = Gson().fromJson(outputJson, AgentSettingsResponse::class.java)
                settingsResp
            }
        } else {
            BLog.d(
                AGENT_CALLS_TAG,
                "fetchAgentSettingsResource failed: ${res.errorInfo} status: ${res.status} legacyErrorCode: ${res.legacyErrorCode}"
            )
            // When errorCodeOrNull finds no usable code, 0 is passed instead.
            toastWithErrorInfo(res.errorInfo, res.errorCodeOrNull() ?: 0)
            null
        }
    } catch (ce: java.util.concurrent.CancellationException) {
        throw ce
    } catch (e: Exception) {
        toastWithErrorInfo(e.toString(), 0)
        BLog.e(AGENT_CALLS_TAG, "fetchAgentSettingsResource fail", e)
        null
    }
}

@Throws(CancellationException::class)
suspend fun fetchAgentShortcut(agentId: String?, agentIp: String?): AgentShortcuts? {
    return try {
        // A missing agent id stops the call before any network request. The early return leaves
        // the try block directly.
        if (agentId == null) {
            BLog.e(AGENT_CALLS_TAG, "fetchAgentShortcut with null agent id")
            return null
        }
        val res = AgentManagerSocketCompatClient.request(
            ip = agentIp.orEmpty(),
            apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_GET_SHORTCUT_LIST,
            requestBody = BoosterAgentManager.GetShortcutListRequest.newBuilder()
                .setAgentId(agentId)
                .build(),
            responseClass = BoosterAgentManager.GetShortcutListResponse::class.java,
            timeoutMillis = 8000L
        )
        BLog.d(AGENT_CALLS_TAG, "fetchAgentShortcut res: ${res.isSuccess}")
        if (res.isSuccess) {
            (res.response)?.toAgentShortcuts()
        } else {
            BLog.d(
                AGENT_CALLS_TAG,
                "fetchAgentShortcut not success error: ${res.errorInfo} status: ${res.status} legacyErrorCode: ${res.legacyErrorCode}"
            )
            null
        }
    } catch (ce: java.util.concurrent.CancellationException) {
        throw ce
    } catch (e: Exception) {
        BLog.e(AGENT_CALLS_TAG, "fetchAgentShortcut fail", e)
        null
    }
}

@Throws(CancellationException::class)
suspend fun fetchAgentShortcutWithRetry(
    agentId: String?, agentIp: String?, retryTimes: Int = 8, delayMillis: Long = 500
): AgentShortcuts? {
    var res: AgentShortcuts? = null
    // Makes up to retryTimes attempts and stops at the first non-null result. It also sleeps after
    // every failed attempt, including the last one. With the defaults, 8 attempts and 500 ms, a
    // total failure costs 4 s of delay plus up to 8 s of timeout per attempt. A retryTimes of zero
    // or less makes no attempt.
    repeat(retryTimes) {
        res = fetchAgentShortcut(agentId, agentIp)
        // Because repeat is inline, this return exits the whole function, not just the lambda.
        if (res != null) return res
        kotlinx.coroutines.delay(delayMillis)
    }
    // Reached only when every attempt returned null, or none was made, so this is null.
    return res
}

/**
 * @return pair of success and error code.
 */
@Throws(CancellationException::class)
suspend fun installAgentWithM5(agentIp: String?, md5: String?): Pair<Boolean, Int?> {
    BLog.i(AGENT_CALLS_TAG, "installAgentWithM5 with md5: $md5")
    return try {
        // A null hash gives (false, null) without contacting the agent.
        if (md5 == null) {
            BLog.e(AGENT_CALLS_TAG, "installAgentWithM5 with null md5")
            return Pair(false, null)
        }
        // Install gets a longer 30 s timeout than the 8 s used by the other calls.
        val res = AgentManagerSocketCompatClient.request(
            ip = agentIp.orEmpty(),
            apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_INSTALL_AGENT_WITH_HASH,
            requestBody = BoosterAgentManager.InstallAgentWithHashRequest.newBuilder().setHash(md5)
                .build(),
            responseClass = BoosterAgentManager.InstallAgentWithHashResponse::class.java,
            timeoutMillis = 30000L
        )
        BLog.d(AGENT_CALLS_TAG, "installAgentWithM5 res: ${res.isSuccess}")
        if (res.isSuccess) {
            Pair(true, null)
        } else {
            BLog.d(
                AGENT_CALLS_TAG,
                "installAgentWithM5 not success error: ${res.errorInfo} status: ${res.status} legacyErrorCode: ${res.legacyErrorCode}"
            )
            // The code may still be null when neither the legacy code nor the status holds a
            // usable value.
            Pair(false, res.errorCodeOrNull())
        }
    } catch (ce: java.util.concurrent.CancellationException) {
        throw ce
    } catch (e: Exception) {
        BLog.e(AGENT_CALLS_TAG, "installAgentWithM5 fail", e)
        Pair(false, null)
    }
}

/**
 * The JSON message is converted to a protobuf Struct and nested as SendToAgentRequest →
 * AgentUiRequest → AppComponentPostMessageRequest for the given component. This function does not
 * catch exceptions, so its callers must handle them.
 */
@Throws(CancellationException::class)
private suspend fun requestAppComponentPostMessage(
    agentId: String?,
    agentIp: String?,
    componentId: String?,
    message: JSONObject
): AgentManagerPbResult<BoosterAgentManager.SendToAgentResponse> {
    return AgentManagerSocketCompatClient.request(
        ip = agentIp.orEmpty(),
        apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
        requestBody = BoosterAgentManager.SendToAgentRequest.newBuilder()
            .setAgentId(agentId)
            .setAgentReq(BoosterAgentApi.AgentUiRequest.newBuilder().setAppComponentPostMessage(
                    BoosterAgentComponent.AppComponentPostMessageRequest.newBuilder()
                        .setComponentId(componentId)
                        .setMessage(message.toProtoStruct())
                )
            ).build(),
        responseClass = BoosterAgentManager.SendToAgentResponse::class.java,
        timeoutMillis = 8000L
    )
}

/**
 * Encodes the raw resource bytes as standard padded Base64 text; for example, the bytes of "hi"
 * become "aGk=".
 */
@OptIn(ExperimentalEncodingApi::class)
@Throws(CancellationException::class)
private fun BoosterAgentManager.GetAgentResourceResponse.toAgentResourceContent(): AgentResourceContent? {
    val resBase64 = Base64.Default.encode(resourceContent.toByteArray())
    return AgentResourceContent(resBase64)
}

/**
 * Maps each shortcut entry one-to-one, keeping the agent's order, with its key list used as the
 * shortcut.
 */
@Throws(CancellationException::class)
private fun BoosterAgentManager.GetShortcutListResponse.toAgentShortcuts(): AgentShortcuts? {
    return AgentShortcuts(shortcutListList.map {
        ShortcutInfo(
            id = it.id,
            componentId = it.componentId,
            localeName = it.localeName.toUiLocaleString(),
            shortcut = it.keysList,
            isDefault = it.isDefault
        )
    })
}

/**
 * requireNonNull throws NullPointerException on a null field. That exception is caught by
 * fetchAgentShortcut, which then returns null.
 */
@Throws(CancellationException::class)
private fun BoosterAgentCommon.LocaleString.toUiLocaleString(): LocaleString {
    return LocaleString(
        en = Objects.requireNonNull(en),
        zh = Objects.requireNonNull(zh)
    )
}

/**
 * Shows the fixed request_failed text, so the error text and code passed in do not appear on
 * screen.
 */
private fun toastWithErrorInfo(error: String?, errorCode: Int) {
    CommonToast.show(R.string.request_failed)
}

/**
 * @param jsonMessage: the message as a json object. If this argument is not null, then arg `message` will be
 * ignored. If message itself is in json object format, use `jsonMessage` to prevent an extra
 * (de)serialization.
 */
@Throws(CancellationException::class)
suspend fun webSendToAgent(
    agentId: String?,
    agentIp: String?,
    componentId: String?,
    message: String?,
    jsonMessage: JSONObject? = null
): String? {
    return try {
        // jsonMessage wins when given. Otherwise message is parsed as a JSON object, and if
        // parsing fails it is wrapped under "value". For example, "{\"a\":1}" is sent as is, while
        // "hello" or "[1,2]" becomes {"value": ...} holding that text.
        val msg = jsonMessage ?: runCatching { JSONObject(message) }
            .getOrElse { JSONObject().put("value", message) }
        val res = requestAppComponentPostMessage(
            agentId = agentId,
            agentIp = agentIp,
            componentId = componentId,
            message = msg,
        )
        BLog.d(AGENT_CALLS_TAG, "webSendToAgent res: ${res.isSuccess}")
        if (res.isSuccess) {
            // Returns the component's reply as JSON text, or null when the reply carries no
            // result.
            res.response?.appComponentPostMessageResult()
        } else {
            BLog.d(
                AGENT_CALLS_TAG,
                "webSendToAgent failed: ${res.errorInfo} status: ${res.status} legacyErrorCode: ${res.legacyErrorCode}"
            )
            toastWithErrorInfo(res.errorInfo, res.errorCodeOrNull() ?: 0)
            null
        }
    } catch (ce: java.util.concurrent.CancellationException) {
        throw ce
    } catch (e: Exception) {
        toastWithErrorInfo(e.toString(), 0)
        BLog.e(AGENT_CALLS_TAG, "webSendToAgent fail", e)
        null
    }
}
