/*
 * Holds fixed page-name labels as compile-time string constants, one per screen or popup.
 */
package com.quameza.kmp.internal.track

internal object KmpTrackPage {
    const val SKILL_LIBRARY_MY_ROBOT = "技能库-当前机器人"
    const val SKILL_LIBRARY_CLOUD = "技能库-我的云端"
    const val AGENT_STORE_LIST = "Agent Store 列表页"
    const val AGENT_DETAIL = "Agent 详情页面"
    const val SWITCH_AGENT = "切换 Agent 页"
    const val SKILL_SELECT = "技能选择弹窗"
}
