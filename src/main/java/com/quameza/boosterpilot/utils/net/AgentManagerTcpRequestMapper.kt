package com.quameza.boosterpilot.utils.net

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

import com.google.protobuf.GeneratedMessageV3

import org.json.JSONObject

/**
 * Turns a typed agent-manager RPC call (an API id plus its protobuf request message) into an
 * AgentManagerTcpRequest. Each request carries a command name, optional JSON params and, for some
 * commands, a second JSON object.
 */
object AgentManagerTcpRequestMapper {
    /**
     * Returns null for any API id not listed here, and for an API id whose body is not the message
     * type its helper expects. The two parameterless commands never read requestBody, so any
     * message, even one of an unrelated type, is accepted for them.
     */
    fun map(apiId: BoosterAgentBase.RpcApiID, requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        return when (apiId) {
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS ->
                AgentManagerTcpRequest("get_agents")

            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT ->
                AgentManagerTcpRequest("get_active_agent")

            BoosterAgentBase.RpcApiID.RPC_API_ID_SET_AGENT ->
                asSetAgentRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_START_AGENT ->
                asStartAgentRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT ->
                asSendToAgentRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION ->
                asOrchestrationOperationRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENT_RESOURCE ->
                asGetAgentResourceRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_INSTALL_AGENT_WITH_HASH ->
                asInstallAgentWithHashRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_DEPLOY_ORCH_WITH_HASH ->
                asDeployOrchWithHashRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_UNINSTALL_AGENT ->
                asUninstallAgentRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_SET_ROBOT_MODE ->
                asSetRobotModeRequest(requestBody)

            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_SHORTCUT_LIST ->
                asGetShortcutListRequest(requestBody)

            else -> null
        }
    }

