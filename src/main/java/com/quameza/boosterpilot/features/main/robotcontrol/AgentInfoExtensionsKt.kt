/*
 * Converts protobuf agent-manager messages (agent info, UI component change events, send-to-agent
 * responses and toasts) into the app's older model classes Agent, AppAgent, AgentComponents,
 * AgentUiComponent and ToastComponent. Change events and action responses both become an
 * AgentComponents whose list-type string ("all_components", "changed_components" or
 * "delete_components") tells the receiver how to apply the list. Each element comes from a
 * per-node mapper that reads whichever oneof body is set and fills the other fields with defaults.
 * Enum values become the legacy string tags, and unknown or unrecognized values map to an empty
 * string, to null or to Center, depending on the function.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import booster.agent.common.BoosterAgentCommon
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentComponent
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager

/**
 * Picks the display name in this order: a non-blank zh, then a non-blank en, then the id. For
 * example, en="Walker" with zh="" gives "Walker", and a message with no locale name gives its id.
 */
fun BoosterAgentManager.AgentInfo.toLegacyAgent(): Agent {
    // The hasLocaleName check keeps an absent field as null, instead of reading the message's
    // default value as a real name.
    val localeName = if (hasLocaleName()) {
        LocaleString(this.localeName.en, this.localeName.zh)
    } else {
        null
    }
    val displayName = localeName
        ?.let { it.zh?.ifBlank { null } ?: it.en?.ifBlank { null } }
        ?: id
    return Agent(
        id = id,
        localeName = localeName,
        name = displayName,
        version = version,
        description = description,
        gait = gait,
        appImage = appImage,
        shortcut = assignedShortcut,
        running = running,
        can_uninstall = canUninstall,
        logo_path = logoPath,
        agentApiLevel = agentApiLevel,
        installTime = installTime,
        updateTime = updateTime
    )
}

/**
 * Builds the legacy Agent first, then passes it and ip to Agent.toAppAgent, so both paths share
 * one name-selection rule.
 */
fun BoosterAgentManager.AgentInfo.toAppAgent(ip: String): AppAgent {
    return toLegacyAgent().toAppAgent(ip)
}

/**
 * Maps the update oneof to a list-type tag. Deleted nodes use the reduced mapper because they
 * carry only an id and a type. UPDATE_NOT_SET returns null, so callers must treat null as "nothing
 * to apply".
 */
fun BoosterAgentEvent.AgentUiComponentsChangedEvent.toLegacyAgentComponents(): AgentComponents? {
    return when (updateCase) {
        BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.ALL ->
            AgentComponents(
                "all_components",
                all.componentsList.map { it.toLegacyAgentUiComponent() }
            )

        BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.CHANGED ->
            AgentComponents(
                "changed_components",
                changed.componentsList.map { it.toLegacyAgentUiComponent() }
            )

        BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.DELETED ->
            AgentComponents(
                "delete_components",
                deleted.componentsList.map { it.toDeletedAgentUiComponent() }
            )

        BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.UPDATE_NOT_SET -> null
    }
}

/**
 * Only a response that holds agentResp can yield components. Any other response gives null.
 */
fun BoosterAgentManager.SendToAgentResponse.toLegacyAgentComponents(): AgentComponents? {
    return if (hasAgentResp()) {
        agentResp.toLegacyAgentComponents()
    } else {
        null
    }
}

/**
 * Only the click and input-dialog-click events carry a UiActionResult. The list, shortcut,
 * post-message and unset cases produce no component update and return null.
 */
