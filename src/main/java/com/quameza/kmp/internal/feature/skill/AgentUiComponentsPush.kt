/*
 * Decodes the agent UI components payload into a list-type string and a list of SkillComponent.
 * When either key is missing, the field takes its empty default.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AgentUiComponentsPush(
    @SerialName("components_list_type")
    val componentsListType: String = "",
    @SerialName("components_list")
    val componentsList: List<SkillComponent> = emptyList(),
)
