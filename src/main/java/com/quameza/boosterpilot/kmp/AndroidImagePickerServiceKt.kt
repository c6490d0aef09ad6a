/*
 * Helpers that find the hosting activity, map the output format to a file extension and MIME type,
 * and turn a content URI into a PickedImage. readPickedImage opens the URI, decodes a bitmap,
 * scales it down to fit the bounds, encodes it in the requested format, and adds the display name
 * and final size. A thrown failure is logged and becomes null.
 */
@file:JvmName("AndroidImagePickerServiceKt")

package com.quameza.boosterpilot.kmp

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.dependency.ImageOutputFormat
import com.quameza.kmp.dependency.ImagePickOptions
import com.quameza.kmp.dependency.PickedImage
import java.io.ByteArrayOutputStream

private const val IMAGE_PICKER_TAG = "AndroidImagePickerService"

/**
 * Follows baseContext through nested ContextWrappers until it reaches a ComponentActivity; it
 * returns null once the chain reaches a context that is not a wrapper.
 */
internal fun Context.findComponentActivity(): ComponentActivity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is ComponentActivity) {
            return current
        }
        current = current.baseContext
    }
    return null
}

internal fun getFileExtension(format: ImageOutputFormat): String {
    return when (format) {
        ImageOutputFormat.Jpeg -> "jpg"
        ImageOutputFormat.Png -> "png"
    }
}

private fun getMimeType(format: ImageOutputFormat): String {
    return when (format) {
        ImageOutputFormat.Jpeg -> "image/jpeg"
        ImageOutputFormat.Png -> "image/png"
    }
}

/**
 * A thrown query, a null cursor, an empty result or a missing column each gives null.
 */
private fun Context.queryDisplayName(uri: Uri): String? {
    return runCatching {
        contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null,
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0) cursor.getString(index) else null
        }
    }.getOrNull()
}

private fun Bitmap.encode(options: ImagePickOptions): ByteArray {
    val compressFormat = when (options.outputFormat) {
        ImageOutputFormat.Jpeg -> Bitmap.CompressFormat.JPEG
        ImageOutputFormat.Png -> Bitmap.CompressFormat.PNG
    }
    // jpegQuality is read as a fraction: 0.85 becomes 85, 0 is raised to 1, and 1.5 is capped at
    // 100. PNG is lossless and ignores the value.
    val quality = (options.jpegQuality * 100).toInt().coerceIn(1, 100)
    return ByteArrayOutputStream().use { output ->
        compress(compressFormat, quality, output)
        output.toByteArray()
    }
}

/**
 * Scales both sides by the smaller ratio to keep the aspect ratio. For example, 4000x3000 within
 * 1000x1000 gives a ratio of 0.25, so the result is 1000x750.
 */
private fun Bitmap.scaleWithin(maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxWidth <= 0 || maxHeight <= 0) return this
    if (width <= maxWidth && height <= maxHeight) return this

    val ratio = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
    val targetWidth = (width * ratio).toInt().coerceAtLeast(1)
    val targetHeight = (height * ratio).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(this, targetWidth, targetHeight, true)
}

internal fun readPickedImage(
    context: Context,
    uri: Uri,
    options: ImagePickOptions,
): PickedImage? {
    // If openInputStream returns null, the result is null and nothing is logged.
    return runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            val originalBitmap = BitmapFactory.decodeStream(input) ?: return null
            val scaledBitmap = originalBitmap.scaleWithin(options.maxWidth, options.maxHeight)
            val bytes = scaledBitmap.encode(options)
            val width = scaledBitmap.width
            val height = scaledBitmap.height
            // scaleWithin returns the same instance when no scaling was needed, so recycling in
            // that case would free the bitmap that was just encoded.
            if (scaledBitmap !== originalBitmap) {
                originalBitmap.recycle()
            }
            PickedImage(
                bytes = bytes,
                mimeType = getMimeType(options.outputFormat),
                fileName = context.queryDisplayName(uri),
                width = width,
                height = height,
            )
        }
    }.onFailure { throwable ->
        BLog.e(IMAGE_PICKER_TAG, "Failed to read picked image", throwable)
    }.getOrNull()
}
