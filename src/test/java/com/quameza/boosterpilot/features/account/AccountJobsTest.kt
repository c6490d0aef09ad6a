package com.quameza.boosterpilot.features.account

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import cloudstub.CloudServer
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.data.repository.AccountRepository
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Path

/** Forgot password and register (AccountViewModel's steps against the cloud), the slide captcha and the password rules on the reset page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountJobsTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun repository() = GlobalContext.get().get<AccountRepository>()

    @Test
    fun forgotPasswordSetsANewPasswordThatSignsIn() = runBlocking {
        connectWifi()
        cloud.addAccount("forgot@example.com", "Old12345", "US")
        val vm = AccountViewModel(repository())
        assertTrue(vm.getResetVerifyCode(ctx, "forgot@example.com"))
        assertEquals(AccountViewModel.UIState.VERIFY_CAPTCHA, vm.uiState.value)
        vm.verifyResetCode(ctx, cloud.lastVerificationCode("forgot@example.com"))
        assertEquals(AccountViewModel.UIState.INPUT_PASSWORD, vm.uiState.value)
        assertTrue(vm.submitResetPassword(ctx, "New12345").first)
        assertEquals(true, repository().login("forgot@example.com", "New12345").isLogin)
    }

    @Test
    fun registerCreatesAnAccountThatSignsIn() = runBlocking {
        connectWifi()
        val vm = AccountViewModel(repository())
        assertTrue(vm.getVerifyCode(ctx, "new@example.com", "US"))
        vm.verifyCode(ctx, cloud.lastVerificationCode("new@example.com"))
        assertEquals(AccountViewModel.UIState.INPUT_PASSWORD, vm.uiState.value)
        assertTrue(vm.submitPassword(ctx, "Fresh1234").first)
        assertEquals(true, repository().login("new@example.com", "Fresh1234").isLogin)
    }

    /** From the forgot-password page: the captcha's handle slid until the piece sits on the hole passes it, and the cloud mails a code. */
    @Test
    fun slidingTheCaptchaToTheHoleSendsACode() {
        connectWifi()
        cloud.addAccount("slide@example.com", "Slide1234", "US")
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        type(activity, R.id.view_email_input, "slide@example.com")
        activity.findViewById<View>(R.id.iv_confirm_email).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val puzzle = dialog.findViewById<CaptchaPuzzleView>(R.id.captcha_puzzle_view)
        val handle = dialog.findViewById<View>(R.id.captcha_slider_handle)
        idleUntil { puzzle.width > 0 }
        // As a user does: a first nudge shows how far the piece moves per pixel, then the handle goes to the hole.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(t, t, action, x, 0f, 0).also { handle.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, 10f)
        val target = puzzle.getHolePos() * 10f / puzzle.pieceOffset
        touch(MotionEvent.ACTION_MOVE, target)
        touch(MotionEvent.ACTION_UP, target)
        assertTrue(idleUntil { cloud.lastVerificationCode("slide@example.com") != null })
        assertTrue(idleUntil { activity.binding.viewStep2.root.visibility == View.VISIBLE })
    }

    @Test
    fun aWrongCodeKeepsTheCaptchaStep() = runBlocking {
        connectWifi()
        cloud.addAccount("code@example.com", "Code12345", "US")
        val vm = AccountViewModel(repository())
        assertTrue(vm.getResetVerifyCode(ctx, "code@example.com"))
        vm.verifyResetCode(ctx, "000000".takeIf { it != cloud.lastVerificationCode("code@example.com") } ?: "111111")
        assertEquals(AccountViewModel.UIState.VERIFY_CAPTCHA, vm.uiState.value)
    }

    /** On the reset page's last step: a mismatch is reported first, then the 8-20 / upper / lower / digit rule. */
    @Test
    fun resetPageChecksMismatchThenStrength() {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        fun submit(first: String, second: String): String? {
            type(activity, R.id.view_input_password_1, first)
            type(activity, R.id.view_input_password_2, second)
            activity.findViewById<View>(R.id.iv_confirm_password).performClick()
            idleUntil(500) { false }
            return latestToastText()
        }
        assertEquals(activity.getString(R.string.password_inconsistent), submit("Abcdefg1", "Abcdefg2"))
        for (weak in listOf("abcdefg1", "ABCDEFG1", "Abcdefgh", "Abc1", "Abcdefghij1234567890X")) {
            assertEquals(weak, activity.getString(R.string.password_input_tip), submit(weak, weak))
        }
    }

    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }
}
