/*
 * Shows a firmware update dialog driven by two view model flows, collected from a coroutine
 * started via launchOnStarted. observe pairs the latest isUpdatable and isForceUpdate values. Only
 * when both are true does it replace any current dialog with one whose confirm opens OTAActivity
 * and whose cancel finishes the host activity. Any other pair closes a dialog that is still
 * showing. updateDialog is the only shared state, and each call to observe starts another
 * collector.
 */
package com.quameza.boosterpilot.features.ota

import android.app.Dialog
import android.content.Intent
import androidx.activity.ComponentActivity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.CommonWithIconDialog
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.combine

class OTADialogHelper(val otaViewModel: OTAViewModel, val activity: ComponentActivity) {
    /**
     * Keeps the most recent dialog so a later emission can dismiss it before showing a new one.
     */
    private var updateDialog: Dialog? = null

    fun observe() {
        activity.launchOnStarted {
            // combine emits only after both flows have emitted, then again whenever either
            // changes. For example, (true, false) followed by (true, true) shows the dialog on the
            // second emission.
            otaViewModel.isUpdatable.combine(otaViewModel.isForceUpdate) { updatable, force ->
                Pair(updatable, force)
            }.collect {
                BLog.i("OTADialogHelper", "observe: updatable ${it.first}, force ${it.second}")
                if (it.first && it.second) {
                    // 弹出dialog
                    updateDialog?.dismiss()
                    // Cancelling finishes the whole activity, so a forced update leaves the user
                    // the choice of updating or leaving this screen.
                    updateDialog = CommonWithIconDialog(
                        activity,
                        titleIconResId = R.drawable.ic_dialog_update_title,
                        titleResId = R.string.ota_title,
                        messageResId = R.string.ota_dialog_update_content,
                        positiveTextResId = R.string.ota_dialog_btn_confirm,
                        negativeTextResId = R.string.ota_dialog_btn_cancel,
                        positiveListener = {
                            val intent = Intent(activity, OTAActivity::class.java)
                            activity.startActivity(intent)
                        },
                        negativeListener = {
                            activity.finish()
                        }
                    )
                    updateDialog?.show()
                } else {
                    // Any other state closes a dialog that is still showing.
                    if (updateDialog?.isShowing == true) {
                        // The reference is not cleared after dismissing, so the next forced
                        // emission dismisses it again before replacing it.
                        updateDialog?.dismiss()
                    }
                }
            }
        }
    }

}
