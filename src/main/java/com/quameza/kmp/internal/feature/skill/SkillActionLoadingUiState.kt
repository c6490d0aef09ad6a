package com.quameza.kmp.internal.feature.skill

/**
 * The skill whose play/stop is in flight (its action identity), and whether the robot has pushed
 * a component update for it since.
 */
data class SkillActionLoadingUiState(
    val skillIdentity: String,
    val hasReceivedPush: Boolean = false,
)
