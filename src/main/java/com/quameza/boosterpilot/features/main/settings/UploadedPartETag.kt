package com.quameza.boosterpilot.features.main.settings

import com.google.gson.annotations.SerializedName

/**
 * 分片的ETag
 */
data class UploadedPartETag(
    @SerializedName("part_number")
    val partNumber: Int,
    @SerializedName("etag")
    val eTag: String
)
