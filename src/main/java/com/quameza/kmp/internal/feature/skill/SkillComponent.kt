/*
 * Serializable component state with every field defaulted; the ring uses the serial name
 * selection_ring.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SkillComponent(
    val id: String = "",
    val state: Int = 0,
    @SerialName("selection_ring")
    val selectionRing: SkillSelectionRing? = null,
)
