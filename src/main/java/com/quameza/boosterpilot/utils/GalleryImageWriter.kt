/*
 * Saves image bytes through MediaStore into a subfolder of Pictures so the system gallery lists
 * them, and can read the bytes of an asset to save. saveToPicturesAlbum inserts a row, writes the
 * bytes through the resolver, and on Android Q and later clears the pending flag at the end. On
 * any failure it logs the error, removes the row it inserted and returns null.
 */
package com.quameza.boosterpilot.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.quameza.boosterpilot.utils.log.BLog
import java.io.OutputStream

/**
 * 通过 [MediaStore.Images.Media] 写入「图片」目录，在系统相册中可见。
 */
object GalleryImageWriter {

    private const val TAG = "GalleryImageWriter"

    private fun buildPicturesRelativePath(relativePathUnderPictures: String): String {
        // Surrounding whitespace and slashes are stripped, so " /MyAlbum/ " becomes
        // "Pictures/MyAlbum", while an empty sub-path gives "Pictures/".
        val sub = relativePathUnderPictures.trim().trim('/').trim('/')
        return Environment.DIRECTORY_PICTURES + "/" + sub
    }

    fun readBytesFromAsset(context: Context, assetPath: String): ByteArray {
        context.assets.open(assetPath).use { return it.readBytes() }
    }

    /**
     * @param relativePathUnderPictures 相对「图片」目录的子路径，例如 `"MyAlbum"`，表中
     *        `RELATIVE_PATH` 为 `"Pictures/MyAlbum"`。传空串则直接放在图片根目录下（一般不推荐）。
     * @return 成功返回保存位置的相对路径（`RELATIVE_PATH/displayName`）；失败返回 null
     */
    fun saveToPicturesAlbum(
        context: Context,
        displayName: String,
        mimeType: String,
        imageBytes: ByteArray,
        relativePathUnderPictures: String
    ): String? {
        val resolver = context.applicationContext.contentResolver
        val relativePicturesPath = buildPicturesRelativePath(relativePathUnderPictures)

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePicturesPath)
                // IS_PENDING 1 keeps the row hidden from other apps until the bytes are fully
                // written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // If insert throws or returns null, nothing has been written yet and null is returned.
        val item: Uri? = try {
            resolver.insert(collection, values)
        } catch (e: Exception) {
            BLog.e(TAG, "MediaStore insert failed", e)
            return null
        }
        if (item == null) {
            BLog.e(TAG, "MediaStore insert returned null")
            return null
        }
        return try {
            resolver.openOutputStream(item).use { out: OutputStream? ->
                if (out == null) {
                    BLog.e(TAG, "openOutputStream returned null")
                    // The row that was just inserted is deleted so that no empty entry stays in
                    // the gallery.
                    resolver.delete(item, null, null)
                    return null
                }
                out.write(imageBytes)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val done = ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }
                // Setting IS_PENDING to 0 makes the finished image visible.
                resolver.update(item, done, null, null)
            }
            // The relative path is returned on every API level, even though below Q it was never
            // written to the row.
            relativePicturesPath + "/" + displayName
        } catch (e: Exception) {
            BLog.e(TAG, "write image to MediaStore failed", e)
            try {
                // The partial row is removed; if that fails too, the error is only logged and null
                // is still returned.
                resolver.delete(item, null, null)
            } catch (e2: Exception) {
                BLog.w(TAG, "delete partial MediaStore row failed: ${e2.message}")
            }
            null
        }
    }
}
