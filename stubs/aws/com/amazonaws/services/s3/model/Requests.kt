/* Stand-in for the AWS SDK's S3 request and result types (see ../AmazonS3Client.kt). */
package com.amazonaws.services.s3.model

import java.io.File

/**
 * Plain holders for the S3 multipart-upload calls; unlike the AWS SDK, UploadPartResult here has
 * no getPartETag().
 */
class InitiateMultipartUploadRequest(val bucketName: String?, val key: String?)

class InitiateMultipartUploadResult(val uploadId: String)

class UploadPartRequest {
    var bucketName: String? = null
    var key: String? = null
    var uploadId: String? = null
    var partNumber: Int = 0
    var fileOffset: Long = 0
    var file: File? = null
    var partSize: Long = 0

    fun withBucketName(value: String?) = apply { bucketName = value }
    fun withKey(value: String?) = apply { key = value }
    fun withUploadId(value: String?) = apply { uploadId = value }
    fun withPartNumber(value: Int) = apply { partNumber = value }
    fun withFileOffset(value: Long) = apply { fileOffset = value }
    fun withFile(value: File) = apply { file = value }
    fun withPartSize(value: Long) = apply { partSize = value }
}

class UploadPartResult(val partNumber: Int, val eTag: String)

class PartETag(val partNumber: Int, val eTag: String?)

class CompleteMultipartUploadRequest(
    val bucketName: String?,
    val key: String?,
    val uploadId: String?,
    val partETags: List<PartETag>,
)

class CompleteMultipartUploadResult(val eTag: String?)
