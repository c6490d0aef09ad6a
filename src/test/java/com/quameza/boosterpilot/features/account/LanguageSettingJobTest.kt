/*
 * Runs the Compose language page: choosing Simplified Chinese and confirming must start
 * SplashActivity with a cleared task, set LanguageManager to zh and make a newly built page load
 * Chinese resources. The default locale list is captured when the test instance is created. It is
 * restored afterwards, together with follow-system mode, because both outlive the test.
 */
package com.quameza.boosterpilot.features.account

import android.content.Intent
import android.os.LocaleList
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.ui.SplashActivity
import com.quameza.boosterpilot.utils.common.LanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Language page: choosing Simplified Chinese and confirming restarts the app at the splash in Chinese. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class LanguageSettingJobTest {
    /**
     * Captured at construction, before the test changes the default.
     */
    private val systemLocales = LocaleList.getDefault()

    /** LanguageManager is a process-wide object: hand it back to the system language for the next tests. */
    @After
    fun followSystemAgain() {
        LocaleList.setDefault(systemLocales)
        LanguageManager.setFollowSystemLanguage(true, RuntimeEnvironment.getApplication())
    }

    @Test
    fun chineseIsStoredAndTheAppRestartsInIt() {
        val page = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        // The English title, kept to show later that the reopened page's text changed.
        val english = page.getString(R.string.language)
        ComposeTaps.tap(page, page.getString(R.string.language_simplified_chinese))
        ComposeTaps.tap(page, page.getString(R.string.ok))

        val restart = shadowOf(page).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // Only the CLEAR_TASK bit is checked; other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("zh", LanguageManager.currentLanguage.value)

        // A new page has to pick up the stored language in its own configuration, not only in
        // LanguageManager's value.
        val reopened = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        assertEquals("zh", reopened.resources.configuration.locales[0].language)
        // The same string id now gives a different text from the English read first.
        assertNotEquals(english, reopened.getString(R.string.language))
    }
}
