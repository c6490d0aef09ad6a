/*
 * Checks the signed-in home page against a cloud stub started once per class, whose base URL is
 * set as a system property before any test runs. Each test adds its own account to the stub and
 * logs in through AccountRepository before building MainActivity. The enter button starts no page
 * until the privacy dialog's positive button is tapped. awaitPrivacyDialog polls the paused main
 * looper for that dialog, and its [other] argument lets the second test tell the dialog shown
 * after recreation from the first one.
 */
package com.quameza.boosterpilot.features.main.ui

import android.os.Looper
import cloudstub.CloudServer
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.UserInfoActivity
import com.quameza.boosterpilot.features.group.GroupingDevicesActivity
import com.quameza.boosterpilot.utils.log.DebugActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Path

/** Home, signed in: taps wait for the privacy policy; once accepted each button opens its page, 8 logo taps the debug page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class MainActivityTest {

    /** Waits up to 10 s for a privacy dialog other than [other] to be the latest dialog. */
    private fun awaitPrivacyDialog(other: PrivacyDialog?): PrivacyDialog? {
        // The deadline is in real time; with the looper paused, queued work runs only in the idle
        // call below.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as? PrivacyDialog)?.takeIf { it !== other }?.let { return it }
            Thread.sleep(20)
        }
        // Returning null lets each caller assert with its own message.
        return null
    }

    @Test
    fun buttonsOpenTheirPagesOnceThePrivacyPolicyIsAccepted() {
        cloud.addAccount("home@example.com", "home1234", "US")
        runBlocking { GlobalContext.get().get<AccountRepository>().login("home@example.com", "home1234") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Taps the view and returns the class of the page it started, or null when none started.
        // nextStartedActivity also removes that intent, so each call sees only its own tap.
        fun tap(id: Int): String? {
            WindowTaps.tap(activity.findViewById(id))
            return shadow.nextStartedActivity?.component?.className
        }
        // Before the policy is accepted, the enter tap starts nothing.
        assertNull(tap(R.id.enterBtn))

        WindowTaps.tap(awaitPrivacyDialog(null)!!.binding.btnPositive)

        assertEquals(DevicesActivity::class.java.name, tap(R.id.enterBtn))
        assertEquals(GroupingDevicesActivity::class.java.name, tap(R.id.groupBtn))
        assertEquals(UserInfoActivity::class.java.name, tap(R.id.main_info))
        // Seven logo taps in a row start no page; the eighth tap, on the next line, opens the
        // debug page.
        assertEquals(List(7) { null }, List(7) { tap(R.id.main_logo) })
        assertEquals(DebugActivity::class.java.name, tap(R.id.main_logo))
    }

    @Test
    fun thePrivacyDialogComesBackAndCanBeAcceptedAfterTheHomePageIsRecreated() {
        cloud.addAccount("again@example.com", "again1234", "US")
        runBlocking { GlobalContext.get().get<AccountRepository>().login("again@example.com", "again1234") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = awaitPrivacyDialog(null)
        assertNotNull("no privacy dialog", first)

        // recreate destroys and rebuilds the activity on the same controller, so the dialog shown
        // afterwards must be a different instance from [first].
        controller.recreate()
        val second = awaitPrivacyDialog(first)
        assertNotNull("no privacy dialog after the home page was recreated", second)
        WindowTaps.tap(second!!.binding.btnPositive)

        // controller.get() now returns the recreated activity, so the enter button is looked up on
        // that instance.
        val activity = controller.get()
        WindowTaps.tap(activity.findViewById(R.id.enterBtn))
        assertEquals(DevicesActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // The stub's base URL goes into the CLOUD_URL property before any test of the class
            // runs.
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            // The stub is stopped once, after all tests of the class.
            cloud.stop()
        }
    }
}
