/*
 * Runs the password page against a RobotStandIn whose password is enabled. A token is stored for
 * its serial number before the session opens, then three submissions go through the real input
 * views. Each submission types into the three fields, taps confirm and idles the paused main
 * looper until a condition holds or 10 s pass. The order matters: the wrong old password must
 * leave the robot's password unchanged, and only the last submission finishes the page.
 */
package com.quameza.boosterpilot.features.about

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.data.store.AuthInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import robotstub.RobotStandIn
import java.time.Duration

/**
 * Changing the robot's password (old, new, new): unequal new entries are refused on the page, a
 * wrong old password comes back from the robot as such, the right one sets the new password.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class PasswordUpdateJobTest {
    /**
     * Password on and set to 1234, the old value the first two submissions are checked against.
     */
    private val robot = RobotStandIn.start("127.0.0.31").apply { state.passwordEnabled = true; state.password = "1234" }
    private val scopeManager by lazy { GlobalContext.get().get<RobotConnectionScopeManager>() }

    @After
    fun stop() {
        scopeManager.close()
        robot.close()
    }

    @Test
    fun mismatchAndWrongOldPasswordAreRefusedThenTheRightOneChangesIt() {
        AuthInfo.setTokenBySN(robot.state.serialNumber, robot.state.token)
        scopeManager.open(robot.state.robotInfo())
        val page = Robolectric.buildActivity(PasswordUpdateActivity::class.java).setup().get()
        val tip = page.findViewById<TextView>(R.id.tvPasswordTip)
        // Each input view wraps its own et_password, so the field is looked up inside the given
        // container. On the page, the three fields share that id.
        fun type(input: Int, text: String) = WindowTaps.type(page.findViewById<View>(input).findViewById(R.id.et_password), text)
        fun submit(old: String, first: String, second: String, until: () -> Boolean) {
            type(R.id.viewInputPasswordOld, old)
            type(R.id.viewInputPassword1, first)
            type(R.id.viewInputPassword2, second)
            WindowTaps.tap(page.findViewById(R.id.tvConfirm))
            val end = System.currentTimeMillis() + 10_000
            // Virtual time advances 100 ms per pass, with a real 20 ms sleep so the robot's reply
            // can arrive.
            while (!until() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // The tip text is the assertion message, so a timeout shows what the page displayed.
            assertTrue(tip.text.toString(), until())
        }

        // abcdef against abcdeg, with the correct old password, so only the mismatch can produce
        // this tip.
        submit("1234", "abcdef", "abcdeg") { tip.text.toString() == page.getString(R.string.error_input_not_equal) }
        // Matching new entries but old password 9999: the refusal has to come from the robot, and
        // its password stays 1234.
        submit("9999", "abcdef", "abcdef") { tip.text.toString() == page.getString(R.string.password_wrong) }
        assertEquals("1234", robot.state.password)
        // The page finishing is the success signal here.
        submit("1234", "abcdef", "abcdef") { page.isFinishing }
        assertEquals("abcdef", robot.state.password)
    }
}
