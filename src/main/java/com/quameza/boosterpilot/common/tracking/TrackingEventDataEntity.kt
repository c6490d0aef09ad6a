/*
 * Represents one queued tracking event: its ID is the primary key, and its payload is stored as
 * JSON text.
 */
package com.quameza.boosterpilot.common.tracking

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "tracking_event_data"
)
data class TrackingEventDataEntity(
    @SerializedName("event_id")
    @PrimaryKey
    val eventId: String,
    val trackDataJson: String,
)
