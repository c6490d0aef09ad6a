/*
 * Holds a picked image's raw bytes with its MIME type, optional file name and size, and can encode
 * the bytes as Base64 text.
 */
package com.quameza.kmp.dependency

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

data class PickedImage(
    val bytes: ByteArray,
    val mimeType: String,
    val fileName: String? = null,
    val width: Int = 0,
    val height: Int = 0,
) {
    /**
     * Uses the standard Base64 alphabet with padding, which needs opt-in to the experimental
     * encoding API.
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun toBase64(): String {
        return Base64.Default.encode(bytes)
    }
}
