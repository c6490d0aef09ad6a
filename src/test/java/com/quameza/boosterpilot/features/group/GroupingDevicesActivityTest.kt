/*
 * Drives GroupingDevicesActivity against RobotStandIn robots on loopback addresses, finding their
 * rows in the devices list by name and tapping through the window as a user would. Robots come
 * from field initialisers or from a test's own body, and stop() closes every one of them and
 * clears RobotsManager's list, so picks from one test cannot reach the next. Network replies and
 * main-thread work run apart, so each step polls with waitFor, which alternates real sleeps with
 * Robolectric looper time, before asserting.
 */
package com.quameza.boosterpilot.features.group

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.features.account.AccountTestSupport.latestToastText
import com.quameza.boosterpilot.features.group.confignetwork.GroupingBluetoothDevicesActivity
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn
import java.time.Duration

/**
 * Pick robots for a group: two robots announced over UDP are picked, the one with a password is
 * let in with it, and both are handed on to grouping.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBoosterPilotApplication::class, qualifiers = "w800dp-h360dp-land")
class GroupingDevicesActivityTest {
    private val robots = listOf("127.0.0.22", "127.0.0.23").map { RobotStandIn.start(it) }
    /**
     * Robots a test starts for itself go here so that stop() closes them along with the two above.
     */
    private val more = mutableListOf<RobotStandIn>()

    @After
    fun stop() {
        (robots + more).forEach { it.close() }
        // RobotsManager holds its list outside the activity, so it is cleared here or the robots
        // handed on in one test would still be listed in the next.
        RobotsManager.clearRobotList()
    }

    private fun waitFor(what: () -> Boolean): Boolean {
        // At most 150 misses, each a 50 ms real sleep for the robots' threads plus 200 ms of
        // main-looper time for posted UI work: about 7.5 s real and 30 s looper time in all. The
        // result is returned rather than asserted, so the caller's assertTrue fails at the step
        // that timed out.
        repeat(150) { if (what()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        return what()
    }

    // Other robots on this machine may announce too; these are picked by their names, the list scrolled to each.
    private fun item(list: RecyclerView, name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
        list.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, hence the
        // scroll and short idle before each lookup. The name must match exactly, and a null
        // adapter counts as zero rows, so the result is null.
        list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(R.id.robotName).text == name } }

    @Test
    fun pickedRobotsAreHandedOnToGrouping() {
        // Names such as "Disc Group 0" and "Disc Group 1" keep these rows apart from any other
        // robot the list shows.
        robots.forEachIndexed { i, r -> r.state.name = "Disc Group $i" }
        // Only the second robot has a password, so tapping next must raise exactly one password
        // dialog, and it is answered with this password.
        robots[1].state.password = "secret2"
        robots[1].state.passwordEnabled = true
        val activity = Robolectric.buildActivity(GroupingDevicesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.devices_recycler_view)
        // Each tap is followed by a wait until the robot's serial is in selectedSnSet, so the next
        // tap only starts once the previous pick has landed.
        for (r in robots) {
            assertTrue(waitFor { item(list, r.state.name) != null })
            WindowTaps.tap(item(list, r.state.name)!!)
            assertTrue(waitFor { r.state.serialNumber in activity.groupingDevicesViewModel.selectedSnSet })
        }
        // The test taps rightBinding's root only after waitFor sees it clickable.
        val next = activity.rightBinding!!.root
        assertTrue(waitFor { next.isClickable })
        WindowTaps.tap(next)
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is PasswordDialogLight })
        (ShadowDialog.getLatestDialog() as PasswordDialogLight).binding.run {
            WindowTaps.type(etPassword, "secret2")
            WindowTaps.tap(btnConfirm)
        }

        var started: String? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the class name is kept
        // in started on the first hit; calling it again in the assertion would read an empty
        // queue.
        assertTrue(waitFor { started = shadowOf(activity).nextStartedActivity?.component?.className; started != null })
        assertEquals(GroupingActivity::class.java.name, started)
        // Compared as sets of serial numbers, so the order in which RobotsManager stores the
        // robots does not matter.
        assertEquals(robots.map { it.state.serialNumber }.toSet(), RobotsManager.originalRobotList.map { it.sn }.toSet())
    }

    /** With the limit of ten robots picked, a picked one tapped again is unchecked, with no limit toast. */
    @Test
    fun pickedRobotIsUncheckedAtTheLimit() {
        // 61..68 is eight addresses, which with the two field robots makes the ten that reach the
        // limit.
        more += (61..68).map { RobotStandIn.start("127.0.0.$it") }
        val all = robots + more
        all.forEachIndexed { i, r -> r.state.name = "Limit Group $i" }
        val activity = Robolectric.buildActivity(GroupingDevicesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.devices_recycler_view)
        // No wait on selectedSnSet between taps here; the size check below confirms that all ten
        // picks landed.
        for (r in all) {
            assertTrue(waitFor { item(list, r.state.name) != null })
            WindowTaps.tap(item(list, r.state.name)!!)
        }
        assertEquals(10, activity.groupingDevicesViewModel.selectedSnSet.size)

        // The first robot is already picked and the set is full, so this tap must take the uncheck
        // path, not the limit path.
        WindowTaps.tap(item(list, all[0].state.name)!!)

        // Ten minus the first robot leaves nine serials, and they must be exactly the last nine.
        assertEquals(all.drop(1).map { it.state.serialNumber }.toSet(), activity.groupingDevicesViewModel.selectedSnSet)
        // The limit toast would read group_choose_count_limit filled with "10"; the latest toast
        // must be anything else, including none.
        assertNotEquals(activity.getString(R.string.group_choose_count_limit, "10"), latestToastText())
    }

    /** The "Network setup" link in the page's tip, tapped, opens batch Wi-Fi setup over Bluetooth. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics, so the link lies where it shows
    fun networkSetupLinkOpensBatchWifiSetup() {
        val activity = Robolectric.buildActivity(GroupingDevicesActivity::class.java).setup().get()
        val tip = activity.findViewById<TextView>(R.id.midCustomView)
        val text = tip.text as Spanned
        // single() fails the test if the tip holds no ClickableSpan or more than one.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(activity.getString(R.string.group_config_network_enter), text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        // A touch through the window on the link's middle character.
        val middle = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2
        val layout = tip.layout
        val line = layout.getLineForOffset(middle)
        val at = IntArray(2).also { tip.getLocationInWindow(it) }
        // Window x of the view, plus its left padding, minus any scroll, plus the midpoint of the
        // character's left edge and the next character's left edge, so the horizontal centre of
        // that character.
        val x = at[0] + tip.totalPaddingLeft - tip.scrollX + (layout.getPrimaryHorizontal(middle) + layout.getPrimaryHorizontal(middle + 1)) / 2
        // Same for y: the line's top and bottom give the vertical centre of the line that holds
        // the character.
        val y = at[1] + tip.totalPaddingTop - tip.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
        // Tapping the root view at window coordinates routes the touch through hit-testing and the
        // TextView's link handling, not a direct ClickableSpan.onClick call.
        WindowTaps.tapAt(tip.rootView, x, y, "the link")
        assertEquals(GroupingBluetoothDevicesActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
