/*
 * Exercises the signed-in account pages against a CloudServer that the whole class shares. Each
 * test seeds an account and signs in directly through the AccountRepository from Koin under
 * runBlocking before building the page, so the page opens with a session already in place.
 * Interaction goes through WindowTaps on the page's views and on the latest shown dialog. Each
 * result is checked both on screen and in the repository, and both flows end by waiting for
 * LoginActivity to be started.
 */
package com.quameza.boosterpilot.features.account

import android.widget.TextView
import cloudstub.CloudServer
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.AccountTestSupport.connectWifi
import com.quameza.boosterpilot.features.account.AccountTestSupport.idleUntil
import com.quameza.boosterpilot.features.account.AccountTestSupport.type
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** My account against the cloud stand-in: profile, nickname, password change page, sign out. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class MyAccountJobTest {
    /**
     * A getter, so every use reads the application from RuntimeEnvironment at that moment.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin's global context on each call.
     */
    private fun repository() = GlobalContext.get().get<AccountRepository>()

    /** On the my-account page: the profile shows, the nickname dialog renames, "sign out" confirmed returns to sign-in. */
    @Test
    fun profileNicknameAndSignOut() {
        connectWifi()
        cloud.addAccount("me@example.com", "Mine12345", "US")
        // Signing in happens before the page is built; the returned result is not checked here.
        runBlocking { repository().login("me@example.com", "Mine12345") }
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The e-mail appears only after the profile load queued on the main looper has run, so it
        // is polled.
        assertTrue(idleUntil { page.findViewById<TextView>(R.id.tv_email).text.toString() == "me@example.com" })
        WindowTaps.tap(page.findViewById(R.id.ll_nickname))
        // The nickname dialog is taken as the latest shown dialog straight after the tap, without
        // idling.
        val rename = ShadowDialog.getLatestDialog()
        WindowTaps.type(rename.findViewById(R.id.et_nickname), "Pilot")
        WindowTaps.tap(rename.findViewById(R.id.btnRight))
        // The title label updates only after the rename request completes on the looper.
        assertTrue(idleUntil { page.findViewById<TextView>(R.id.tv_username).text.toString() == "Pilot" })
        // Confirms that the rename reached the stored profile, not only the label.
        assertEquals("Pilot", runBlocking { repository().getUserInfo() }?.nickname)
        WindowTaps.tap(page.findViewById(R.id.tv_logout))
        // The sign-out confirmation is the dialog shown most recently, confirmed through
        // btn_positive.
        WindowTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        var started: String? = null
        // The class name is captured inside the lambda because nextStartedActivity removes the
        // intent it returns.
        assertTrue(idleUntil { shadowOf(ctx).nextStartedActivity?.component?.className?.also { started = it } != null })
        assertEquals(LoginActivity::class.java.name, started)
        // Read right after the navigation is seen; accountInfo is read directly, without a suspend
        // call.
        assertFalse(repository().accountInfo.isLogin)
    }

    @Test
    fun passwordChangePageSetsTheNewPasswordAndReturnsToSignIn() {
        connectWifi()
        cloud.addAccount("change@example.com", "Before123", "US")
        runBlocking { repository().login("change@example.com", "Before123") }
        val activity = Robolectric.buildActivity(AccountPasswordUpdateActivity::class.java).setup().get()
        // Old password first, then the same new password in both new-password fields.
        type(activity, R.id.view_input_password_old, "Before123")
        type(activity, R.id.view_input_password_1, "After1234")
        type(activity, R.id.view_input_password_2, "After1234")
        WindowTaps.tap(activity.findViewById(R.id.iv_confirm))
        var started: String? = null
        assertTrue(idleUntil { shadowOf(ctx).nextStartedActivity?.component?.className?.also { started = it } != null })
        assertEquals(LoginActivity::class.java.name, started)
        // Signing in again with the new password shows the cloud now holds it; isLogin on the
        // returned result must be true.
        assertTrue(runBlocking { repository().login("change@example.com", "After1234") }.isLogin)
    }

    companion object {
        /**
         * One server per test class, started before the first test and stopped after the last.
         */
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // Must be in place before any page is built, so it is set in @BeforeClass.
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }
}
