/*
 * Base FrameLayout for a joystick: subclasses supply the binding, the stick image and the enter
 * and angle callbacks. A touch on the binding root drags the stick inside a circle and reports the
 * angle and a normalised vector. If an interval is set, a self-reposting runnable repeats the last
 * vector while the finger rests. Release, cancel or loss of window focus recentres the stick and
 * sends (0, 0) once. Moving the stick is blocked only when the mode disables it.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import com.quameza.boosterpilot.utils.log.BLog

import kotlin.math.sqrt

abstract class BaseStickControllerBtnLight<T : ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: T

    abstract fun inflateBinding(layoutInflater: LayoutInflater): T
    /** 摇杆操作 Btn */
    abstract val btnStick: ImageView
    /** 进入/退出摇杆操作状态 */
    abstract fun onEnterUse(using: Boolean)
    /** 摇杆的当前角度 */
    abstract fun onAngleChange(angle: Float)

    // ── 状态
    private var onControlListener: OnControlListener? = null
    /**
     * Assigning this directly skips the alpha change and keep-alive cancel that setDisabled
     * performs.
     */
    var disabledByMode: Boolean = false
    /**
     * Set only by an accepted down or move, so finishTouch runs once per gesture.
     */
    private var touchActive: Boolean = false
    /**
     * Null means no repeats; only setControlKeepAliveInterval sets it.
     */
    private var controlKeepAliveIntervalMillis: Long? = null
    private var lastControlX: Float = 0f
    private var lastControlY: Float = 0f
    /**
     * Re-posts itself every interval with the stored vector until removed; it stops silently if
     * the interval is null.
     */
    private val controlKeepAliveRunnable = object : Runnable {
        override fun run() {
            val intervalMillis = controlKeepAliveIntervalMillis ?: return
            BLog.d(
                TAG,
                "control keep-alive x=$lastControlX y=$lastControlY intervalMillis=$intervalMillis"
            )
            onControlListener?.onControl(lastControlX, lastControlY)
            postDelayed(this, intervalMillis)
        }
    }

    // region init

    init {
        // 根据 Btn 点击事件控制该组件的坐标移动并计算当前的方向坐标
        val inflater = LayoutInflater.from(context)
        // Runs during base init, before subclass property initialisers, so overrides cannot rely
        // on subclass fields.
        binding = inflateBinding(inflater)
        binding.root.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Removing the pending repeat first keeps at most one queued, since each move
                    // schedules a new one.
                    cancelControlKeepAlive()
                    // Returning before touchActive is set makes the later UP a no-op.
                    if (disabledByMode) {
                        return@setOnTouchListener false
                    }
                    touchActive = true
                    onEnterUse(true)


                    // Half the width serves as the centre on both axes, so the y centre also comes
                    // from the width.
                    val baseRadius: Float = v.halfWidthPx()
                    val stickRadius = btnStick.halfWidthPx()
                    val maxDistance = baseRadius - stickRadius

                    // With zero widths or a stick as wide as the base, the event is consumed after
                    // onEnterUse(true), but nothing moves or is reported.
                    if (maxDistance <= 0f) {
                        return@setOnTouchListener true
                    }

                    var dx = event.x - baseRadius
                    var dy = event.y - baseRadius
                    val distance = sqrt((dx * dx + dy * dy).toDouble())

                    // Example: base radius 100, stick radius 20, max 80; a touch at (200, 100)
                    // gives distance 100, scale 0.8 and dx 80.
                    if (distance > maxDistance && distance > 1e-6) {
                        val scale = maxDistance / distance
                        dx = (dx * scale).toFloat()
                        dy = (dy * scale).toFloat()
                    }
                    // atan2 in view coordinates with y pointing down, so 90 degrees means down;
                    // the range is -180 to 180.
                    Math.atan2(dy.toDouble(), dx.toDouble()).let { rad ->
                        Math.toDegrees(rad).toFloat().let { angle ->
                            onAngleChange(angle)
                        }
                    }

                    btnStick.translationX = dx
                    btnStick.translationY = dy

                    // Each axis lies within -1..1, and the vector length is at most 1.
                    val normalizedX = dx / maxDistance
                    val normalizedY = dy / maxDistance
                    onControlListener?.onControl(normalizedX, normalizedY)
                    // The first repeat comes one interval after this immediate report.
                    scheduleControlKeepAlive(normalizedX, normalizedY)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    finishTouch(v)
                    true
                }

                else -> false
            }
        }

    }
    // endregion

    // region Public Method

    fun setOnControlListener(listener: OnControlListener) {
        onControlListener = listener
    }

    /**
     * Disabling drops a pending repeat but leaves an active touch running.
     */
    fun setDisabled(disabledByMode: Boolean) {
        if (disabledByMode) {
            cancelControlKeepAlive()
        }
        this.disabledByMode = disabledByMode
        binding.root.alpha = if (disabledByMode) 0.5f else 1f
    }

    fun setControlKeepAliveInterval(intervalMillis: Long) {
        // Zero or negative values throw IllegalArgumentException.
        require(intervalMillis > 0L) { "Control keep-alive interval must be positive" }
        cancelControlKeepAlive()
        controlKeepAliveIntervalMillis = intervalMillis
    }

    // endregion

    private fun cancelControlKeepAlive() {
        removeCallbacks(controlKeepAliveRunnable)
    }

    private fun finishTouch(source: View) {
        // Makes a second call, such as focus loss after UP, do nothing.
        if (!touchActive) return

        touchActive = false
        cancelControlKeepAlive()
        // Uses the same width test as the touch path, so (0, 0) is sent only when moves could have
        // been reported.
        val controlEnabled = binding.root.halfWidthPx() - btnStick.halfWidthPx() > 0f
        btnStick.translationX = 0f
        btnStick.translationY = 0f
        onEnterUse(false)
        source.performClick()
        if (controlEnabled) {
            onControlListener?.onControl(0f, 0f)
        }
    }

    private fun scheduleControlKeepAlive(x: Float, y: Float) {
        // Without an interval, nothing is stored or posted.
        val intervalMillis = controlKeepAliveIntervalMillis ?: return
        lastControlX = x
        lastControlY = y
        postDelayed(controlKeepAliveRunnable, intervalMillis)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun onDetachedFromWindow() {
        // Stops the runnable from reposting itself after the view leaves the window.
        cancelControlKeepAlive()
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        BLog.d(TAG, "onWindowFocusChanged hasWindowFocus=$hasWindowFocus touchActive=$touchActive")
        // Losing focus ends the gesture as a release would, since UP may never arrive.
        if (!hasWindowFocus) {
            finishTouch(binding.root)
        }
    }

}
