/*
 * Drives LoginActivity end to end under Robolectric against a CloudServer that the whole class
 * shares. Each test seeds an account, fills and submits the form through submit, and then idles
 * the paused main looper until something observable happens: a started activity, a toast, or a
 * shown dialog. The companion starts the server once and stores its base URL under
 * TestBoosterPilotApplication.CLOUD_URL before any activity is built, and stops it after the last
 * test. Stored results are read back through the AccountRepository held in Koin's global context.
 */
package com.quameza.boosterpilot.features.account

import android.widget.TextView
import cloudstub.CloudServer
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.AccountTestSupport.acceptPrivacy
import com.quameza.boosterpilot.features.account.AccountTestSupport.idleUntil
import com.quameza.boosterpilot.features.account.AccountTestSupport.latestToastText
import com.quameza.boosterpilot.features.account.AccountTestSupport.type
import com.quameza.boosterpilot.features.main.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Path

/** Sign in through LoginActivity against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class LoginJobTest {

    /**
     * Accepts the privacy prompt before the page exists, then builds and fully sets up a fresh
     * LoginActivity, types both fields, optionally ticks the agreement, and taps login. With the
     * looper paused, work that the tap posts waits for the caller's idleUntil. The activity is
     * returned so callers can read its strings or use it as the target for a result.
     */
    private fun submit(email: String, password: String, agree: Boolean = true): LoginActivity {
        acceptPrivacy()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(activity, R.id.view_email_input, email)
        type(activity, R.id.view_password_input, password)
        // With agree = false the agreement view is never touched, which is the only difference the
        // no-agreement test relies on.
        if (agree) WindowTaps.tap(activity.findViewById(R.id.iv_agreement))
        WindowTaps.tap(activity.findViewById(R.id.iv_login))
        return activity
    }

    /**
     * Pops the next intent the application started, or gives null when there is none. Each call
     * consumes one entry, so a later call sees only launches that had not yet been read.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun registeredAccountSignsInAndOpensMain() {
        cloud.addAccount("pilot@example.com", "Pilot1234", "US")
        submit("pilot@example.com", "Pilot1234")
        var started: String? = null
        // The class name is captured inside the lambda because nextStarted consumes the intent; a
        // second call after the wait would return null.
        assertTrue(idleUntil { nextStarted()?.also { started = it } != null })
        assertEquals(MainActivity::class.java.name, started)
    }

    @Test
    fun wrongPasswordShowsTheCloudMessageAndStays() {
        cloud.addAccount("wrong@example.com", "Right1234", "US")
        submit("wrong@example.com", "Wrong1234")
        // Compared as a literal, whereas the malformed-email test compares against the app's own
        // string resource.
        assertTrue(idleUntil { latestToastText() == "Incorrect e-mail or password" })
        assertNull(nextStarted())
    }

    /** Code 40030: the region dialog opens with the device's region; another picked from the list signs in with it. */
    @Test
    fun accountWithoutRegionPicksOneThenSignsIn() {
        // The account is seeded with an empty region, which is what brings up the region dialog on
        // sign-in.
        cloud.addAccount("region@example.com", "Region1234", "")
        val login = submit("region@example.com", "Region1234")
        var dialog: RegionSelectDialog? = null
        // dialog is reassigned on every poll, so when the wait ends it holds the newest
        // RegionSelectDialog whose btnRight is enabled.
        assertTrue(idleUntil {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<RegionSelectDialog>().lastOrNull()
            dialog?.findViewById<android.view.View>(R.id.btnRight)?.isEnabled == true
        })
        WindowTaps.tap(dialog!!.findViewById(R.id.viewRegion))
        // The region list is launched for a result from LoginActivity, not from the dialog, so the
        // pending request is read from the login shadow and its intent is reused to build the list
        // page.
        val pick = shadowOf(login).nextStartedActivityForResult ?: error("no region list was opened")
        // The same launch also sits in the application's started queue; draining it here keeps it
        // from being read later in place of MainActivity.
        assertEquals(RegionSelectActivity::class.java.name, nextStarted())
        val list = Robolectric.buildActivity(RegionSelectActivity::class.java, pick.intent).setup().get()
        // Picking Germany in the Compose list sets the list's result, but Robolectric does not
        // hand it back on its own.
        ComposeTaps.tap(list, "Germany")
        // Delivers the list's result code and data to LoginActivity as though the list had
        // finished, which updates the dialog that is still open.
        shadowOf(login).receiveResult(pick.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("Germany", dialog!!.findViewById<TextView>(R.id.tvRegion).text.toString())
        WindowTaps.tap(dialog!!.findViewById(R.id.btnRight))
        var started: String? = null
        assertTrue(idleUntil { nextStarted()?.also { started = it } != null })
        assertEquals(MainActivity::class.java.name, started)
        // The dialog shows the name Germany, while the stored profile, read through the repository
        // with runBlocking, holds the code DE.
        assertEquals("DE", runBlocking { GlobalContext.get().get<AccountRepository>().getUserInfo() }?.region)
    }

    @Test
    fun withoutTheAgreementNothingIsSent() {
        cloud.addAccount("agree@example.com", "Agree1234", "US")
        submit("agree@example.com", "Agree1234", agree = false)
        // A condition that never holds makes idleUntil spend its whole 1_000 budget, so anything
        // the tap might have triggered has had time to run before the check.
        idleUntil(1_000) { false }
        assertNull(nextStarted())
    }

    @Test
    fun malformedEmailIsRefusedBeforeTheCloud() {
        // No account is seeded for this address.
        val activity = submit("not-an-email", "Pilot1234")
        // The expected toast is the app's own invalid_email string, read from the returned
        // activity.
        assertTrue(idleUntil { latestToastText() == activity.getString(R.string.invalid_email) })
        assertNull(nextStarted())
    }

    companion object {
        /**
         * Set once in startCloud and used by every test; no test removes its account, and each
         * test uses a different e-mail address.
         */
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            // Seeded from a JSON file at a path relative to the working directory; port 0 is
            // passed to start.
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // Published before any test builds an activity, so the application can find the
            // server's URL under this key.
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }
}
