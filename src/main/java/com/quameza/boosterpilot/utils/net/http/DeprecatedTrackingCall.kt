/*
 * Builds event records filled with device, locale and network details, and declares the Retrofit
 * interface that posts them. Callers get a record from createTrackData and send a batch of records
 * through api.uploadEvent. The response lists per-event errors keyed by event UUID.
 */
package com.quameza.boosterpilot.utils.net.http

import android.os.Build
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.display.DisplayHelper
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * 已弃用的埋点模块
 */
object DeprecatedTrackingCall {
    /**
     * Computed once when the object is first initialized, so later display changes are not picked
     * up; for example, 1080 by 2400 gives "1080x2400".
     */
    private val screenSize = "${DisplayHelper.screenWidth}x${DisplayHelper.screenHeight}"

    interface DeprecatedTrackingApi {
        @POST("event_record/api/app/create_events/")
        suspend fun uploadEvent(@Body event: DeprecatedTrackingEvent): Response<DeprecatedTrackingResponse>
    }

    /**
     * Records are plain strings, so each event must be turned into a string before it is batched
     * here.
     */
    data class DeprecatedTrackingEvent(@SerializedName("records") val records: List<String>)

    data class DeprecatedTrackingResponse(
        val code: Int,
        val message: String,
        val data: List<DeprecatedTrackingErrorData>
    )

    /**
     * event_uuid carries the same key that each record gets, so a failure can be matched to the
     * event that caused it.
     */
    data class DeprecatedTrackingErrorData(
        @SerializedName("event_uuid") val eventUUID: String,
        @SerializedName("error") val error: String
    )

    /**
     * Field order matters because createTrackData passes its arguments by position.
     */
    data class DeprecatedTrackData(
        @SerializedName("event_uuid") val eventUUID: String,
        @SerializedName("timestamp") val timeStamp: Long,
        @SerializedName("event_type") val eventType: Int,
        @SerializedName("target_name") val targetName: String,
        @SerializedName("app_version") val appVersion: String,
        @SerializedName("device_id") val deviceId: String = AppIdHelper.appId.toString(),
        @SerializedName("device_model") val deviceModel: String,
        @SerializedName("os_version") val osVersion: String,
        @SerializedName("network_type") val networkType: String,
        @SerializedName("screen_resolution") val screenResolution: String,
        @SerializedName("region") val region: String,
        @SerializedName("timezone") val timezone: String,
        @SerializedName("language") val language: String,
        @SerializedName("platform") val platform: Int,
        @SerializedName("detail") val detail: JsonObject
    )

    val api: DeprecatedTrackingApi by lazy {
        /**
         * The Retrofit proxy is built on first access and reused after that.
         */
        RetrofitClient.retrofit.create(DeprecatedTrackingApi::class.java)
    }

    fun createTrackData(
        eventType: Int,
        targetName: String,
        detail: JsonObject
    ): DeprecatedTrackData {
        // The timestamp is in whole seconds, so 1700000000123 ms becomes 1700000000. The app
        // version and platform are fixed literals. The device id passed here is the same value as
        // the default.
        val data = DeprecatedTrackData(
            UUID.randomUUID().toString(),
            System.currentTimeMillis() / 1000,
            eventType,
            targetName,
            "V1.8.2",
            AppIdHelper.appId.toString(),
            "${Build.BRAND} ${Build.DEVICE} ${Build.MODEL}",
            Build.VERSION.RELEASE,
            with(NetworkUtils) { getCurrentNetworkType().toTypeString() },
            screenSize,
            Locale.getDefault().country,
            TimeZone.getDefault().id,
            Locale.getDefault().language,
            1,
            detail
        )
        return data
    }
}
