package com.quameza.boosterpilot.features.main.ui

/**
 * Agent settings hub top-level sub-routes, each with its navigation route.
 *
 * Agent 设置中心顶层子路由。
 */
enum class AgentSettingsRoute(val route: String) {
    /**
     * Each string is a navigation key; changing one breaks routes built from the old value.
     */
    Home("home"),
    Parameter("parameter"),
    CustomAction("customAction"),
    Shortcut("shortcut"),
    UserManual("user_manual"),
    Updates("check_updates"),
}