    private fun asSetAgentRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        // The safe cast with an early return is the pattern each helper uses. A body of the wrong
        // message type yields null instead of throwing a ClassCastException, and map passes that
        // null straight back to its caller.
        val parsed = requestBody as? BoosterAgentManager.SetAgentRequest ?: return null
        return AgentManagerTcpRequest(
            "set_agent",
            JSONObject().apply {
                put("id", parsed.id)
                // The JSON key is "shortcut" while the protobuf field is assignedShortcut, so
                // renaming either side must keep this pairing.
                put("shortcut", parsed.assignedShortcut)
            }
        )
    }

    private fun asStartAgentRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.StartAgentRequest ?: return null
        return AgentManagerTcpRequest(
            "start_agent",
            JSONObject().apply {
                put("id", parsed.id)
                // The debug key is written only when the flag is true. A request with debug=false
                // produces just {"id": ...}, with no "debug": false entry.
                if (parsed.debug) put("debug", true)
            }
        )
    }

    private fun asSendToAgentRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.SendToAgentRequest ?: return null
        // A SendToAgentRequest without the agentReq submessage is rejected here, before any JSON
        // is built. This keeps toLegacyAgentReq from reading a default instance.
        if (!parsed.hasAgentReq()) return null
        // The third argument is the converted agent UI request. It can still be null when agentReq
        // is present but its oneof event is unset.
        return AgentManagerTcpRequest(
            "send_to_agent",
            JSONObject().apply {
                put("agent_id", parsed.agentId)
            },
            toLegacyAgentReq(parsed.agentReq)
        )
    }

    /**
     * Flattens the AgentUiRequest oneof into a JSON object whose "event" string names the case,
     * plus that case's fields. When no event is set, it returns null. The when has no else branch,
     * so a new EventCase added to the protobuf needs a branch here before this expression compiles
     * again.
     */
    private fun toLegacyAgentReq(agentReq: BoosterAgentApi.AgentUiRequest): JSONObject? {
        return when (agentReq.eventCase) {
            BoosterAgentApi.AgentUiRequest.EventCase.GET_AGENT_UI_COMPONENT_LIST ->
                JSONObject().apply { put("event", "get_agent_ui_component_list") }
            BoosterAgentApi.AgentUiRequest.EventCase.GET_SHORTCUT_LIST ->
                JSONObject().apply { put("event", "get_shortcut_list") }
            BoosterAgentApi.AgentUiRequest.EventCase.ON_COMPONENT_CLICK ->
                JSONObject().apply {
                    put("event", "on_component_click")
                    put("component_id", agentReq.onComponentClick.componentId)
                    // A negative state is left out of the JSON entirely. For example, state -1
                    // produces only event and component_id, while state 2 adds "state": 2.
                    if (agentReq.onComponentClick.state >= 0) {
                        put("state", agentReq.onComponentClick.state)
                    }
                }
            BoosterAgentApi.AgentUiRequest.EventCase.ON_INPUT_DIALOG_CLICK ->
                JSONObject().apply {
                    put("event", "on_input_dialog_click")
                    put("component_id", agentReq.onInputDialogClick.componentId)
                    // The key is written as is_confirm in snake_case, matching the other keys,
                    // even though the protobuf accessor is isConfirm.
                    put("is_confirm", agentReq.onInputDialogClick.isConfirm)
                    put("input", agentReq.onInputDialogClick.input)
                }
            BoosterAgentApi.AgentUiRequest.EventCase.APP_COMPONENT_POST_MESSAGE ->
                JSONObject().apply {
                    put("event", "app_component_post_message")
                    put("component_id", agentReq.appComponentPostMessage.componentId)
                    // The message is nested as the value returned by toJsonObject(), not as a
                    // serialized string.
                    put("message", agentReq.appComponentPostMessage.message.toJsonObject())
                }
            BoosterAgentApi.AgentUiRequest.EventCase.EVENT_NOT_SET -> null
        }
    }

    private fun asOrchestrationOperationRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.OrchestrationOperationRequest ?: return null
        // Building the orchestration request is left to AgentManagerOrchestrationMapper, and its
        // result, null included, is returned unchanged.
        return AgentManagerOrchestrationMapper.toLegacyTcpRequest(parsed)
    }

    private fun asGetAgentResourceRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.GetAgentResourceRequest ?: return null
        return AgentManagerTcpRequest(
            "get_agent_resource",
            JSONObject().apply {
                put("agent_id", parsed.agentId)
                put("agent_resource_path", parsed.agentResourcePath)
            }
        )
    }

    private fun asInstallAgentWithHashRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.InstallAgentWithHashRequest ?: return null
        return AgentManagerTcpRequest(
            "install_agent_with_hash",
            JSONObject().apply {
                put("hash", parsed.hash)
                val triggerSource = parsed.triggerSource
                // A blank trigger source, meaning empty (the protobuf string default) or
                // whitespace only, is omitted rather than sent as an empty value.
                if (triggerSource.isNotBlank()) {
                    put("trigger_source", parsed.triggerSource)
                }
            }
        )
    }

    private fun asDeployOrchWithHashRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.DeployOrchWithHashRequest ?: return null
        return AgentManagerTcpRequest(
            "deploy_orch_with_hash",
            JSONObject().apply {
                put("hash", parsed.hash)
            }
        )
    }

    private fun asUninstallAgentRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.UninstallAgentRequest ?: return null
        return AgentManagerTcpRequest(
            "uninstall_agent",
            JSONObject().apply {
                put("id", parsed.id)
            }
        )
    }

    private fun asSetRobotModeRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.SetRobotModeRequest ?: return null
        return AgentManagerTcpRequest(
            "set_robot_mode",
            JSONObject().apply {
                // The value is sent under the key "mode_value" exactly as the accessor returns it,
                // with no mapping to a name.
                put("mode_value", parsed.modeValue)
            }
        )
    }

    private fun asGetShortcutListRequest(requestBody: GeneratedMessageV3): AgentManagerTcpRequest? {
        val parsed = requestBody as? BoosterAgentManager.GetShortcutListRequest ?: return null
        // Only agentId is read from the request. The second JSON object is fixed, always asking
        // for the "get_joystick_list" event. This differs from the GET_SHORTCUT_LIST case in
        // toLegacyAgentReq, which sends "get_shortcut_list".
        return AgentManagerTcpRequest(
            "get_shortcut_list",
            JSONObject().apply {
                put("agent_id", parsed.agentId)
            },
            JSONObject().apply {
                put("event", "get_joystick_list")
            }
        )
    }
}
