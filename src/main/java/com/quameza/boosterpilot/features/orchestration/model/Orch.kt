/*
 * Describes one orchestration as Gson reads and writes it, with create_time and icon_name mapped
 * from snake_case JSON keys.
 */
package com.quameza.boosterpilot.features.orchestration.model

import com.google.gson.annotations.SerializedName

data class Orch(
    var id : String,

    @SerializedName("create_time")
    var create_time : Long,

    var name : String,

    @SerializedName("icon_name")
    var iconName : String,

    var activated : Boolean,

    var shortcut : List<String> = listOf(),

    var tracks: List<OrchTrack> = listOf()
)
