/*
 * Makes a one-shot vibration of a given length, resolving the vibrator once at construction and
 * choosing the API by platform level.
 */
package com.quameza.boosterpilot.utils.common

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** One-shot vibration on the device's default vibrator. */
class VibratorHelper(context: Context) {
    /**
     * From API 31 (S) the vibrator comes from VibratorManager, and before that from the older
     * service. A missing service leaves this null.
     */
    private val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    fun vibrate(milliseconds: Long) {
        // Does nothing when there is no vibrator service or no vibration hardware.
        val v = vibrator ?: return
        if (!v.hasVibrator()) return
        // From API 26 (O) a one-shot effect at the default amplitude is used; older levels take
        // the duration directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(milliseconds)
        }
    }
}
