/*
 * Converts JSON results from agent-manager RPC calls into the protobuf response message for each
 * RpcApiID. map is the entry point: it works out the agent API level once, then dispatches on the
 * API id to a to*Response builder. Each builder pulls what it needs out of the JSON with the
 * private lookup helpers. The helpers accept several key spellings, usually snake_case before
 * camelCase, and catch their own parse failures, falling back to empty strings, zero, false or
 * empty lists. A partial or mistyped result therefore gives a message with default fields instead
 * of an error. The object has no fields, so calls can come in any order.
 */
package com.quameza.boosterpilot.utils.net

import booster.agent.base.BoosterAgentBase
import booster.agent.common.BoosterAgentCommon
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentComponent
import booster.agent.manager.BoosterAgentManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import kotlin.io.encoding.Base64
import org.json.JSONException

object AgentManagerTcpResponseMapper {
    /**
     * Yields null both for a null element and for any element that is not an object, such as an
     * array, a primitive or JsonNull, so callers can chain ?. without type checks.
     */
    private fun JsonElement?.asObjectOrNull(): JsonObject? = this as? JsonObject

    // Returns the value of the first key that is present and parseable, else the default.
    private fun JsonObject.boolean(vararg names: String, default: Boolean = false): Boolean {
        // A name whose value is absent or JSON null is skipped, and so is a value that none of the
        // three parses can read. A parsed false is non-null, so it ends the search just as true
        // does.
        names.firstNotNullOfOrNull { key ->
            val value = get(key)?.takeIf { !it.isJsonNull } ?: return@firstNotNullOfOrNull null
            // Numbers skip asBoolean, because Gson's asBoolean on a non-boolean primitive parses
            // its string form and would read 1 as false. They go to the asInt test instead, so 1
            // gives true and 0 or 0.5 give false. Strings do go through asBoolean, so "true" in
            // any case gives true and any other string gives false, which stops the search. The
            // strict-string branch is reached only when asBoolean throws.
            runCatching { value.takeUnless { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asBoolean }.getOrNull()
                ?: runCatching { value.asInt != 0 }.getOrNull()
                ?: runCatching { value.asString.toBooleanStrictOrNull() }.getOrNull()
        }?.let { return it }
        return default
    }

    /**
     * Takes the first name whose value is an array, even an empty one. A name holding any other
     * type is passed over.
     */
    private fun JsonObject.firstArray(vararg names: String): JsonArray? =
        names.firstNotNullOfOrNull { key -> get(key) as? JsonArray }

    /**
     * Same as firstArray but for objects. It is used where a nested block, such as the web
     * resource, may come under either spelling.
     */
    private fun JsonObject.firstObject(vararg names: String): JsonObject? =
        names.firstNotNullOfOrNull { key ->
            get(key).asObjectOrNull()
        }

    /**
     * asInt also parses numeric strings and truncates decimals, so 2.7 gives 2. The string parse
     * is a second attempt. Example: {"gaitSubType": "3"} gives 3. A value like "abc" under every
     * name gives 0, which callers cannot tell apart from a real zero.
     */
    private fun JsonObject.int(vararg names: String): Int {
        names.firstNotNullOfOrNull { key ->
            val value = get(key)?.takeIf { !it.isJsonNull } ?: return@firstNotNullOfOrNull null
            runCatching { value.asInt }.getOrNull()
                ?: runCatching { value.asString.toInt() }.getOrNull()
        }?.let { return it }
        return 0
    }

    /**
     * Uses the first name that holds an object and reads its en and zh keys. A missing object or a
     * missing language becomes an empty string, so the result is always a fully built
     * LocaleString.
     */
    private fun JsonObject.localeString(vararg names: String): BoosterAgentCommon.LocaleString {
        val value = names.firstNotNullOfOrNull { key -> get(key).asObjectOrNull() }
        return BoosterAgentCommon.LocaleString.newBuilder()
            .setEn(value?.string("en").orEmpty())
            .setZh(value?.string("zh").orEmpty())
            .build()
    }

    /**
     * Same order of attempts as int, but for 64-bit values, which the timestamp fields use.
     * Unreadable or absent values give 0L.
     */
    private fun JsonObject.long(vararg names: String): Long {
        names.firstNotNullOfOrNull { key ->
            val value = get(key)?.takeIf { !it.isJsonNull } ?: return@firstNotNullOfOrNull null
            runCatching { value.asLong }.getOrNull()
                ?: runCatching { value.asString.toLong() }.getOrNull()
        }?.let { return it }
        return 0L
    }

    /**
     * The first name holding an array wins, even when that array is empty. Elements that cannot be
     * read as a string, such as nested objects or JSON nulls, are dropped rather than failing the
     * list.
     */
    private fun JsonObject.stringList(vararg names: String): List<String> =
        names.firstNotNullOfOrNull { key ->
            (get(key) as? JsonArray)?.mapNotNull { runCatching { it.asString }.getOrNull() }
        } ?: emptyList()

    /**
     * Gson returns the text of a number or boolean primitive, so 42 becomes "42". Objects throw,
     * which moves the search on to the next name. If nothing is readable, the result is the empty
     * string.
     */
    private fun JsonObject.string(vararg names: String): String {
        names.firstNotNullOfOrNull { key ->
            val value = get(key)?.takeIf { !it.isJsonNull } ?: return@firstNotNullOfOrNull null
            runCatching { value.asString }.getOrNull()
        }?.let { return it }
        return ""
    }

    /**
     * Builds one agent record from a flat object, and every field has a default when its key is
     * missing. canUninstall alone defaults to true, so an agent counts as removable unless the
     * JSON says otherwise. The assigned shortcut is read from shortcut before either
     * assigned_shortcut spelling.
     */
    private fun JsonObject.toAgentInfo(): BoosterAgentManager.AgentInfo {
        return BoosterAgentManager.AgentInfo.newBuilder()
            .setId(string("id"))
            .setLocaleName(localeString("locale_name", "localeName"))
            .setVersion(string("version"))
            .setDescription(string("description"))
            .setGait(string("gait"))
            .setGaitSubType(int("gait_sub_type", "gaitSubType"))
            .setLowQosThresholdMs(int("low_qos_threshold_ms", "lowQosThresholdMs"))
            .setAppImage(string("app_image", "appImage"))
            .setAssignedShortcut(string("shortcut", "assigned_shortcut", "assignedShortcut"))
            .setCanUninstall(boolean("can_uninstall", "canUninstall", default = true))
            .setRunning(boolean("running"))
            .setLogoPath(string("logo_path", "logoPath"))
            .setAgentApiLevel(int("agent_api_level", "agentApiLevel"))
            .setInstallTime(long("install_time", "installTime"))
            .setUpdateTime(long("update_time", "updateTime"))
            .setLatestExecTime(long("latest_exec_time", "latestExecTime"))
            .setAgentState(string("agent_state", "agentState"))
            .build()
    }

    /**
     * Reads the common fields, maps the type string, then fills the one payload that matches the
     * type. The payload readers look in this same flat object, not in nested ones, so icon fields,
     * url and state sit beside id and type.
     */
    private fun JsonObject.toComponentNode(): BoosterAgentComponent.ComponentNode {
        val componentType = toComponentType(string("type"))
        val builder = BoosterAgentComponent.ComponentNode.newBuilder()
            .setId(string("id"))
            .setType(componentType)
            .setLocaleName(localeString("locale_name", "localeName"))
            .setDisplaySequence(int("display_sequence", "displaySequence"))
        // Only one payload branch runs. For unknown types no payload is set, and the node carries
        // just the common fields.
        when (componentType) {
            // An empty BaseComponent is still set, so that the payload case records a base
            // component.
            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_BASE -> builder.setBase(BoosterAgentComponent.BaseComponent.newBuilder())
            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ICON -> builder.setIcon(toIconComponent())
            // Here state is read as an int, while the default-state variant reads it as a boolean.
            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_STATE_ICON -> {
                builder.setStateIcon(
                    BoosterAgentComponent.StateIconComponent.newBuilder()
                        .setIcon(toIconComponent())
                        .setState(int("state"))
                )
            }

            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_DEFAULT_STATE_ICON -> builder.setDefaultStateIcon(toDefaultStateIconComponent())
            // The orchestration payload only wraps a default-state icon, read from the same
            // object.
            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ORCHESTRATION -> {
                builder.setOrchestration(
                    BoosterAgentComponent.OrchestrationComponent.newBuilder()
                        .setDefaultStateIcon(toDefaultStateIconComponent())
                )
            }

            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_PLACEHOLDER -> {
                builder.setPlaceholder(
                    BoosterAgentComponent.PlaceholderComponent.newBuilder()
                        .setIcon(toIconComponent())
                )
            }

            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_WEBVIEW -> builder.setWebview(toWebViewComponent())
            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_STATUSBAR -> {
                builder.setStatusbar(
                    BoosterAgentComponent.StatusbarComponent.newBuilder()
                        .setIcon(toIconComponent())
                )
            }

            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ONLINE_WEBVIEW -> {
                builder.setOnlineWebview(
                    BoosterAgentComponent.OnlineWebViewComponent.newBuilder()
                        .setIcon(toIconComponent())
                        .setUrl(string("url"))
                        .setOrientation(int("orientation"))
                )
            }

            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_INPUT_DIALOG -> builder.setInputDialog(toInputDialogComponent())
            BoosterAgentComponent.ComponentType.COMPONENT_TYPE_UNKNOWN,
            BoosterAgentComponent.ComponentType.UNRECOGNIZED -> Unit
        }
        return builder.build()
    }

    /**
     * Maps wire type names to the enum. Anything else, including the empty string and
     * toast_component, becomes COMPONENT_TYPE_UNKNOWN; toasts are picked out by toUiActionResult
     * instead.
     */
    private fun toComponentType(value: String): BoosterAgentComponent.ComponentType = when (value) {
        "component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_BASE
        "orchestration_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ORCHESTRATION
        "state_icon_component_default" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_DEFAULT_STATE_ICON
        "state_icon_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_STATE_ICON
        "input_dialog_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_INPUT_DIALOG
        "webview_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_WEBVIEW
        "statusbar_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_STATUSBAR
        "online_webview_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ONLINE_WEBVIEW
        "placeholder_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_PLACEHOLDER
        "icon_component" -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ICON
        else -> BoosterAgentComponent.ComponentType.COMPONENT_TYPE_UNKNOWN
    }

    /**
     * state is a boolean here, so 1, true and "true" all read as on, and a missing state is off.
     */
    private fun JsonObject.toDefaultStateIconComponent(): BoosterAgentComponent.DefaultStateIconComponent {
        return BoosterAgentComponent.DefaultStateIconComponent.newBuilder()
            .setIcon(toIconComponent())
            .setState(boolean("state", default = false))
            .build()
    }

    /**
     * Shared by the icon, state icon, placeholder, statusbar and online webview payloads, which
     * all read these two keys from the node object.
     */
    private fun JsonObject.toIconComponent(): BoosterAgentComponent.IconComponent {
        return BoosterAgentComponent.IconComponent.newBuilder()
            .setIconResourcePath(string("icon_resource_path", "iconResourcePath"))
            .setShowVipTag(boolean("show_vip_tag", "showVipTag"))
            .build()
    }

    /**
     * title is read under its one spelling only, while the other localized fields accept both
     * spellings. Each missing one becomes an empty LocaleString.
     */
    private fun JsonObject.toInputDialogComponent(): BoosterAgentComponent.InputDialogComponent {
        return BoosterAgentComponent.InputDialogComponent.newBuilder()
            .setTitle(localeString("title"))
            .setSubTitle(localeString("sub_title", "subTitle"))
            .setShowInputIcon(boolean("show_input_icon", "showInputIcon"))
            .setInputHint(localeString("input_hint", "inputHint"))
            .setInput(string("input"))
            .build()
    }

    /**
     * Keys come from shortcut or keys. The component id falls back to the type key when neither
     * component_id spelling is present.
     */
    private fun JsonObject.toShortcutInfo(): BoosterAgentCommon.ShortcutInfo {
        return BoosterAgentCommon.ShortcutInfo.newBuilder()
            .setId(string("id"))
            .setLocaleName(localeString("locale_name", "localeName"))
            .addAllKeys(stringList("shortcut", "keys"))
            .setComponentId(string("component_id", "componentId", "type"))
            .setIsDefault(boolean("is_default", "isDefault"))
            .build()
    }

    /**
     * A missing list gives an empty result. Entries that are not objects are skipped, and the
     * order of the rest is kept.
     */
    private fun JsonObject.toShortcutInfoList(): List<BoosterAgentCommon.ShortcutInfo> {
        val list = firstArray("shortcut_list", "shortcutList") ?: return emptyList()
        return list.mapNotNull { it.asObjectOrNull()?.toShortcutInfo() }
    }

    /**
     * Lets callers pass the raw result, whether null or not an object, and still get a list.
     */
    private fun JsonElement?.toShortcutInfoList(): List<BoosterAgentCommon.ShortcutInfo> =
        this.asObjectOrNull()?.toShortcutInfoList().orEmpty()

    /**
     * The level is taken from the show_extra_icon value, not from a level key. Example:
     * {"show_extra_icon":"alert","shown_name":"Saved"} with no locale_name gives id "toast" and
     * level WARNING. The message is "Saved" in both languages, and the position is UNKNOWN.
     */
    private fun JsonObject.toToast(): BoosterAgentComponent.Toast {
        return BoosterAgentComponent.Toast.newBuilder()
            .setId(string("id").ifBlank { "toast" })
            .setLevel(toToastLevel(string("show_extra_icon", "showExtraIcon")))
            .setMessage(localeString("locale_name", "localeName").withFallback(string("shown_name", "shownName")))
            .setPosition(toToastPosition(string("toast_position", "toastPosition")))
            .build()
    }

    /**
     * Unmatched values, including the empty string from a missing key, fall to INFO. alert is
     * treated as warning.
     */
    private fun toToastLevel(value: String): BoosterAgentComponent.ToastLevel = when (value) {
        "success" -> BoosterAgentComponent.ToastLevel.TOAST_LEVEL_SUCCESS
        "warning", "alert" -> BoosterAgentComponent.ToastLevel.TOAST_LEVEL_WARNING
        "error" -> BoosterAgentComponent.ToastLevel.TOAST_LEVEL_ERROR
        else -> BoosterAgentComponent.ToastLevel.TOAST_LEVEL_INFO
    }

    /**
     * Missing or unknown positions map to UNKNOWN rather than to a default place.
     */
    private fun toToastPosition(value: String): BoosterAgentComponent.ToastPosition = when (value) {
        "bottom" -> BoosterAgentComponent.ToastPosition.TOAST_POSITION_BOTTOM
        "top" -> BoosterAgentComponent.ToastPosition.TOAST_POSITION_TOP
        "center" -> BoosterAgentComponent.ToastPosition.TOAST_POSITION_CENTER
        else -> BoosterAgentComponent.ToastPosition.TOAST_POSITION_UNKNOWN
    }

    /**
     * handled is true for any result that is neither null nor JsonNull, even a primitive or an
     * object without components. Components are searched under three spellings. Only entries whose
     * type is toast_component become toasts, in list order, and all other components are ignored.
     */
    private fun JsonElement?.toUiActionResult(): BoosterAgentComponent.UiActionResult {
        val builder = BoosterAgentComponent.UiActionResult.newBuilder()
            .setHandled(this != null && !isJsonNull)
        asObjectOrNull()?.firstArray("components_list", "componentsList", "components")
            ?.mapNotNull { it.asObjectOrNull() }
            ?.filter { it.string("type") == "toast_component" }
            ?.forEach { builder.addToasts(it.toToast()) }
        return builder.build()
    }

    /**
     * A missing web_resource block still yields a WebResource with empty path, entry and sign,
     * because the builder is always set. The path also accepts a plain path key as a third
     * spelling.
     */
    private fun JsonObject.toWebViewComponent(): BoosterAgentComponent.WebViewComponent {
        val webResource = firstObject("web_resource", "webResource")
        return BoosterAgentComponent.WebViewComponent.newBuilder()
            .setWebResource(
                BoosterAgentComponent.WebResource.newBuilder()
                    .setPath(webResource?.string("web_resource_path", "webResourcePath", "path").orEmpty())
                    .setEntry(webResource?.string("entry").orEmpty())
                    .setSign(webResource?.string("sign").orEmpty())
            )
            .build()
    }

    /**
     * Copies the fallback into both languages only when both are blank and the fallback has text.
     * Otherwise the original is returned unchanged.
     */
    private fun BoosterAgentCommon.LocaleString.withFallback(
        fallback: String,
    ): BoosterAgentCommon.LocaleString {
        if (en.isBlank() && zh.isBlank() && fallback.isNotBlank()) {
            return toBuilder()
                .setEn(fallback)
                .setZh(fallback)
                .build()
        }
        return this
    }

    /**
     * Returns the typed response for apiId, or null for any API id not listed in the when below.
     * requestBody is read only by the send-to-agent and orchestration branches.
     */
    @Throws(JSONException::class)
    fun map(
        apiId: BoosterAgentBase.RpcApiID,
        result: JsonElement?,
        requestBody: GeneratedMessageV3? = null,
        legacyResponse: AgentResponse? = null,
    ): GeneratedMessageV3? {
        // The API level comes from the legacy response when one is given, else from the result
        // object, else 0. It is computed on every call, but only the send-to-agent, orchestration
        // and shortcut-list branches use it.
        val agentApiLevel = legacyResponse?.agent_api_level ?: result.asObjectOrNull()?.int("agent_api_level", "agentApiLevel") ?: 0
        return when (apiId) {
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS -> toGetAgentsResponse(result)
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT -> toGetActiveAgentResponse(result)
            BoosterAgentBase.RpcApiID.RPC_API_ID_SET_AGENT -> toSetAgentResponse(result)
            BoosterAgentBase.RpcApiID.RPC_API_ID_START_AGENT -> toStartAgentResponse(result)
            BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT -> toSendToAgentResponse(result, requestBody, agentApiLevel)
            BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION ->
                AgentManagerOrchestrationMapper.fromLegacyResult(result, requestBody, agentApiLevel)
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENT_RESOURCE -> toGetAgentResourceResponse(result)
            BoosterAgentBase.RpcApiID.RPC_API_ID_INSTALL_AGENT_WITH_HASH -> toInstallAgentWithHashResponse(result)
            // The deploy-orch and set-robot-mode responses take nothing from the result and are
            // built empty.
            BoosterAgentBase.RpcApiID.RPC_API_ID_DEPLOY_ORCH_WITH_HASH -> toDeployOrchWithHashResponse()
            BoosterAgentBase.RpcApiID.RPC_API_ID_UNINSTALL_AGENT -> toUninstallAgentResponse(result)
            BoosterAgentBase.RpcApiID.RPC_API_ID_SET_ROBOT_MODE -> toSetRobotModeResponse()
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_SHORTCUT_LIST -> toGetShortcutListResponse(result, agentApiLevel)
            else -> null
        }
    }

    fun toDeployOrchWithHashResponse(): BoosterAgentManager.DeployOrchWithHashResponse =
        BoosterAgentManager.DeployOrchWithHashResponse.newBuilder().build()

    /**
     * agent stays unset when the result is not an object, or when its agent entry is missing or
     * not an object. hasAgent() on the response tells which case occurred.
     */
    fun toGetActiveAgentResponse(result: JsonElement?): BoosterAgentManager.GetActiveAgentResponse {
        val builder = BoosterAgentManager.GetActiveAgentResponse.newBuilder()
        result.asObjectOrNull()?.get("agent")
            ?.asObjectOrNull()
            ?.toAgentInfo()
            ?.let { builder.setAgent(it) }
        return builder.build()
    }

    /**
     * Base64 text that is blank or fails to decode yields empty bytes instead of an error. So an
     * empty resource_content cannot be told apart from a bad one.
     */
    fun toGetAgentResourceResponse(result: JsonElement?): BoosterAgentManager.GetAgentResourceResponse {
        val encoded = result.asObjectOrNull()?.string("resource_content", "resourceContent").orEmpty()
        val bytes = if (encoded.isBlank()) {
            byteArrayOf()
        } else {
            runCatching { Base64.decode(encoded) }.getOrDefault(byteArrayOf())
        }
        return BoosterAgentManager.GetAgentResourceResponse.newBuilder()
            .setResourceContent(ByteString.copyFrom(bytes))
            .build()
    }

    /**
     * Non-object entries in agents are skipped and the rest keep their order. A missing agents
     * array gives an empty list.
     */
    fun toGetAgentsResponse(result: JsonElement?): BoosterAgentManager.GetAgentsResponse {
        val builder = BoosterAgentManager.GetAgentsResponse.newBuilder()
        (result.asObjectOrNull()
            ?.get("agents") as? JsonArray)
            ?.mapNotNull { it.asObjectOrNull()?.toAgentInfo() }
            .orEmpty()
            .forEach(builder::addAgents)
        return builder.build()
    }

    /**
     * The shortcut list is read from the result object's shortcut_list, while the API level is
     * whatever map worked out.
     */
    fun toGetShortcutListResponse(
        result: JsonElement?,
        agentApiLevel: Int,
    ): BoosterAgentManager.GetShortcutListResponse {
        val builder = BoosterAgentManager.GetShortcutListResponse.newBuilder()
            .addAllShortcutList(result.toShortcutInfoList())
            .setAgentApiLevel(agentApiLevel)
        return builder.build()
    }

    /**
     * Same agent lookup as toGetActiveAgentResponse, as are toSetAgentResponse and
     * toUninstallAgentResponse below. The agent is left unset when the result has none.
     */
    fun toInstallAgentWithHashResponse(result: JsonElement?): BoosterAgentManager.InstallAgentWithHashResponse {
        val builder = BoosterAgentManager.InstallAgentWithHashResponse.newBuilder()
        result.asObjectOrNull()?.get("agent")?.asObjectOrNull()?.toAgentInfo()?.let { builder.setAgent(it) }
        return builder.build()
    }

    /**
     * Returns null when the request body is not a SendToAgentRequest, has no agentReq, or has no
     * event set. Otherwise the inner response uses the same event case as the request, so the
     * reply matches the request's event.
     */
    @Throws(JSONException::class)
    fun toSendToAgentResponse(
        result: JsonElement?,
        requestBody: GeneratedMessageV3?,
        agentApiLevel: Int,
    ): BoosterAgentManager.SendToAgentResponse? {
        val request = requestBody as? BoosterAgentManager.SendToAgentRequest ?: return null
        if (!request.hasAgentReq()) return null
        val agentResp = BoosterAgentApi.AgentUiResponse.newBuilder()
        when (request.agentReq.eventCase) {
            BoosterAgentApi.AgentUiRequest.EventCase.GET_AGENT_UI_COMPONENT_LIST -> {
                // The component-list reply ignores the result and is always empty.
                agentResp.setGetAgentUiComponentList(BoosterAgentApi.GetAgentUiComponentListResponse.newBuilder().build())
            }

            // Shortcuts are read from shortcut_list in the result, as in the top-level
            // shortcut-list call, but this inner message carries no API level.
            BoosterAgentApi.AgentUiRequest.EventCase.GET_SHORTCUT_LIST -> {
                agentResp.setGetShortcutList(
                    BoosterAgentApi.GetShortcutListInnerResponse.newBuilder()
                        .addAllShortcutList(result.toShortcutInfoList())
                        .build(),
                )
            }

            // Click and input-dialog replies share toUiActionResult, so both report handled and
            // toasts the same way.
            BoosterAgentApi.AgentUiRequest.EventCase.ON_COMPONENT_CLICK -> {
                agentResp.setOnComponentClick(
                    BoosterAgentApi.OnComponentClickResponse.newBuilder()
                        .setResult(result.toUiActionResult())
                        .build(),
                )
            }

            BoosterAgentApi.AgentUiRequest.EventCase.ON_INPUT_DIALOG_CLICK -> {
                agentResp.setOnInputDialogClick(
                    BoosterAgentApi.OnInputDialogClickResponse.newBuilder()
                        .setResult(result.toUiActionResult())
                        .build(),
                )
            }

            BoosterAgentApi.AgentUiRequest.EventCase.APP_COMPONENT_POST_MESSAGE -> {
                agentResp.setAppComponentPostMessage(
                    BoosterAgentComponent.AppComponentPostMessageResponse.newBuilder()
                        .setResult(result.toProtoValue())
                        .build(),
                )
            }

            // Returning here skips building the outer response, so a request with no event gets no
            // response.
            BoosterAgentApi.AgentUiRequest.EventCase.EVENT_NOT_SET -> return null
        }
        // The outer response carries the API level alongside the inner reply.
        return BoosterAgentManager.SendToAgentResponse.newBuilder()
            .setAgentResp(agentResp.build())
            .setAgentApiLevel(agentApiLevel)
            .build()
    }

    fun toSetAgentResponse(result: JsonElement?): BoosterAgentManager.SetAgentResponse {
        val builder = BoosterAgentManager.SetAgentResponse.newBuilder()
        result.asObjectOrNull()?.get("agent")?.asObjectOrNull()?.toAgentInfo()?.let { builder.setAgent(it) }
        return builder.build()
    }

    fun toSetRobotModeResponse(): BoosterAgentManager.SetRobotModeResponse =
        BoosterAgentManager.SetRobotModeResponse.newBuilder().build()

    /**
     * A missing result or just_started key gives false, while 1, true or "true" give true,
     * following boolean's parsing.
     */
    fun toStartAgentResponse(result: JsonElement?): BoosterAgentManager.StartAgentResponse {
        val builder = BoosterAgentManager.StartAgentResponse.newBuilder()
        builder.setJustStarted(result.asObjectOrNull()?.boolean("just_started", "justStarted") ?: false)
        return builder.build()
    }

    fun toUninstallAgentResponse(result: JsonElement?): BoosterAgentManager.UninstallAgentResponse {
        val builder = BoosterAgentManager.UninstallAgentResponse.newBuilder()
        result.asObjectOrNull()?.get("agent")?.asObjectOrNull()?.toAgentInfo()?.let { builder.setAgent(it) }
        return builder.build()
    }
}
