/*
 * Uploads a local file to S3 as a multipart upload using temporary session credentials, resuming
 * from progress saved in AppUploadInfo. prepare must run before startUpload because it sets config
 * and creates the lateinit s3Client. startUpload reuses or creates the multipart upload id, sends
 * the rest of the file in 5 MiB parts, and writes each part's ETag, part number and byte offset
 * back into uploadInfo. It then completes the upload with every part tag. Progress, success and
 * failure are reported through the inherited listener.
 */
package com.quameza.boosterpilot.features.main.settings

import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest
import com.amazonaws.services.s3.model.PartETag
import com.amazonaws.services.s3.model.UploadPartRequest
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.LogUploadCall

import java.io.File
import java.util.ArrayList
import java.util.Objects

import kotlin.math.min

class OverseaLogUploader : BaseLogUpload() {
    private lateinit var s3Client: AmazonS3
    /**
     * Builds the S3 client from the access key, secret and session token, in the region named by
     * the config. Calling it again replaces the client.
     */
    override fun prepare(ossConfig: LogUploadCall.OSSConfig) {
        BLog.i("OverseaLogUploader", "prepare")
        config = ossConfig
        val sessionCredentials = BasicSessionCredentials(ossConfig.ak, ossConfig.sk, ossConfig.token)
        s3Client = AmazonS3Client(sessionCredentials, Region.getRegion(ossConfig.region))
    }

    override fun startUpload(uploadInfo: AppUploadInfo) {
        BLog.i("OverseaLogUploader", "startUpload: ${uploadInfo.getLogMessage()}")
        val file = File(uploadInfo.filePath)
        val fileLength = file.length()
        // Each part is 5 MiB, which is S3's minimum size for any part except the last. For
        // example, a 12 MiB file is sent as parts of 5, 5 and 2 MiB.
        val chunkSize = 5L * 1024 * 1024
        // Saved progress without an upload id cannot be matched to any multipart upload, so the
        // counters and tags are reset and the file is sent again from byte 0.
        if (uploadInfo.multipartUploadId.isNullOrBlank() &&
            (uploadInfo.uploadedParts > 0 || uploadInfo.uploadedBytes > 0L)
        ) {
            BLog.w(
                "OverseaLogUploader",
                "Missing multipart uploadId for persisted progress, restart upload from beginning"
            )
            uploadInfo.uploadedParts = 0
            uploadInfo.uploadedBytes = 0L
            uploadInfo.uploadedPartETags = mutableListOf()
        }
        // Resumes right after the last confirmed part. For example, uploadedParts=2 and
        // uploadedBytes=10 MiB give part 3 starting at offset 10 MiB.
        var bytePosition = uploadInfo.uploadedBytes
        var index = uploadInfo.uploadedParts + 1
        // init upload
        // Start a multipart upload and save its ID if it is not already set
        var uploadId = uploadInfo.multipartUploadId
        // A new id is saved into uploadInfo immediately, so a retry after a failed part reuses the
        // same multipart upload.
        if (uploadId == null) {
            val request = InitiateMultipartUploadRequest(uploadInfo.ossBucket, uploadInfo.ossObjectKey)
            val result = s3Client.initiateMultipartUpload(request)
            uploadId = result.uploadId
            uploadInfo.multipartUploadId = uploadId
        }
        // One mutable list is shared with uploadInfo, so every confirmed part is saved with it.
        val uploadedPartETags = uploadInfo.uploadedPartETags.orEmpty().toMutableList()
        uploadInfo.uploadedPartETags = uploadedPartETags
        // Starts from the saved tags so the final completion request also lists parts sent in
        // earlier runs.
        val partETags = ArrayList<PartETag>(uploadedPartETags.map {
            PartETag(it.partNumber, it.eTag)
        })
        // Upload each part until the end of the file
        while (bytePosition < fileLength) {
            // Only the last part can be smaller than chunkSize.
            val partSize = min(chunkSize, fileLength - bytePosition)
            BLog.i("OverseaLogUploader", "(S3UploadFile)(S3Part)part upload : $partSize")
            val uploadRequest = UploadPartRequest().apply {
                withBucketName(uploadInfo.ossBucket)
                withKey(uploadInfo.ossObjectKey)
                withUploadId(uploadId)
                withPartNumber(index)
                withFileOffset(bytePosition)
                withFile(file)
                withPartSize(partSize)
            }

            try {
                val result = s3Client.uploadPart(uploadRequest)
                // Dropping any earlier entry for this part number keeps one ETag per part when a
                // part is sent again.
                uploadedPartETags.removeAll { it.partNumber == result.partNumber }
                // A null ETag throws here, and the catch below reports it as a failed part.
                uploadedPartETags.add(UploadedPartETag(result.partNumber, Objects.requireNonNull(result.eTag)))
                partETags.add(PartETag(result.partNumber, result.eTag))
                bytePosition += partSize
                // Progress is saved only after the part succeeds, so a failed part is retried from
                // the same offset.
                uploadInfo.uploadedParts = result.partNumber
                uploadInfo.uploadedBytes = bytePosition
                listener?.onUploadProgress(uploadInfo, partSize, fileLength)
                BLog.i("OverseaLogUploader", "(S3UploadFile)(S3Part)result ETag: ${result.eTag}, PartNumber:${index}")
                index++
            } catch (e: Exception) {
                BLog.e("OverseaLogUploader", "Upload part failed", e)
                listener?.onUploadFailed(uploadInfo, e)
                // Returning keeps the upload id and confirmed parts in uploadInfo, so a later call
                // can resume.
                return
            }
        }
        try {
            if (partETags.size > 1) {
                // S3 expects the parts of a completion request in ascending part-number order.
                partETags.sortBy { it.partNumber }
            }
            val completeRequest = CompleteMultipartUploadRequest(
                uploadInfo.ossBucket,
                uploadInfo.ossObjectKey,
                uploadId,
                partETags
            )
            s3Client.completeMultipartUpload(completeRequest)
            // Success is reported only after S3 accepts the completion request.
            listener?.onUploadSuccess(uploadInfo)
        } catch (e: Exception) {
            BLog.e("OverseaLogUploader", "Complete multipart upload failed", e)
            listener?.onUploadFailed(uploadInfo, e)
            return
        }
        BLog.i("OverseaLogUploader", "File uploaded successfully")
    }
}
