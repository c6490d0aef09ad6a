/*
 * Defines string keys that name kinds of agent component, such as webview, icon, status bar, input
 * dialog, orchestration, toast and placeholder. All are compile-time constants, so they can be
 * used in when branches and annotations.
 */
package com.quameza.boosterpilot.global

object AgentComponentTypes {
    const val ONLINE_WEBVIEW_COMPONENT = "online_webview_component"
    const val WEBVIEW_COMPONENT = "webview_component"
    const val ICON_COMPONENT = "icon_component"
    const val STATE_ICON_COMPONENT = "state_icon_component"
    const val STATE_ICON_COMPONENT_DEFAULT = "state_icon_component_default"
    const val STATUSBAR_COMPONENT = "statusbar_component"
    const val INPUT_DIALOG_COMPONENT = "input_dialog_component"
    const val ORCHESTRATION_COMPONENT = "orchestration_component"
    const val TOAST_COMPONENT = "toast_component"
    const val PLACEHOLDER_COMPONENT = "placeholder_component"
}
