/*
 * Describes the JSON shape of analytics events and the Retrofit endpoint that uploads them in
 * batches. Each TrackData event carries a CommonData block of device and session context plus
 * free-form properties. A list of events is the body of one uploadEvent call, and the reply is
 * parsed into TrackingResponse.
 */
package com.quameza.boosterpilot.common.tracking

import com.quameza.boosterpilot.utils.net.http.RetrofitClient
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

object TrackingCall {
    /**
     * Kotlin's default lazy is synchronized, so the client is created once from the shared
     * Retrofit instance on first access.
     */
    val api: TrackingApi by lazy {
        RetrofitClient.retrofit.create(TrackingApi::class.java)
    }

    /**
     * data is a raw nullable JsonElement, so a reply of any shape, or one without data, still
     * parses.
     */
    data class TrackingResponse(
        val code: Int,
        val message: String,
        val data: JsonElement?
    )

    /**
     * Every field defaults to null, so an instance can be built with only the values a caller
     * sets.
     */
    data class TrackingCommonOverrides(
        val robotType: String? = null,
        val userId: String? = null,
        val robotId: String? = null,
        val sessionId: String? = null,
        val flowId: String? = null
    )

    /**
     * Gson writes the snake_case keys from SerializedName, and properties passes event-specific
     * keys through as given.
     */
    data class TrackData(
        @SerializedName("event_id") val eventId: String,
        @SerializedName("event_name") val eventName: String,
        @SerializedName("event_time") val eventTime: Long,
        @SerializedName("client_platform") val clientPlatform: String,
        @SerializedName("client_version") val clientVersion: String,
        @SerializedName("common") val common: CommonData,
        @SerializedName("properties") val properties: JsonObject
    )

    data class CommonData(
        @SerializedName("robot_type") val robotType: String?,
        @SerializedName("device_model") val deviceModel: String,
        @SerializedName("network_type") val networkType: String,
        @SerializedName("screen_resolution") val screenResolution: String,
        @SerializedName("country") val country: String,
        @SerializedName("timezone") val timezone: String,
        @SerializedName("language") val language: String,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("user_id") val userId: String?,
        @SerializedName("robot_id") val robotId: String?,
        @SerializedName("os_version") val osVersion: String,
        @SerializedName("arch") val arch: String,
        @SerializedName("region") val region: String,
        @SerializedName("session_id") val sessionId: String?,
        @SerializedName("flow_id") val flowId: String?,
        @SerializedName("page_name") val pageName: String
    )

    interface TrackingApi {
        // Retrofit leaves out the debug header when its value is null. Because the result is
        // wrapped in Response, a non-2xx status returns normally and the caller must check it,
        // while network failures still throw.
        @POST("tracking-event/api/app/events/")
        suspend fun uploadEvent(
            @Header("X-Tracking-Debug") trackingDebug: String? = null,
            @Body trackDataList: List<TrackData>
        ): Response<TrackingResponse>
    }
}
