/*
 * Serializable arguments for the agent store page: robot IP, model and agent list.
 */
package com.quameza.kmp.internal.feature.store.main

import com.quameza.kmp.internal.feature.store.model.Agent
import kotlinx.serialization.Serializable

@Serializable
data class AgentStorePageArgs(
    val robotIp:String,
    val robotModel:String,
    val agents:List<Agent>
)