private fun BoosterAgentApi.AgentUiResponse.toLegacyAgentComponents(): AgentComponents? {
    return when (eventCase) {
        BoosterAgentApi.AgentUiResponse.EventCase.ON_COMPONENT_CLICK ->
            onComponentClick.result.toLegacyAgentComponents()

        BoosterAgentApi.AgentUiResponse.EventCase.ON_INPUT_DIALOG_CLICK ->
            onInputDialogClick.result.toLegacyAgentComponents()

        BoosterAgentApi.AgentUiResponse.EventCase.GET_AGENT_UI_COMPONENT_LIST,
        BoosterAgentApi.AgentUiResponse.EventCase.GET_SHORTCUT_LIST,
        BoosterAgentApi.AgentUiResponse.EventCase.APP_COMPONENT_POST_MESSAGE,
        BoosterAgentApi.AgentUiResponse.EventCase.EVENT_NOT_SET -> null
    }
}

/**
 * Turns the action result's toasts into a "changed_components" list of toast entries. An empty
 * toast list returns null rather than an empty AgentComponents, so the caller gets no update at
 * all.
 */
private fun BoosterAgentComponent.UiActionResult.toLegacyAgentComponents(): AgentComponents? {
    if (toastsList.isEmpty()) return null
    return AgentComponents(
        components_list_type = "changed_components",
        components_list = toastsList.map { it.toLegacyAgentUiComponent() }
    )
}

/**
 * A deleted entry keeps only its id and mapped type. The icon path is the empty string, not null,
 * matching the node mapper's default.
 */
private fun BoosterAgentEvent.DeletedComponent.toDeletedAgentUiComponent(): AgentUiComponent {
    return AgentUiComponent(
        id = id,
        type = type.toLegacyComponentType(),
        icon_resource_path = "",
        shown_name = null,
        locale_name = null,
        title = null,
        hint = null,
        inputHint = null,
        input = null,
        toastPosition = null,
        showExtraIcon = null,
    )
}

/**
 * The mutable locals start at defaults (empty icon path, no VIP tag, state 0, nulls). Each body
 * case overwrites only the fields its body has, and the final constructor reads all of them.
 */
