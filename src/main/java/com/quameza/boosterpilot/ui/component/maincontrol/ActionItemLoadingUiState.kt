/*
 * Wraps a set of component ids, so duplicate ids collapse.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

data class ActionItemLoadingUiState(
    val loadingComponentIds: Set<String>,
)
