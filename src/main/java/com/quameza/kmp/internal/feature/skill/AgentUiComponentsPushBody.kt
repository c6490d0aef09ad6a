/*
 * Wraps the components push under the agent_ui_components key. The field stays null when the key
 * is absent.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AgentUiComponentsPushBody(
    @SerialName("agent_ui_components")
    val agentUiComponents: AgentUiComponentsPush? = null,
)
