/*
 * Holds a loading flag and timing values in milliseconds, read by Gson from snake_case JSON keys;
 * every field is nullable and starts as null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class SelectionRing(

    @SerializedName("is_loading")
    var isLoading: Boolean? = null,
    @SerializedName("total_running_time_ms")
    var totalRunningTimeMs: Long? = null,
    @SerializedName("elapsed_time_ms")
    var elapsedTimeMs: Long? = null

)
