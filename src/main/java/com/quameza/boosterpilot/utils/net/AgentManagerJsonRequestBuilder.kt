/*
 * Builds the JSON text of an Agent Manager request, wrapping the request name and optional params
 * and agent_req with the locale language, API level and platform.
 */
package com.quameza.boosterpilot.utils.net

import com.quameza.boosterpilot.utils.common.LanguageManager

import org.json.JSONObject

/** JSON envelope builder for Agent Manager requests. */
object AgentManagerJsonRequestBuilder {
    const val APP_AGENT_MANAGER_API_LEVEL = 10800
    const val APP_PLATFORM = "Android"

    fun buildEnvelope(request: String, params: JSONObject?, agentReq: JSONObject?): String {
        return JSONObject().apply {
            put("request", request)
            // A null params or agentReq leaves its key out entirely.
            if (params != null) put("params", params)
            if (agentReq != null) put("agent_req", agentReq)
            put("language", LanguageManager.getLocaleLanguage())
            put("app_api_level", APP_AGENT_MANAGER_API_LEVEL)
            put("app_platform", APP_PLATFORM)
        }.toString()
    }

}
