/*
 * Shows the hand-eye calibration screen in Compose and passes it the cell-width extra from the
 * launching intent, which may be null. Backing out just finishes the activity, while an applied
 * calibration finishes it with RESULT_OK and EXTRA_APPLY_SUCCESS set to true.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme

class HandEyeCalibrationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BoosterPilotTheme(false) {
                HandEyeCalibrationRoute(
                    initialCellWidthMm = intent.getStringExtra(EXTRA_CELL_WIDTH_MM),
                    onBack = { finish() },
                    onCalibrationApplied = {
                        setResult(
                            RESULT_OK,
                            Intent().putExtra(EXTRA_APPLY_SUCCESS, true),
                        )
                        finish()
                    },
                )
            }
        }
    }

    companion object {
        /**
         * This is read with getStringExtra, so the caller must put a String extra; a missing extra
         * reaches the route as null.
         */
        const val EXTRA_CELL_WIDTH_MM = "extra_cell_width_mm"
        const val EXTRA_APPLY_SUCCESS = "extra_apply_success"
    }
}
