/*
 * Holds one log upload job as a Gson record: the robot, task and file being sent, the OSS
 * destination and credentials, and multipart progress. Each property maps to a snake_case JSON key
 * through SerializedName. Only uploadedBytes, uploadedParts, multipartUploadId and
 * uploadedPartETags are var; every other field is fixed once the object is built.
 */
package com.quameza.boosterpilot.features.main.settings

import com.google.gson.annotations.SerializedName

/**
 *@Desc: 日志上传信息，记录上传任务、文件及oss相关参数与分片上传进度
 */

data class AppUploadInfo(
    // 机器人sn
    @SerializedName("robot_sn")
    val robotSn: String,
    // 上传任务id
    @SerializedName("task_id")
    val taskId: String,
    // 文件名
    @SerializedName("file_name")
    val fileName: String,
    // 文件路径
    @SerializedName("file_path")
    val filePath: String,
    // 文件大小
    @SerializedName("file_size")
    val fileSize: Long,
    // 文件md5
    @SerializedName("md5")
    val md5: String,

    // 已上传字节数
    @SerializedName("uploaded_bytes")
    var uploadedBytes: Long = 0L,
    // 已上传分片数
    @SerializedName("uploaded_parts")
    var uploadedParts: Int = 0,
    // 总分片数
    @SerializedName("total_parts")
    val totalParts: Int = 0,

    // 是否上传到海外
    @SerializedName("global")
    val isGlobal: Boolean,
    // oss endpoint
    @SerializedName("oss_endpoint")
    val ossEndpoint: String? = null,
    // oss bucket
    @SerializedName("oss_bucket")
    val ossBucket: String? = null,
    // oss对象键
    @SerializedName("oss_object_key")
    val ossObjectKey: String? = null,
    // oss AK
    @SerializedName("oss_ak")
    val ossAk: String? = null,
    // oss SK
    @SerializedName("oss_sk")
    val ossSk: String? = null,
    // oss token
    @SerializedName("oss_token")
    val ossToken: String? = null,
    // 区域
    @SerializedName("oss_region")
    val ossRegion: String? = null,
    // 文件id
    @SerializedName("file_id")
    val fileId: Int? = null,
    // multipartUploadId
    @SerializedName("multipart_upload_id")
    var multipartUploadId: String? = null,
    // 已上传ETag
    @SerializedName("uploaded_part_etags")
    var uploadedPartETags: List<UploadedPartETag>? = null
) {
    /**
     * Builds a space-separated summary of identity and progress fields for logging. It leaves out
     * the file path, MD5 and OSS credentials, and a null fileId or multipartUploadId prints as
     * "null".
     */
    fun getLogMessage(): String {
        return "$taskId $uploadedBytes $fileSize $uploadedParts $totalParts $isGlobal $fileId $multipartUploadId"
    }
}
