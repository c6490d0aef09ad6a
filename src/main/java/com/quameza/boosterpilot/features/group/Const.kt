/*
 * Shared grouping settings: debug switches, the key string for the command execution delay in
 * seconds, the agent IDs grouping accepts, and the minimum major, minor and tinner robot version
 * numbers.
 */
package com.quameza.boosterpilot.features.group

const val GROUP_DEBUG_ALL = false
/**
 * Each flag is on when GROUP_DEBUG_ALL is true, and its second operand lets that one flag be
 * turned on alone.
 */
const val GROUP_DEBUG_NO_CHECK = (GROUP_DEBUG_ALL) || (false)
const val GROUP_DEBUG_GROUPING_FAKE_SYNC = (GROUP_DEBUG_ALL) || (false)
const val GROUP_DEBUG_NO_SYNC = (GROUP_DEBUG_ALL) || (false)
const val GROUP_DEBUG_LEGACY_AGENT_ONLY = (GROUP_DEBUG_ALL) || (false)

internal const val KEY_GROUP_COMMAND_EXECUTION_DELAY_SECONDS = "group_command_execution_delay_seconds"

val GROUP_SUPPORTED_AGENT_IDS = arrayOf(
    "com.boosterobotics.default",
    "com.boosterobotics.soccer",
    "com.boosterobotics.ai_chat",
    "com.boosterobotics.teaching",
    "com.boosterobotics.dance_demo",
    "com.boosterobotics.lion_dance"
)

val GROUP_SUPPORT_ROBOT_MIN_MAJOR_VERSION = 1
val GROUP_SUPPORT_ROBOT_MIN_MINOR_VERSION = 6
val GROUP_SUPPORT_ROBOT_MIN_TINNER_VERSION = 1