private fun BoosterAgentComponent.ComponentNode.toLegacyAgentUiComponent(): AgentUiComponent {
    var componentIconPath = ""
    var componentShowVipIcon = false
    var componentState = 0
    var componentWebviewComponentWebResource: WebResource? = null
    var componentInputDialogTitle: LocaleString? = null
    var componentInputDialogSubTitle: LocaleString? = null
    var componentInputDialogInputHint: LocaleString? = null
    var componentInputDialogInput: String? = null
    var componentInputShowInputIcon = false
    var componentOnlineWebviewUrl: String? = null
    var componentOnlineWebviewOrientation = 0
    var componentSelectionRing: SelectionRing? = null

    // This local extension writes the captured outer variables, so every icon-bearing body case
    // shares one way of setting the icon path and VIP flag.
    fun BoosterAgentComponent.IconComponent.updateIconFields() {
        componentIconPath = iconResourcePath
        componentShowVipIcon = showVipTag
    }

    when (bodyCase) {
        BoosterAgentComponent.ComponentNode.BodyCase.ICON -> {
            icon.updateIconFields()
        }

        // The integer state is passed through unchanged. The default-state variants below store a
        // boolean instead.
        BoosterAgentComponent.ComponentNode.BodyCase.STATE_ICON -> {
            stateIcon.icon.updateIconFields()
            componentState = stateIcon.state
        }

        BoosterAgentComponent.ComponentNode.BodyCase.DEFAULT_STATE_ICON -> {
            defaultStateIcon.icon.updateIconFields()
            // Encodes the boolean as 1 or 0 (true → 1), so all icon variants fill the same integer
            // state field.
            componentState = if (defaultStateIcon.state) 1 else 0
            // The ring's total and elapsed times are widened to Long in constructor order: loading
            // flag, total, elapsed.
            componentSelectionRing = SelectionRing(
                defaultStateIcon.selectionRing.isLoading,
                defaultStateIcon.selectionRing.totalRunningTimeMs.toLong(),
                defaultStateIcon.selectionRing.elapsedTimeMs.toLong(),
            )
        }

        // An orchestration node is mapped through its nested defaultStateIcon, exactly like the
        // DEFAULT_STATE_ICON case.
        BoosterAgentComponent.ComponentNode.BodyCase.ORCHESTRATION -> {
            orchestration.defaultStateIcon.icon.updateIconFields()
            componentState = if (orchestration.defaultStateIcon.state) 1 else 0
            componentSelectionRing = SelectionRing(
                orchestration.defaultStateIcon.selectionRing.isLoading,
                orchestration.defaultStateIcon.selectionRing.totalRunningTimeMs.toLong(),
                orchestration.defaultStateIcon.selectionRing.elapsedTimeMs.toLong(),
            )
        }

        BoosterAgentComponent.ComponentNode.BodyCase.PLACEHOLDER -> {
            placeholder.icon.updateIconFields()
        }

        // A webview has no icon, so the icon path stays "" and the VIP flag stays false. Only the
        // web resource path, entry and sign are copied.
        BoosterAgentComponent.ComponentNode.BodyCase.WEBVIEW -> {
            componentWebviewComponentWebResource = WebResource(
                webview.webResource.path,
                webview.webResource.entry,
                webview.webResource.sign
            )
        }

        BoosterAgentComponent.ComponentNode.BodyCase.STATUSBAR -> {
            statusbar.icon.updateIconFields()
        }

        // An online webview sets its icon as well as its URL and orientation. Orientation stays 0
        // for every other body.
        BoosterAgentComponent.ComponentNode.BodyCase.ONLINE_WEBVIEW -> {
            onlineWebview.icon.updateIconFields()
            componentOnlineWebviewUrl = onlineWebview.url
            componentOnlineWebviewOrientation = onlineWebview.orientation
        }

        // An input dialog sets no icon fields. Its subtitle goes to the legacy hint field, and its
        // input hint goes to inputHint.
        BoosterAgentComponent.ComponentNode.BodyCase.INPUT_DIALOG -> {
            componentInputDialogTitle = inputDialog.title.toLegacyLocaleString()
            componentInputDialogSubTitle = inputDialog.subTitle.toLegacyLocaleString()
            componentInputDialogInputHint = inputDialog.inputHint.toLegacyLocaleString()
            componentInputDialogInput = inputDialog.input
            componentInputShowInputIcon = inputDialog.showInputIcon
        }

        // BASE and unset bodies keep every default, so the result carries only id, type, locale
        // name and display sequence.
        BoosterAgentComponent.ComponentNode.BodyCase.BASE,
        BoosterAgentComponent.ComponentNode.BodyCase.BODY_NOT_SET -> Unit
    }

    return AgentUiComponent(
        id = id,
        type = type.toLegacyComponentType(),
        icon_resource_path = componentIconPath,
        showVipTag = componentShowVipIcon,
        shown_name = null,
        locale_name = if (hasLocaleName()) {
            localeName.toLegacyLocaleString()
        } else {
            null
        },
        state = componentState,
        display_sequence = displaySequence.toUInt(),
        webResource = componentWebviewComponentWebResource,
        title = componentInputDialogTitle,
        hint = componentInputDialogSubTitle,
        inputHint = componentInputDialogInputHint,
        input = componentInputDialogInput,
        showInputIcon = componentInputShowInputIcon,
        url = componentOnlineWebviewUrl,
        orientation = componentOnlineWebviewOrientation,
        selectionRing = componentSelectionRing,
        toastPosition = null,
        showExtraIcon = null,
    )
}

/**
 * Maps each component type to its legacy string tag. Unknown and unrecognized types give "", not
 * null.
 */
private fun BoosterAgentComponent.ComponentType.toLegacyComponentType(): String {
    return when (this) {
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_BASE -> "component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ICON -> "icon_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_STATE_ICON -> "state_icon_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_DEFAULT_STATE_ICON -> "state_icon_component_default"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ORCHESTRATION -> "orchestration_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_PLACEHOLDER -> "placeholder_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_WEBVIEW -> "webview_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_STATUSBAR -> "statusbar_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_ONLINE_WEBVIEW -> "online_webview_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_INPUT_DIALOG -> "input_dialog_component"
        BoosterAgentComponent.ComponentType.COMPONENT_TYPE_UNKNOWN,
        BoosterAgentComponent.ComponentType.UNRECOGNIZED -> ""
    }
}

