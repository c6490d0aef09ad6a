/*
 * Pairs an event UUID, which Gson maps to event_uuid, with raw track-data JSON.
 */
package com.quameza.boosterpilot.data.local.entity

import com.google.gson.annotations.SerializedName

data class DeprecatedTrackDataEntity(
    @SerializedName("event_uuid")
    val eventUUID: String,
    val trackDataJson: String
)
