/*
 * Shared reply returned by requestObj when the agent sends nothing.
 */
@file:JvmName("AgentUtilKt")

package com.quameza.boosterpilot.utils.net

val AgentResponseFailed = AgentResponse(
    success = false,
    result = null,
    error = "local error",
    agent_api_level = 0,
)
