/*
 * Hosts the robot settings screen in Compose and passes three Koin-provided view models into
 * SettingsScreenRoute. On create and on every start it refreshes the current robot and finishes at
 * once if there is none, so the screen is never shown without one. After the content is set, it
 * attaches the OTA dialog observer, records page-view events and routes system back presses to
 * finish.
 */
package com.quameza.boosterpilot.features.about

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.main.settings.LogUploadViewModel
import com.quameza.boosterpilot.features.ota.OTADialogHelper
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity() {
    private val settingsViewModel: SettingsViewModel by viewModel()
    private val otaViewModel: OTAViewModel by viewModel()
    private val logUploadViewModel: LogUploadViewModel by viewModel()
    /**
     * Passed to the screen route as mutable state and starts as false.
     */
    private val progressDialogShown = MutableStateFlow(false)
    private val trackingHelper: TrackingHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        settingsViewModel.refreshRobot()
        // Returning here skips setContent, the OTA observer, tracking and the back callback, so
        // none of them are set up on an activity that is already finishing.
        if (settingsViewModel.currentRobot.value == null) {
            finish()
            return
        }
        setContent {
            BoosterPilotTheme(false) {
                // Keyed on the activity, so the same lambda is kept across recompositions instead
                // of a new callback being made each time.
                val startUpload = remember(this) {
                    { startMs: Long, endMs: Long -> logUploadViewModel.startUpload(startMs, endMs) }
                }
                val onBack = remember(this) { { finish() } }
                SettingsScreenRoute(
                    settingsViewModel = settingsViewModel,
                    otaViewModel = otaViewModel,
                    logUploadViewModel = logUploadViewModel,
                    progressDialogShown = progressDialogShown,
                    onStartUpload = startUpload,
                    onBack = onBack,
                )
            }
        }
        OTADialogHelper(otaViewModel, this).observe()
        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "设置页面")
        trackingHelper.track(TrackingHelper.EventType.PAGE_VIEW, "机器人设置页")
        logUploadViewModel.refreshCurrentRobot()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
        BLog.i(TAG, "onCreate")
    }

    override fun onStart() {
        super.onStart()
        settingsViewModel.refreshRobot()
        // This check runs again on each start, so coming back to the activity with no current
        // robot closes it before the log-upload refresh and the OTA request run.
        if (settingsViewModel.currentRobot.value == null) {
            finish()
            return
        }
        logUploadViewModel.refreshCurrentRobot()
        otaViewModel.requestUpdateInfo(true)
    }

    companion object {
        private const val TAG = "SettingsActivity"
    }
}
