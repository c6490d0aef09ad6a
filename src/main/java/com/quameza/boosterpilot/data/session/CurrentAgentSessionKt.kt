@file:JvmName("CurrentAgentSessionKt")

package com.quameza.boosterpilot.data.session

internal const val TAG = "CurrentAgentSession"

/**
 * Reserved agent id used in place of the current id at API level 10800 or above.
 */
const val SKILL_LIBRARY_AGENT_ID = "__skill_library__"

// Minimum agent-manager API level that accepts the skill library agent id.
internal const val SKILL_LIBRARY_AGENT_ID_MIN_API_LEVEL = 10800
