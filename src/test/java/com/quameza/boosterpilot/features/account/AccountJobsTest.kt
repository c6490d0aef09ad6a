/*
 * Runs the account flows against a CloudServer that is started once per class. Its base URL goes
 * to the test application through a system property before any test runs. Some tests drive
 * AccountViewModel directly, others the sign-in, register and reset pages through window taps.
 * Most of them end by signing in through AccountRepository. The server keeps the code it mailed
 * for each address, so the tests read codes from it, and the paused main looper is advanced
 * through idleUntil.
 */
package com.quameza.boosterpilot.features.account

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cloudstub.CloudServer
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.AccountTestSupport.acceptPrivacy
import com.quameza.boosterpilot.features.account.AccountTestSupport.connectWifi
import com.quameza.boosterpilot.features.account.AccountTestSupport.idleUntil
import com.quameza.boosterpilot.features.account.AccountTestSupport.latestToastText
import com.quameza.boosterpilot.features.account.AccountTestSupport.type
import com.quameza.boosterpilot.ui.component.login.CaptchaPuzzleView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** Forgot password and register against the cloud (register and the captcha from sign-in's links, on the pages), the password rules on the reset page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class AccountJobsTest {
    /**
     * A getter, so each use reads the application of the current Robolectric environment.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun repository() = GlobalContext.get().get<AccountRepository>()

    @Test
    fun forgotPasswordSetsANewPasswordThatSignsIn() = runBlocking {
        connectWifi()
        cloud.addAccount("forgot@example.com", "Old12345", "US")
        val vm = AccountViewModel(repository())
        // Requesting a code moves the state to VERIFY_CAPTCHA. The code is then read from
        // CloudServer, which keeps the last one mailed to each address.
        assertTrue(vm.getResetVerifyCode(ctx, "forgot@example.com"))
        assertEquals(AccountViewModel.UIState.VERIFY_CAPTCHA, vm.uiState.value)
        vm.verifyResetCode(ctx, cloud.lastVerificationCode("forgot@example.com"))
        assertEquals(AccountViewModel.UIState.INPUT_PASSWORD, vm.uiState.value)
        // first is the success flag of the returned pair.
        assertTrue(vm.submitResetPassword(ctx, "New12345").first)
        // Success is judged by a new login with the new password, not by the view model's state.
        assertEquals(true, repository().login("forgot@example.com", "New12345").isLogin)
    }

    /** From sign-in's "register": e-mail, captcha, mailed code and password on the register page; the account then signs in. */
    @Test
    fun registerCreatesAnAccountThatSignsIn() {
        acceptPrivacy()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The tap only records an intent on the application, and the register page is built from
        // that intent.
        WindowTaps.tap(login.findViewById(R.id.tv_register))
        val page = Robolectric.buildActivity(AccountRegisterActivity::class.java, shadowOf(ctx).nextStartedActivity).setup().get()
        type(page, R.id.view_email_input, "new@example.com")
        // The agreement box is ticked before the e-mail is confirmed. The confirm tap has to open
        // the captcha dialog that slideCaptchaToTheHole reads.
        WindowTaps.tap(page.findViewById(R.id.iv_agreement))
        WindowTaps.tap(page.findViewById(R.id.iv_confirm_email))
        slideCaptchaToTheHole()
        enterMailedCode(page, "new@example.com")
        type(page, R.id.view_input_password_1, "Fresh1234")
        type(page, R.id.view_input_password_2, "Fresh1234")
        WindowTaps.tap(page.findViewById(R.id.iv_confirm_password))
        var back: Intent? = null
        // Robolectric removes an intent from the queue when nextStartedActivity is read, so the
        // first non-null one is kept in back for the check below.
        assertTrue(idleUntil { shadowOf(ctx).nextStartedActivity?.also { back = it } != null })
        assertEquals(LoginActivity::class.java.name, back!!.component?.className)
        assertEquals(true, runBlocking { repository().login("new@example.com", "Fresh1234") }.isLogin)
    }

    /** The captcha dialog's handle slid through its window until the piece sits on the hole: a first nudge shows how far the piece moves per pixel. */
    private fun slideCaptchaToTheHole() {
        // The newest dialog is taken to be the captcha, so this has to run right after the tap
        // that opens it.
        val dialog = ShadowDialog.getLatestDialog()
        val puzzle = dialog.findViewById<CaptchaPuzzleView>(R.id.captcha_puzzle_view)
        val handle = dialog.findViewById<View>(R.id.captcha_slider_handle)
        // Positions mean nothing before layout, so the looper runs until the puzzle has a width.
        idleUntil { puzzle.width > 0 }
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val x = at[0] + handle.width / 2f
        val y = at[1] + handle.height / 2f
        val root = dialog.window!!.decorView
        // Touches go to the decor view at window coordinates, so a handle outside the window would
        // get no events.
        assertTrue("the slider handle lies outside the dialog's window", y < root.height && x < root.width)
        val t = SystemClock.uptimeMillis()
        // All events share one down time, forming a single gesture, and each is recycled after it
        // is dispatched.
        fun touch(action: Int, dx: Float) = MotionEvent.obtain(t, t, action, x + dx, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, 10f)
        // Scales the hole position by the nudge ratio. If the hole is at 120 and the piece moved
        // 30 for the 10 px nudge, the drag target is 120 × 10 / 30 = 40 px.
        val target = puzzle.getHolePos() * 10f / puzzle.pieceOffset
        touch(MotionEvent.ACTION_MOVE, target)
        // The gesture ends at the same offset as the last move.
        touch(MotionEvent.ACTION_UP, target)
    }

    /** On the code step: taps the first code box, types the code the cloud mailed (its digits stand in the six boxes side by side, all in the window), then "next". */
    private fun enterMailedCode(page: Activity, email: String) {
        // The code step has to be showing before the boxes are tapped.
        assertTrue(idleUntil { page.findViewById<View>(R.id.view_step2).isShown })
        val cells = listOf(R.id.tv_code_1, R.id.tv_code_2, R.id.tv_code_3, R.id.tv_code_4, R.id.tv_code_5, R.id.tv_code_6)
            .map { page.findViewById<TextView>(it) }
        WindowTaps.tap(cells[0])
        // The last code CloudServer mailed to this address; !! fails if none was sent.
        val code = cloud.lastVerificationCode(email)!!
        WindowTaps.type(page.findViewById(R.id.et_hidden_input), code)
        // Each box shows one character of the code, in order.
        assertEquals(code.map { it.toString() }, cells.map { it.text.toString() })
        val at = cells.map { cell -> IntArray(2).also { cell.getLocationInWindow(it) } }
        // Every box shares the first box's top edge and starts at or after the previous box's
        // right edge, so the boxes form one row without overlap.
        for (i in 1 until 6) assertTrue("code box ${i + 1} beside box $i", at[i][1] == at[0][1] && at[i][0] >= at[i - 1][0] + cells[i - 1].width)
        // The last box ends within the window's width.
        assertTrue(at[5][0] + cells[5].width <= page.window.decorView.width)
        WindowTaps.tap(page.findViewById(R.id.iv_confirm_verify_code))
        assertTrue(idleUntil { page.findViewById<View>(R.id.view_step3).isShown })
    }

    /** From sign-in's "forgot password": the captcha's handle slid until the piece sits on the hole passes it, and the cloud mails a code. */
    @Test
    fun slidingTheCaptchaToTheHoleSendsACode() {
        acceptPrivacy()
        cloud.addAccount("slide@example.com", "Slide1234", "US")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        WindowTaps.tap(login.findViewById(R.id.tv_forget_password))
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(ctx).nextStartedActivity).setup().get()
        type(activity, R.id.view_email_input, "slide@example.com")
        WindowTaps.tap(activity.findViewById(R.id.iv_confirm_email))
        slideCaptchaToTheHole()
        // The code is mailed only once the captcha passes, and the page then shows step 2.
        assertTrue(idleUntil { cloud.lastVerificationCode("slide@example.com") != null })
        assertTrue(idleUntil { activity.binding.viewStep2.root.visibility == View.VISIBLE })
    }

    @Test
    fun aWrongCodeKeepsTheCaptchaStep() = runBlocking {
        connectWifi()
        cloud.addAccount("code@example.com", "Code12345", "US")
        val vm = AccountViewModel(repository())
        assertTrue(vm.getResetVerifyCode(ctx, "code@example.com"))
        // A code that is sure to be wrong: 000000, or 111111 if CloudServer happened to mail
        // 000000.
        vm.verifyResetCode(ctx, "000000".takeIf { it != cloud.lastVerificationCode("code@example.com") } ?: "111111")
        // The state stays at VERIFY_CAPTCHA instead of moving on to INPUT_PASSWORD.
        assertEquals(AccountViewModel.UIState.VERIFY_CAPTCHA, vm.uiState.value)
    }

    /** On the reset page's last step (reached with the mailed code): a mismatch is reported first, then the 8-20 / upper / lower / digit rule. */
    @Test
    fun resetPageChecksMismatchThenStrength() {
        connectWifi()
        cloud.addAccount("rules@example.com", "Rules1234", "US")
        // Built without an intent. The code is requested through the page's own view model, so the
        // page's state, not a separate one's, moves to step 2.
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        runBlocking { activity.accountVm.getResetVerifyCode(activity, "rules@example.com") }
        enterMailedCode(activity, "rules@example.com")
        fun submit(first: String, second: String): String? {
            type(activity, R.id.view_input_password_1, first)
            type(activity, R.id.view_input_password_2, second)
            WindowTaps.tap(activity.findViewById(R.id.iv_confirm_password))
            // The condition never holds, so this idles the full 500 ms: there is no change to wait
            // on before the toast is read.
            idleUntil(500) { false }
            // Reads the newest dialog, so each submit sees its own toast.
            return latestToastText()
        }
        assertEquals(activity.getString(R.string.password_inconsistent), submit("Abcdefg1", "Abcdefg2"))
        // Each case breaks one rule: no upper case, no lower case, no digit, 4 characters where at
        // least 8 are needed, and 21 where at most 20 are allowed.
        for (weak in listOf("abcdefg1", "ABCDEFG1", "Abcdefgh", "Abc1", "Abcdefghij1234567890X")) {
            // The password is the assertion message, so a failure names the case that got through.
            assertEquals(weak, activity.getString(R.string.password_input_tip), submit(weak, weak))
        }
    }

    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // The URL is set as a system property under the test application's key before any test
            // runs, so the app's cloud calls reach this server.
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            // Runs once, after the class's last test.
            cloud.stop()
        }
    }
}
