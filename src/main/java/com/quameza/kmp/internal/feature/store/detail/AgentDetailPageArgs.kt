/*
 * Serializable arguments for an agent detail page: robot IP and model, an agent list, and one
 * agent's detail.
 */
package com.quameza.kmp.internal.feature.store.detail

import com.quameza.kmp.internal.feature.store.model.Agent
import com.quameza.kmp.internal.feature.store.model.AgentDetail
import kotlinx.serialization.Serializable

@Serializable
data class AgentDetailPageArgs(
    val robotIp: String,
    val robotModel: String,
    val agents: List<Agent>,
    val detail: AgentDetail,
)