private fun BoosterAgentCommon.LocaleString.toLegacyLocaleString(): LocaleString {
    return LocaleString(
        en = en,
        zh = zh
    )
}

/**
 * Represents a toast as a UI component with the fixed type "toast_component". The message text
 * goes into locale_name, and an unknown position or an INFO/unknown level becomes null.
 */
private fun BoosterAgentComponent.Toast.toLegacyAgentUiComponent(): AgentUiComponent {
    return AgentUiComponent(
        id = id,
        type = "toast_component",
        icon_resource_path = "",
        shown_name = null,
        locale_name = message.toLegacyLocaleString(),
        title = null,
        hint = null,
        inputHint = null,
        input = null,
        toastPosition = position.toLegacyToastPosition(),
        showExtraIcon = level.toLegacyToastExtraIcon()
    )
}

/**
 * Builds the standalone toast model. It differs from the component form: an unknown position falls
 * back to Center, and the extra icon is "" rather than null.
 */
fun BoosterAgentComponent.Toast.toToastComponent(): ToastComponent {
    return ToastComponent().apply {
        toastStr = message.toLegacyLocaleString().findLocaleNameWithDefault()
        // Inside apply, a bare position would mean ToastComponent's own property, so the labeled
        // receiver is needed to read the Toast's position.
        position = this@toToastComponent.position.toToastComponentPosition()
        showExtraIcon = level.toToastExtraIcon()
    }
}

private fun BoosterAgentComponent.ToastPosition.toLegacyToastPosition(): String? {
    return when (this) {
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_BOTTOM -> "bottom"
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_TOP -> "top"
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_CENTER -> "center"
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_UNKNOWN,
        BoosterAgentComponent.ToastPosition.UNRECOGNIZED -> null
    }
}

/**
 * An unknown or unrecognized position gives Center here, while toLegacyToastPosition gives null
 * for the same input.
 */
private fun BoosterAgentComponent.ToastPosition.toToastComponentPosition(): ToastComponent.Position {
    return when (this) {
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_BOTTOM -> ToastComponent.Position.Bottom
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_TOP -> ToastComponent.Position.Top
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_CENTER -> ToastComponent.Position.Center
        BoosterAgentComponent.ToastPosition.TOAST_POSITION_UNKNOWN,
        BoosterAgentComponent.ToastPosition.UNRECOGNIZED -> ToastComponent.Position.Center
    }
}

/**
 * Turns the empty tag into null. For example, TOAST_LEVEL_WARNING gives "warning", while
 * TOAST_LEVEL_INFO gives null.
 */
private fun BoosterAgentComponent.ToastLevel.toLegacyToastExtraIcon(): String? {
    return toToastExtraIcon().takeIf { it.isNotEmpty() }
}

/**
 * INFO is grouped with the unknown levels, so it shows no extra icon in either the toast model or
 * the component form.
 */
private fun BoosterAgentComponent.ToastLevel.toToastExtraIcon(): String {
    return when (this) {
        BoosterAgentComponent.ToastLevel.TOAST_LEVEL_SUCCESS -> "success"
        BoosterAgentComponent.ToastLevel.TOAST_LEVEL_WARNING -> "warning"
        BoosterAgentComponent.ToastLevel.TOAST_LEVEL_ERROR -> "error"
        BoosterAgentComponent.ToastLevel.TOAST_LEVEL_UNKNOWN,
        BoosterAgentComponent.ToastLevel.TOAST_LEVEL_INFO,
        BoosterAgentComponent.ToastLevel.UNRECOGNIZED -> ""
    }
}
