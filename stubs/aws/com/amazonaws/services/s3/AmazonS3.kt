/* Stand-in for the AWS SDK's AmazonS3 interface (see AmazonS3Client.kt). */
package com.amazonaws.services.s3

import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult
import com.amazonaws.services.s3.model.UploadPartRequest
import com.amazonaws.services.s3.model.UploadPartResult

/**
 * Declares only the three multipart calls; the real AmazonS3 declares many more operations.
 */
interface AmazonS3 {
    fun initiateMultipartUpload(request: InitiateMultipartUploadRequest): InitiateMultipartUploadResult
    fun uploadPart(request: UploadPartRequest): UploadPartResult
    fun completeMultipartUpload(request: CompleteMultipartUploadRequest): CompleteMultipartUploadResult
}
