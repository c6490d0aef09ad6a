/*
 * Agent detail screen state; both fields start null until a detail or install progress is
 * supplied.
 */
package com.quameza.kmp.internal.feature.store.detail

import com.quameza.kmp.internal.feature.store.model.AgentDetail
import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress

data class AgentDetailUiState(
    val detail: AgentDetail? = null,
    val installProgress: AgentInstallProgress? = null,
)
