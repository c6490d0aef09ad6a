/*
 * Immutable snapshot of one action grid tile, joining descriptive metadata with selection and
 * loading flags and nullable countdown, stop-tip and executing-progress states.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

/**
 * Data-class equality spans all sixteen properties, so changing any one yields an unequal
 * instance.
 */
internal data class ActionGridItemUiModel(
    val id: String,
    val name: String,
    val iconResourcePath: String,
    val agentIp: String,
    val agentId: String,
    val version: String,
    val installTime: Long,
    val updateTime: Long,
    val showVipTag: Boolean,
    val isSelected: Boolean,
    val isSelectionRingLoading: Boolean,
    val isLocalLoading: Boolean,
    val countdownUiState: ActionItemCountdownUiState?,
    val stopTipUiState: ActionStopTipUiState?,
    val executingProgressState: ActionExecutingProgressUiState?,
    val executingAnimationFinished: Boolean,
)
