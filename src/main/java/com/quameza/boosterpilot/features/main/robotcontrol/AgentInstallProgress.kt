/*
 * Holds one agent install progress update that Gson reads from snake_case JSON keys. Only name and
 * icon are nullable, so they are the fields that may be missing.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class AgentInstallProgress(
    @SerializedName("agent_id")
    val agentId: String,
    val version: String,
    val state: String,
    @SerializedName("download_progress")
    val downloadProgress: Int,
    @SerializedName("total_progress")
    val totalProgress: Int,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error")
    val error: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?
)
