/*
 * Callback that receives agent install progress as a map keyed by string.
 */
package com.quameza.kmp.api.feature.store

import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress

interface AgentInstallListener {
    fun onUpdateInstallProgress(progress: Map<String, AgentInstallProgress>)
}
