/*
 * Uploads a log file in one request. prepare stores the storage config, and startUpload takes
 * endpoint, bucket and object key from the upload info with the config as fallback. It then hashes
 * the file, PUTs it and reports the outcome through the listener. The call uses execute(), which
 * blocks, so startUpload must run off the main thread.
 */
package com.quameza.boosterpilot.features.main.settings

import android.util.Base64
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.LogUploadCall
import java.io.File
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads one file to the CN object storage as a single HTTP PUT to
 * endpoint/bucket/objectKey, with a Content-MD5 header the storage checks the body against.
 */
class LocalLogUploader : BaseLogUpload() {
    private val client = OkHttpClient()

    override fun prepare(config: LogUploadCall.OSSConfig) {
        BLog.i(TAG, "prepare")
        this.config = config
    }

    override fun startUpload(uploadInfo: AppUploadInfo) {
        BLog.i(TAG, "startUpload: ${uploadInfo.getLogMessage()}")
        val file = File(uploadInfo.filePath)
        // Trailing slashes are trimmed so joining with '/' gives one separator.
        val endpoint = (uploadInfo.ossEndpoint ?: config?.endpoint).orEmpty().trimEnd('/')
        val bucket = uploadInfo.ossBucket ?: config?.bucket
        val objectKey = uploadInfo.ossObjectKey ?: config?.objectKey
        try {
            // Content-MD5 carries the Base64 of the raw 16-byte digest, not its hex form, and the
            // whole file is read into memory to compute it.
            val digest = MessageDigest.getInstance("MD5").digest(file.readBytes())
            val request = Request.Builder()
                .url("$endpoint/$bucket/$objectKey")
                .header("Content-MD5", Base64.encodeToString(digest, Base64.NO_WRAP))
                .put(file.asRequestBody("application/octet-stream".toMediaType()))
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-2xx status becomes an exception, so it reaches onUploadFailed the same
                    // way an I/O error does.
                    throw IllegalStateException("upload failed: ${response.code} ${response.body?.string()}")
                }
            }
            uploadInfo.uploadedBytes = file.length()
            // A single PUT has no partial progress, so success marks all bytes and all parts done
            // and reports 100%.
            uploadInfo.uploadedParts = uploadInfo.totalParts
            listener?.onUploadProgress(uploadInfo, file.length(), file.length())
            listener?.onUploadSuccess(uploadInfo)
        } catch (e: Exception) {
            BLog.e(TAG, "upload failed", e)
            listener?.onUploadFailed(uploadInfo, e)
        }
    }

    companion object {
        private const val TAG = "LocalLogUploader"
    }
}
