/*
 * Serializable enum naming the two tabs of the skill library.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.Serializable

@Serializable
public enum class SkillLibraryTab {
	MyRobot,
	MyCloud
}
