/* Stand-in for the AWS SDK's Region (see services/s3/AmazonS3Client.kt). */
package com.amazonaws.regions

class Region private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun getRegion(name: String?): Region = Region(name.orEmpty())
    }
}
