/*
 * Opens ChangeRobotModeDialog for a target mode with a fixed K1 robot type and lays it out at
 * 1000x600 so that the slider has real widths. It then replays down, move and up sequences through
 * the dialog's static onDialogTouch handler. The callback appends to a list, so the tests can
 * check both how often it fires and with which mode.
 */
package com.quameza.boosterpilot.ui.component

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.kmp.internal.util.RobotType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mode dialog confirms only a full slide, and only for the mode it was opened for. */
@RunWith(RobolectricTestRunner::class)
class ChangeRobotModeDialogTest {
    private val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()

    /**
     * Without the explicit measure and layout every width would be 0, which would make the slide
     * range 0 and turn any slide into a zero-distance one.
     */
    private fun open(mode: RobotMode, picked: MutableList<RobotMode>, group: Boolean = false) =
        ChangeRobotModeDialog(activity, mode, { picked += it }, RobotType.K1, group).also {
            it.show()
            val root = it.binding.root
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 600)
            shadowOf(Looper.getMainLooper()).idle()
        }

    private fun slide(dialog: ChangeRobotModeDialog, fraction: Float) {
        val handle = dialog.binding.slideTipBtn
        // The distance the handle can travel: the container width minus the handle's width and its
        // left inset. For example, an 800 px container with a 100 px handle at left 20 gives 680.
        val range = (dialog.binding.slideContainer.width - handle.width - handle.left).toFloat()
        val t = SystemClock.uptimeMillis()
        // The events are 10 ms apart. Down starts at x 0, and both move and up land at range ×
        // fraction, so a fraction of 1 reaches the far end.
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, range * fraction, 0f, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, range * fraction, 0f, 0),
        ).forEach { ChangeRobotModeDialog.onDialogTouch(dialog, handle, it) }
    }

    @Test
    fun fullSlideConfirmsTheDialogsModeOnce() {
        val picked = mutableListOf<RobotMode>()
        val dialog = open(RobotMode.WALKING, picked)
        slide(dialog, 1f)
        // This second full slide after confirmation must not fire the callback again, while the
        // slide container is already gone.
        slide(dialog, 1f)
        assertEquals(listOf(RobotMode.WALKING), picked)
        assertEquals(View.VISIBLE, dialog.binding.switchingTip.visibility)
        assertEquals(View.GONE, dialog.binding.slideContainer.visibility)
    }

    @Test
    fun shortSlideSpringsBackWithoutSwitching() {
        val picked = mutableListOf<RobotMode>()
        val dialog = open(RobotMode.PREPARE, picked)
        // Sliding halfway must neither call back nor show the switching tip.
        slide(dialog, 0.5f)
        assertEquals(emptyList<RobotMode>(), picked)
        assertEquals(View.GONE, dialog.binding.switchingTip.visibility)
    }

    @Test
    fun titleAndHintFollowTheTargetMode() {
        val picked = mutableListOf<RobotMode>()
        // Damping uses the emergency-stop wording. A group walking dialog uses the general
        // mode-change title and the generic slide hint.
        val damping = open(RobotMode.DAMPING, picked)
        assertEquals(activity.getString(R.string.singlerobot_to_damp_title), damping.binding.changeRobotModeTitle.text.toString())
        assertEquals(activity.getString(R.string.slide_emergency_stop), damping.binding.slideTip.text.toString())
        val groupWalk = open(RobotMode.WALKING, picked, group = true)
        assertEquals(activity.getString(R.string.mode_change_dialog_title_walk), groupWalk.binding.changeRobotModeTitle.text.toString())
        assertEquals(activity.getString(R.string.slide_switch_mode), groupWalk.binding.slideTip.text.toString())
    }
}
