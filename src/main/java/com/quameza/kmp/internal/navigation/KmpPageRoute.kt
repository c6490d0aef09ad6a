/*
 * Lists the internal pages, each with a fixed string route identifier.
 */
package com.quameza.kmp.internal.navigation

/** KMP 内部页面路由。Android 端使用 Activity。 */
enum class KmpPageRoute(val route: String) {
    AGENT_STORE("kmp.agent_store"),
    AGENT_DETAIL("kmp.agent_detail"),
    SKILL_LIBRARY("kmp.skill_library")
}
