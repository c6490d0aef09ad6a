/*
 * Suspends a coroutine while the user picks an image with the system photo picker and, when the
 * options allow it, crops it with UCrop before it is read into a PickedImage. Two activity-result
 * launchers are registered on the host activity's registry under one random key. The pick callback
 * either resumes directly or starts the crop launcher, and the crop callback resumes with the
 * cropped file. Every resume goes through one helper that resumes only an active continuation and
 * then unregisters both launchers. Cancellation also unregisters them.
 */
package com.quameza.boosterpilot.kmp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.ImagePickOptions
import com.quameza.kmp.dependency.ImagePickerService
import com.quameza.kmp.dependency.PickedImage
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AndroidImagePickerService : ImagePickerService {

    override suspend fun pickImage(
        host: KmpNavigationHost,
        options: ImagePickOptions,
    ): PickedImage? = suspendCancellableCoroutine { continuation ->
        val activity = host.context.findComponentActivity()
        // Without a ComponentActivity there is no activityResultRegistry to register with, so the
        // caller gets null instead of an exception.
        if (activity == null) {
            BLog.w(TAG, "pickImage requires a ComponentActivity host")
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        // A new UUID on every call keeps registry keys from colliding across repeated or
        // overlapping picks; the ":pick" and ":crop" suffixes keep the two launchers apart.
        val key = "KmpImagePicker:${UUID.randomUUID()}"
        var pickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
        var cropLauncher: ActivityResultLauncher<Intent>? = null

        // This can run twice, once after a result and once on cancellation; nulling the launchers
        // makes the second run do nothing.
        fun cleanup() {
            pickerLauncher?.unregister()
            cropLauncher?.unregister()
            pickerLauncher = null
            cropLauncher = null
        }

        fun resumePickedImage(image: PickedImage?) {
            // Skips the resume if cancellation has already completed the continuation, so it is
            // never resumed twice.
            if (continuation.isActive) {
                continuation.resume(image)
            }
            cleanup()
        }

        // The crop launcher is registered first so that it exists by the time the pick callback
        // launches it.
        cropLauncher = activity.activityResultRegistry.register(
            "$key:crop",
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            val croppedUri = if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled crop, or a result with no data, gives null, and the caller is then
                // resumed with null.
                result.data?.let(UCrop::getOutput)
            } else {
                null
            }
            resumePickedImage(croppedUri?.let { readPickedImage(activity, it, options) })
        }

        pickerLauncher = activity.activityResultRegistry.register(
            "$key:pick",
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri == null) {
                resumePickedImage(null)
                return@register
            }

            if (!options.allowsCrop) {
                resumePickedImage(readPickedImage(activity, uri, options))
                return@register
            }

            // The crop output is a new cache file with a random name and the format's extension,
            // for example "<uuid>.png" for Png.
            val destinationUri = Uri.fromFile(
                File(
                    activity.cacheDir,
                    "${UUID.randomUUID()}.${getFileExtension(options.outputFormat)}",
                ),
            )

            val uCropOptions = UCrop.Options().apply {
                setToolbarColor(activity.getColor(R.color.dark_blue))
                setToolbarWidgetColor(activity.getColor(R.color.white))
                setCropFrameColor(activity.getColor(R.color.dark_blue))
                setCropFrameStrokeWidth(2)
                setHideBottomControls(true)
                setFreeStyleCropEnabled(true)
            }

            // A ratio of zero or below falls back to square; 1.5 gives a 1.5:1 width-to-height
            // frame.
            val ratio = if (options.cropAspectRatio > 0f) options.cropAspectRatio else 1f
            val uCropBuilder = UCrop.of(uri, destinationUri)
                .withAspectRatio(ratio, 1f)
                .apply {
                    // A maximum size is applied only when both bounds are positive, the same rule
                    // scaleWithin follows.
                    if (options.maxWidth > 0 && options.maxHeight > 0) {
                        withMaxResultSize(options.maxWidth, options.maxHeight)
                    }
                }

            val intent = uCropBuilder.withOptions(uCropOptions).getIntent(activity)
            cropLauncher?.launch(intent)
        }

        continuation.invokeOnCancellation {
            cleanup()
        }

        // The picker is launched last, after both callbacks and the cancellation handler are in
        // place, and it shows images only.
        pickerLauncher?.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }

    private companion object {
        private const val TAG = "AndroidImagePickerService"
    }


}
