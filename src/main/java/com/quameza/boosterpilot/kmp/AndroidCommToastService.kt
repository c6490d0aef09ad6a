/*
 * Shows a custom toast on the activity that BaseActivityManager reports as topmost. It maps the
 * shared position, icon and type enums to Android gravity, drawables and layouts. All view work
 * runs on that activity's UI thread. Firmware-update toasts use their own layout and open the OTA
 * screen when tapped. Every other type uses one shared layout.
 */
package com.quameza.boosterpilot.kmp

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.ota.OTAActivity
import com.quameza.boosterpilot.global.BaseActivityManager
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.kmp.dependency.CommToastIcon
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.CommToastType

class AndroidCommToastService : CommToastService {

    override fun show(
        message: String,
        durationMillis: Int,
        position: CommToastPosition,
        icon: CommToastIcon?,
        type: CommToastType,
    ) {
        // When no top activity is available, the toast is dropped silently.
        val activity = BaseActivityManager.topActivity.get() ?: return
        activity.runOnUiThread {
            // This is checked again inside the posted block because the activity may finish
            // between posting and running, and then there is nothing to show on.
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            val realPosition = position.toAndroidGravity()
            val toast = CommonToast(activity, getToastLayout(type))
                .setMessage(message)
                .setDuration(durationMillis)

            // An icon also switches the toast to a white rounded background with black text.
            // Without an icon, the layout's own styling is kept.
            if (icon != null) {
                toast.setIcon(icon.toDrawableRes())
                toast.setBackground(R.drawable.a_bg_radiu82_white90)
                toast.setTextColor(Color.BLACK)
            }
            // For example, BOTTOM maps to Gravity.BOTTOM and gets a y offset of 40, while CENTER
            // maps to Gravity.CENTER and gets 0.
            toast.setGravity(realPosition, yOffset = realPosition.toToastYOffset())

            if (type == CommToastType.FIRMWARE_UPDATE) {
                toast.setOnClickListener {
                    // The toast is dismissed first so it does not stay over the OTA screen that is
                    // about to open.
                    toast.dismiss()
                    activity.startActivity(Intent(activity, OTAActivity::class.java))
                }
            }

            toast.show()
        }
    }

    private fun CommToastIcon.toDrawableRes(): Int {
        return when (this) {
            CommToastIcon.SUCCESS -> R.drawable.ic_snack_success_tip
            CommToastIcon.WARNING -> R.drawable.ic_snack_info_tip
            CommToastIcon.ERROR -> R.drawable.ic_snack_error_tip
        }
    }

    /**
     * Only FIRMWARE_UPDATE has its own layout. Any other type, including new ones, falls back to
     * the agent-store layout.
     */
    private fun getToastLayout(type: CommToastType): Int {
        return when (type) {
            CommToastType.FIRMWARE_UPDATE -> R.layout.toast_update_firmware
            else -> R.layout.toast_agent_store
        }
    }

    private fun CommToastPosition.toAndroidGravity(): Int {
        return when (this) {
            CommToastPosition.TOP -> Gravity.TOP
            CommToastPosition.CENTER -> Gravity.CENTER
            CommToastPosition.BOTTOM -> Gravity.BOTTOM
        }
    }

    // Toasts at the top or bottom edge are pushed 40 units away from it.
    private fun Int.toToastYOffset(): Int {
        return when (this) {
            Gravity.TOP, Gravity.BOTTOM -> 40
            else -> 0
        }
    }
}
