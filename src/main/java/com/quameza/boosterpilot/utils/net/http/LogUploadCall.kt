/*
 * Defines the JSON shapes and Retrofit endpoints for a two-step log upload. prepareUpload sends
 * the log file's metadata (name, md5, size, accepted storage kinds) and gets back a file_id plus a
 * storage config holding an object key. uploadStatus then reports COMPLETED or FAILED with a
 * file_id field matching the one prepare returned. getUploadApi builds the service on a
 * region-fixed client, and Gson maps each property through @SerializedName, so Kotlin names differ
 * from wire names.
 */
package com.quameza.boosterpilot.utils.net.http

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

object LogUploadCall {


    /*{
  "code": 0,
  "message": "",
  "data": { // object, 本次请求的响应数据对象，无数据时为 null
    "oss": "string",
    "config": {},
    "file_id": 0
  }
}*/

    data class LogUploadResponse(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String,
        @SerializedName("data") val data: LogUploadResponseData?,
    )

    /**
     * Every field is nullable because Gson fills missing keys with null regardless of Kotlin
     * types, so callers must check each one before using it.
     */
    data class LogUploadResponseData(
        @SerializedName("oss") val oss: String?,
        @SerializedName("config") val config: OSSConfig?,
        @SerializedName("file_id") val fileId: Int?,
    )

    /**
     * All storage fields are nullable, so a response without a config value yields null instead of
     * failing to parse.
     */
    data class OSSConfig(
        @SerializedName("region") val region: String?,
        @SerializedName("bucket") val bucket: String?,
        @SerializedName("endpoint") val endpoint: String?,
        @SerializedName("ak") val ak: String?,
        @SerializedName("sk") val sk: String?,
        @SerializedName("token") val token: String?,
        @SerializedName("object_key") val objectKey: String?,
        )

  /*{
  "platform": "string",
  "robot_sn": "string",
  "robot_nick_name": "string",
  "robot_model": "string",
  "firmware_version": "string",
  "app_version": "string",
  "task_id": "string",
  "file_name": "string",
  "md5": "string",
  "size": 0,
  "supported_oss": [
    "string"
  ]
}*/
  data class LogUploadRequest(
    @SerializedName("platform") val platform: String,
    @SerializedName("robot_sn") val robotSn: String,
    @SerializedName("robot_nick_name") val robotNickName: String,
    @SerializedName("robot_model") val robotModel: String,
    @SerializedName("firmware_version") val firmwareVersion: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("task_id") val taskId: String,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("md5") val md5: String,
    @SerializedName("size") val size: Int,
    @SerializedName("supported_oss") val supportedOss: Array<String>,
    ) {
      // Compares the array by content rather than by reference
      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (javaClass != other?.javaClass) return false

          other as LogUploadRequest

          // The cheap Int comparison runs first, so most mismatches return before any String
          // comparisons.
          if (size != other.size) return false
          if (platform != other.platform) return false
          if (robotSn != other.robotSn) return false
          if (robotNickName != other.robotNickName) return false
          if (robotModel != other.robotModel) return false
          if (firmwareVersion != other.firmwareVersion) return false
          if (appVersion != other.appVersion) return false
          if (taskId != other.taskId) return false
          if (fileName != other.fileName) return false
          if (md5 != other.md5) return false
          // Arrays use reference equality by default; contentEquals makes two requests with the
          // same entries in the same order compare equal.
          if (!supportedOss.contentEquals(other.supportedOss)) return false

          return true
      }

      override fun hashCode(): Int {
          // Must stay consistent with equals, so the array goes through contentHashCode; each step
          // multiplies the running value by 31 before adding the next field's hash.
          var result = size
          result = 31 * result + platform.hashCode()
          result = 31 * result + robotSn.hashCode()
          result = 31 * result + robotNickName.hashCode()
          result = 31 * result + robotModel.hashCode()
          result = 31 * result + firmwareVersion.hashCode()
          result = 31 * result + appVersion.hashCode()
          result = 31 * result + taskId.hashCode()
          result = 31 * result + fileName.hashCode()
          result = 31 * result + md5.hashCode()
          result = 31 * result + supportedOss.contentHashCode()
          return result
      }
  }


    /**
     * The status field in LogUploadStatusRequest is a plain String, so these values are not
     * enforced by type; an entry's name, such as "COMPLETED", is its string form.
     */
    enum class LogUploadStatus(){
        COMPLETED,
        FAILED
    }

   /**
    * failureReason is non-null, so even a successful report must pass some string for it.
    */
   data class LogUploadStatusRequest(
        @SerializedName("platform") val platform: String,
        @SerializedName("file_id") val fileId: Int,
        @SerializedName("status") val status: String,
        @SerializedName("failure_reason") val failureReason: String,
        @SerializedName("task_id") val taskId: String,
    )

    /**
     * code and message are non-null in Kotlin, but Gson can still leave them null if the server
     * omits them.
     */
    data class LogUploadStatusResponse(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String,
        @SerializedName("data") val data: LogUploadStatusResponseData?,
    )

    data class LogUploadStatusResponseData(
        @SerializedName("log_record_id") val logRecordId: Int?,
    )

    /**
     * true selects "en" and false selects "cn"; every call builds a new client and service instead
     * of reusing one.
     */
    fun getUploadApi(isOversea: Boolean): LogUploadApi {
        val rc = RetrofitClientFixedRegion(if (isOversea) "en" else "cn")
        return rc.retrofit.create(LogUploadApi::class.java)
    }


    /**
     * Returning Response means non-2xx replies do not throw, so callers must check the HTTP result
     * and the body's code themselves.
     */
    interface LogUploadApi {
        @POST("user_log/api/log/upload/prepare")
        suspend fun prepareUpload(@Body request: LogUploadRequest): Response<LogUploadResponse>

        @POST("user_log/api/log/upload/status")
        suspend fun uploadStatus(@Body request: LogUploadStatusRequest): Response<LogUploadStatusResponse>
    }
}
