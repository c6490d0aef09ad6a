/*
 * Runs zero calibration end to end in Robolectric against a RobotStandIn on a loopback address.
 * The session is opened through the scope manager held by Koin. The settings screen's Compose
 * entry starts MotorResetActivity, and the page's start button plus its confirm dialog send the
 * request. The main looper is paused, so the test idles it by hand while RobotStandIn answers on
 * other threads. The second test only checks that a firmware string with a two-digit part still
 * opens the page.
 */
package com.quameza.boosterpilot.features.about

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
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
import org.robolectric.shadows.ShadowAlertDialog
import robotstub.RobotStandIn
import java.time.Duration

/** Zero calibration from robot settings: the robot gets the zero-pose request and the page shows it finished. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class MotorResetJobTest {
    /**
     * Each test instance starts its own RobotStandIn. The model is set before any test opens the
     * session from robotInfo().
     */
    private val robot = RobotStandIn.start("127.0.0.31").apply { state.model = "Booster T1" }
    /**
     * Lazy, so Koin is looked up only on first use inside a test or the teardown, not when the
     * instance is constructed.
     */
    private val scopeManager by lazy { GlobalContext.get().get<RobotConnectionScopeManager>() }

    @After
    fun stop() {
        // The session is closed before the RobotStandIn it talks to.
        scopeManager.close()
        robot.close()
    }

    @Test
    fun zeroCalibrationReachesTheRobotAndFinishes() {
        scopeManager.open(robot.state.robotInfo())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        ComposeTaps.click(settings, settings.getString(R.string.reset_zero_position))
        // The settings tap only records the started intent. The page is then built from that same
        // intent, so whatever it carries reaches MotorResetActivity.
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(MotorResetActivity::class.java.name, opened?.component?.className)

        val page = Robolectric.buildActivity(MotorResetActivity::class.java, opened).setup().get()
        WindowTaps.tap(page.findViewById(R.id.start_view_start_btn))
        // Idling lets the confirm dialog be posted before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        WindowTaps.tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        val finished = page.findViewById<View>(R.id.finished_view)
        // Polls for up to 20 s of wall time. Each pass advances the looper by 200 ms of virtual
        // time so delayed UI steps run, and the short real sleep gives RobotStandIn's threads time
        // to answer.
        val end = System.currentTimeMillis() + 20_000
        while (finished.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, finished.visibility)
        // Exactly one zero-pose request, so a resend or a double send fails here.
        assertEquals(1, robot.state.zeroPoseSets)
    }

    @Test
    fun firmwareOneZeroTenOpensZeroCalibration() {
        // Newer than the v1.0.4.0 minimum, with a two-digit part.
        robot.state.firmwareVersion = "v1.0.10.0-release"
        scopeManager.open(robot.state.robotInfo())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        ComposeTaps.click(settings, settings.getString(R.string.reset_zero_position))
        // Compared character by character, "10" sorts before "4", so this case catches a text
        // comparison of the version against the minimum.
        assertEquals(MotorResetActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
