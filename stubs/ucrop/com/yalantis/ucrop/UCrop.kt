/*
 * Stand-in for uCrop (com.github.yalantis:ucrop, served by no registry here): the members the app
 * calls. UCropActivity crops the source image to the requested aspect ratio (centred, largest
 * frame), scales it down to the maximum result size and writes it to the destination as PNG/JPEG,
 * without an interactive editor; the style options are kept but not drawn.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.optionBundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    fun start(activity: Activity, requestCode: Int) = activity.startActivityForResult(getIntent(activity), requestCode)

    class Options {
        val optionBundle = Bundle()
        fun setToolbarColor(color: Int) = optionBundle.putInt("$PREFIX.ToolbarColor", color)
        fun setToolbarWidgetColor(color: Int) = optionBundle.putInt("$PREFIX.UcropToolbarWidgetColor", color)
        fun setCropFrameColor(color: Int) = optionBundle.putInt("$PREFIX.CropFrameColor", color)
        fun setCropFrameStrokeWidth(width: Int) = optionBundle.putInt("$PREFIX.CropFrameStrokeWidth", width)
        fun setHideBottomControls(hide: Boolean) = optionBundle.putBoolean("$PREFIX.HideBottomControls", hide)
        fun setFreeStyleCropEnabled(enabled: Boolean) = optionBundle.putBoolean("$PREFIX.FreeStyleCrop", enabled)
    }

    companion object {
        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$PREFIX.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        const val EXTRA_ERROR = "$PREFIX.Error"

        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
