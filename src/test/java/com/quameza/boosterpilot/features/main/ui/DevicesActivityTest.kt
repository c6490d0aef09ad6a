package com.quameza.boosterpilot.features.main.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.ActiveRobotSessionProvider
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.main.robotcontrol.RobotMainControlActivity
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn
import java.time.Duration

/**
 * Find robots and connect: the robot announced over UDP is listed; tapping it asks for its
 * password, a wrong one is refused with the wrong-password message, the right one opens the
 * robot's connection scope and starts the control screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBoosterPilotApplication::class, qualifiers = "w800dp-h360dp-land")
class DevicesActivityTest {
    /**
     * Polls [what] up to 150 times, with 50 ms of real sleep and 200 ms of main-looper time
     * between tries, so it waits at least 7.5 s of real time. It checks once more at the end and
     * returns as soon as the condition holds.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        repeat(150) { if (what()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        return what()
    }

    @Test
    fun announcedRobotIsListedAndConnectsWithItsPassword() {
        RobotStandIn.start("127.0.0.21").use { robot ->
            robot.state.name = "Disc Robot 21"
            robot.state.password = "secret1"
            // With passwordEnabled set, the tap on the row leads to the password dialog awaited
            // below.
            robot.state.passwordEnabled = true
            val activity = Robolectric.buildActivity(DevicesActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.devices_recycler_view)
            // Other robots on this machine may announce too; this one is picked by its name, the list scrolled to it.
            val item = { (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // Gives the item view whose robotName text matches, or null while no row matches.
                // Each position is scrolled to and the looper idled first, so its holder is bound
                // before it is read.
                list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(R.id.robotName).text == "Disc Robot 21" } } }
            assertTrue(waitFor { item() != null })
            // The lambda runs again for the tap, because the wait only returned true and kept no
            // view.
            WindowTaps.tap(item()!!)

            // The dialog appears only after the tap has been handled, hence the wait before the
            // cast.
            assertTrue(waitFor { ShadowDialog.getLatestDialog() is PasswordDialogLight })
            val dialog = ShadowDialog.getLatestDialog() as PasswordDialogLight
            WindowTaps.type(dialog.binding.etPassword, "wrong12")
            WindowTaps.tap(dialog.binding.btnConfirm)
            val wrong = activity.getString(R.string.password_incorrect)
            // The refusal is looked for as toast_message text in any shown dialog, and the
            // password dialog must stay open for the retry.
            assertTrue(waitFor { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.toast_message)?.text == wrong } })
            assertTrue(dialog.isShowing)

            // The second attempt goes through the same dialog instance.
            WindowTaps.type(dialog.binding.etPassword, "secret1")
            WindowTaps.tap(dialog.binding.btnConfirm)
            var started: String? = null
            // The class name is captured inside the wait because nextStartedActivity removes the
            // intent it returns, so a second call would give null.
            assertTrue(waitFor { started = shadowOf(activity).nextStartedActivity?.component?.className; started != null })
            assertEquals(RobotMainControlActivity::class.java.name, started)
            val session = GlobalContext.get().get<ActiveRobotSessionProvider>().activeSession
            assertEquals(robot.state.serialNumber, session?.currentRobot?.robotInfo?.serialNumber)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar_container).visibility)
            GlobalContext.get().get<RobotConnectionScopeManager>().close()
        }
    }
}
