/*
 * Stand-in for the AWS SDK's S3 client: S3's path-style multipart upload over plain HTTP
 * (POST key?uploads, PUT key?partNumber=&uploadId=, POST key?uploadId= with the part list), with
 * the session token sent as x-amz-security-token; requests are not signed. The endpoint is
 * https://s3.<region>.amazonaws.com unless the setting boosterpilot.s3.url (else
 * boosterpilot.cloud.url) points it at another host, such as the cloud stand-in.
 */
package com.amazonaws.services.s3

import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult
import com.amazonaws.services.s3.model.UploadPartRequest
import com.amazonaws.services.s3.model.UploadPartResult
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class AmazonS3Client(private val credentials: BasicSessionCredentials, private val region: Region) : AmazonS3 {

    private val endpoint: String
        get() = (System.getProperty("boosterpilot.s3.url") ?: System.getProperty("boosterpilot.cloud.url")
            ?: "https://s3.${region.name}.amazonaws.com").trimEnd('/')

    private fun call(method: String, bucket: String?, key: String?, query: String, body: ByteArray): Pair<HttpURLConnection, String> {
        val path = key.orEmpty().split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        val connection = URL("$endpoint/$bucket/$path?$query").openConnection() as HttpURLConnection
        connection.requestMethod = method
        credentials.sessionToken?.let { connection.setRequestProperty("x-amz-security-token", it) }
        connection.doOutput = true
        connection.outputStream.use { it.write(body) }
        val code = connection.responseCode
        val text = (if (code in 200..299) connection.inputStream else connection.errorStream)
            ?.use { it.readBytes().decodeToString() }.orEmpty()
        // Any non-2xx status throws IllegalStateException, with no retry. The real client retries
        // by default and throws AmazonS3Exception carrying the status and the S3 error code.
        if (code !in 200..299) throw IllegalStateException("S3 $method $bucket/$key failed: $code $text")
        return connection to text
    }

    /**
     * Takes the first matching element by regex, whereas the real client parses responses with an
     * XML parser.
     */
    private fun tag(xml: String, name: String): String? =
        Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)

    override fun initiateMultipartUpload(request: InitiateMultipartUploadRequest): InitiateMultipartUploadResult {
        val (_, xml) = call("POST", request.bucketName, request.key, "uploads", ByteArray(0))
        return InitiateMultipartUploadResult(tag(xml, "UploadId") ?: throw IllegalStateException("no UploadId in $xml"))
    }

    override fun uploadPart(request: UploadPartRequest): UploadPartResult {
        val bytes = ByteArray(request.partSize.toInt())
        RandomAccessFile(request.file, "r").use { it.seek(request.fileOffset); it.readFully(bytes) }
        val (connection, _) = call("PUT", request.bucketName, request.key,
            "partNumber=${request.partNumber}&uploadId=${request.uploadId}", bytes)
        return UploadPartResult(request.partNumber, connection.getHeaderField("ETag")?.trim('"').orEmpty())
    }

    override fun completeMultipartUpload(request: CompleteMultipartUploadRequest): CompleteMultipartUploadResult {
        val parts = request.partETags.joinToString("") { "<Part><PartNumber>${it.partNumber}</PartNumber><ETag>\"${it.eTag}\"</ETag></Part>" }
        val (_, xml) = call("POST", request.bucketName, request.key, "uploadId=${request.uploadId}",
            "<CompleteMultipartUpload>$parts</CompleteMultipartUpload>".toByteArray())
        return CompleteMultipartUploadResult(tag(xml, "ETag")?.trim('"'))
    }
}
