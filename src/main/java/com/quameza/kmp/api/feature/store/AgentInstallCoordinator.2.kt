package com.quameza.kmp.api.feature.store

import booster.agent.manager.AgentInstallFromStoreTask
import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress

/**
 * The state string is the lowercased toString text, so renaming the state values changes what
 * consumers receive.
 */
internal fun AgentInstallFromStoreTask.toProgress(): AgentInstallProgress {
    return AgentInstallProgress(
        agentId = agentId,
        version = version,
        state = state.toString().lowercase(),
        downloadProgress = downloadProgress,
        totalProgress = totalProgress,
        errorCode = errorCode,
        errorInfo = errorInfo,
        icon = icon,
        name = name
    )
}
