package com.quameza.boosterpilot.features.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.quameza.boosterpilot.features.main.ui.SplashActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.common.LanguageManager

class LanguageSettingActivity : BaseActivity() {

    private fun applyLanguageSelection(selection: LanguageSelection) {
        when (selection) {
            LanguageSelection.FollowSystem -> {
                LanguageManager.setFollowSystemLanguage(true, applicationContext)
            }

            LanguageSelection.SimplifiedChinese -> {
                LanguageManager.setLanguage(LANGUAGE_ZH, applicationContext)
            }

            LanguageSelection.English -> {
                LanguageManager.setLanguage(LANGUAGE_EN, applicationContext)
            }
        }
        // Runs for every choice, including following the system, so each one takes effect through
        // a full restart.
        restartFromSplash()
    }

    private fun restartFromSplash() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK discards every activity in this task, so no screen built
            // under the old language survives and the app starts over at the splash screen.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawableResource(android.R.color.transparent)

        setContent {
            BoosterPilotTheme(false) {
                LanguageSettingScreenRoute(
                    onBack = ::finish,
                    onLanguageSelected = ::applyLanguageSelection
                )
            }
        }
    }

    companion object {
        /**
         * Must stay equal to the "zh" that RegionItem compares with the current language.
         */
        private const val LANGUAGE_ZH = "zh"
        private const val LANGUAGE_EN = "en"
    }
}
