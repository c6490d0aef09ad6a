package com.quameza.boosterpilot.features.ota

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.about.SettingsActivity
import com.quameza.boosterpilot.ui.component.CommonWithIconDialog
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn

/**
 * A robot whose firmware is behind a forced update: robot settings opens the forced-update dialog,
 * whose OK opens the firmware page, and the firmware row carries the red dot.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h360dp-land")
class ForcedUpdateJobTest {
    private val robot = RobotStandIn.start("127.0.0.31").apply { state.forceUpdate = true }
    /**
     * Resolved from Koin on first use rather than when the test object is built.
     */
    private val scopeManager by lazy { GlobalContext.get().get<RobotConnectionScopeManager>() }

    @After
    fun stop() {
        scopeManager.close()
        robot.close()
    }

    /** Waits up to 15 s for the latest forced-update dialog shown to be showing, and gives it. */
    private fun awaitForcedUpdateDialog(): CommonWithIconDialog? {
        var dialog: CommonWithIconDialog? = null
        val end = System.currentTimeMillis() + 15_000
        // At the deadline the loop stops even if the newest dialog is not showing, and returns it
        // as it is, or null when no such dialog was ever shown.
        while (dialog?.isShowing != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<CommonWithIconDialog>().lastOrNull()
            Thread.sleep(20)
        }
        return dialog
    }

    @Test
    fun forcedUpdateShowsTheDialogAndTheRedDot() {
        scopeManager.open(robot.state.robotInfo())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val dialog = awaitForcedUpdateDialog()
        assertTrue("no forced-update dialog", dialog?.isShowing == true)

        shadowOf(Looper.getMainLooper()).idle()
        // On a phone the firmware row lies below the window: the settings column is scrolled to it, as a user would.
        val row = ComposeTaps.find(settings, settings.getString(R.string.ota_firmware_update)).single()
        // The nearest ancestor with a ScrollBy action is scrolled by the gap between its top and
        // the row's top, which brings the row up to that ancestor's top edge.
        generateSequence(row) { it.parent }.first { SemanticsActions.ScrollBy in it.config }
            .let { it.config[SemanticsActions.ScrollBy].action!!(0f, row.boundsInWindow.top - it.boundsInWindow.top) }
        shadowOf(Looper.getMainLooper()).idle()
        // The badge is drawn in alert red just past the end of the firmware row's title.
        val title = ComposeTaps.find(settings, settings.getString(R.string.ota_firmware_update)).single().boundsInWindow
        val view = settings.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val red = settings.getColor(R.color.alert_red)
        // 16 dp in pixels, for example 32 px at density 2, searched on each side of the title's
        // right end and from above its top down to its bottom.
        val reach = (16 * settings.resources.displayMetrics.density).toInt()
        // A pixel counts only if it equals the alert red exactly; points outside the bitmap are
        // skipped.
        val dot = (title.right.toInt() - reach..title.right.toInt() + reach).any { x ->
            (title.top.toInt() - reach..title.bottom.toInt()).any { y -> x in 0 until shot.width && y in 0 until shot.height && shot.getPixel(x, y) == red }
        }
        assertTrue("no red dot beside the firmware row", dot)

        WindowTaps.tap(dialog!!.binding.btnPositive)
        // OK on the dialog must start the firmware page, as read from the activity's started
        // intents.
        assertEquals(OTAActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }

    @Test
    fun leavingAndReturningToThePageKeepsOneForcedUpdateDialog() {
        scopeManager.open(robot.state.robotInfo())
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val showing = { ShadowDialog.getShownDialogs().filterIsInstance<CommonWithIconDialog>().count { it.isShowing } }
        awaitForcedUpdateDialog()
        assertEquals(1, showing())

        // Leaving through pause and stop, then returning through start and resume, must not add a
        // second showing dialog.
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, showing())
    }
}
