/*
 * Turns touch gestures into horizontal scrolling, tap selection, swipe entry and animated flings
 * over a strip of frames. The inner GestureListener reads and writes the view's scrollX, its lastX
 * anchor and flingAnimator, and passes taps and long presses to the select, edit or swipe helper
 * according to currentMode. onDown must run before onScroll, because it sets the anchor that each
 * scroll delta is measured from and stops any fling still running. A fling picks the frame that
 * will end up under the mid line, asks the scroller helper where to stop, and animates scrollX to
 * that point with a quintic ease-out. AutoScrollListener moves a repeating animator's range
 * forward by one step on each repeat.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator

import androidx.core.animation.addListener

import com.quameza.boosterpilot.utils.log.BLog

import kotlin.jvm.internal.Ref
import kotlin.math.abs

// 核心的帧画面内容View
class FrameContentView : View {
    companion object {
        // fling滑动最小距离，单位：像素
        const val FLING_MIN_DISTANCE: Int = 50
    }

    open inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true claims the gesture. Cancelling flingAnimator lets a new touch stop a
         * fling in progress.
         */
        override fun onDown(e: MotionEvent): Boolean {
            lastX = e.x
            flingAnimator?.cancel()
            return true
        }

        open override fun onDoubleTap(
            e: MotionEvent
        ): Boolean {
            // Double taps are consumed here and do nothing.
            return true
        }

        open override fun onDoubleTapEvent(
            e: MotionEvent
        ): Boolean {
            return true
        }

        open override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // 只有在scale结束状态才进入
            if (currentMode == InteractiveMode.NORMAL && !scaleHelper.inScaling()) {
                swipeHelper.tryEnterSwipeMode(e)
            }
        }

        open override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Scrolling works only in NORMAL, EDIT and PLAYING. In any other mode scrollX stays as
            // it is.
            if (currentMode != InteractiveMode.NORMAL &&
                            currentMode != InteractiveMode.EDIT &&
                            currentMode != InteractiveMode.PLAYING
            ) {
                return false
            }
            // The delta comes from lastX, not from distanceX. For example, with lastX 100 and e2.x
            // 130, dx is 30, so scrollX drops from 200 to 170: dragging right lowers scrollX.
            val dx = (e2.x - lastX).toInt()
            lastX = e2.x
            BLog.i(
                    TAG,
                    "onScroll currentMode=$currentMode MotionEvent=$e2 scrollX=$scrollX dx=$dx allElementWidth=$allElementWidth"
            )
            scrollX = (scrollX - dx).coerceIn(0, allElementWidth)
            return true
        }

        open override fun onSingleTapUp(e: MotionEvent): Boolean {

            BLog.i(TAG, "onselected onSingleTapUp $e currentMode $currentMode")
            var x = e.x

            // A tap outside the frame range clears the selection in every mode.
            if (!ifScreenXInFrameRange(x)) {
                BLog.i(TAG, "onselected but  x ${e.x} not in range")

                selectHelper.unselect()

                return true
            }

            if (currentMode == InteractiveMode.NORMAL) {

                this@FrameContentView.selectHelper.trySelect(e)
                return true
            }

            if (currentMode == InteractiveMode.EDIT) {
                this@FrameContentView.editHelper.trySelect(e)
                return true
            }

            // Other modes fall back to the default result, so the tap is not consumed.
            return super.onSingleTapUp(e)
        }

        open override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
        ): Boolean {
            // Unlike scrolling, flings are refused in PLAYING mode.
            if (currentMode != InteractiveMode.NORMAL && currentMode != InteractiveMode.EDIT) {
                return false
            }
            BLog.i(
                    TAG,
                    "FrameContentView computeScroll ================================================================="
            )
            // 距离不足以启动fling
            val distance = abs((e1?.x ?: 0f) - e2.x)
            if (distance < FLING_MIN_DISTANCE) {
                BLog.w(TAG, "FrameContentView computeScroll distance too small")
                return false
            }

            // 计算动画持续时间 - 基于速度计算，但在最小和最大持续时间之间限制
            velocityTracker.computeCurrentVelocity(1000, vc.getScaledMaximumFlingVelocity() * 2f)
            val xVelocity = -velocityTracker.xVelocity
            if (xVelocity == 0f) {
                BLog.w(TAG, "FrameContentView computeScroll velocity is zero")
                return false
            }
            // This is half a second of travel: 2000 px/s moves the target 1000 px past the current
            // mid line.
            val screenXAfterFling = xVelocity * 0.5f
            // Duration grows linearly from FLING_DURATION at zero velocity to FLING_MAX_DURATION
            // at the cap. Half the cap gives the midpoint.
            val duration =
                    FLING_DURATION +
                            (abs(xVelocity) / (vc.getScaledMaximumFlingVelocity() * 2f) *
                                    (FLING_MAX_DURATION - FLING_DURATION))
            BLog.i(
                    TAG,
                    "FrameContentView computeScroll onFling e1=$e1 e2=$e2 maxFlingVelocity=${vc.getScaledMaximumFlingVelocity()} scrollx=$scrollX flingVelocity=$xVelocity screenXAfterFling=$screenXAfterFling"
            )

            // 执行自定义fling动画
            val index = Ref.IntRef()
            // IntRef holders let the callback below pass the frame index and stop position back
            // out.
            var endX = Ref.IntRef()
            scrollerAnimationHelper.cancelPendingScroll()
            // The mode is read now, so the end action depends on the mode at fling start.
            val scrollToFrame = currentMode == InteractiveMode.NORMAL
            // The canvas x is scrollX plus midLinePos plus the travel, which is the point that
            // will sit under the mid line after the fling.
            findFrameByXOnCanvas(scrollX.toFloat() + midLinePos + screenXAfterFling) {
                    i,
                    offset,
                    allFrameRange,
                    percent ->

                index.element = i

                endX.element =
                        scrollerAnimationHelper.getScrollStopPos(i, offset, allFrameRange, percent, true)

                BLog.i(TAG, "FrameContentView computeScroll onFling index $i endX ${endX.element} percent $percent")
            }

            // Storing the animator in flingAnimator lets onDown cancel it.
            flingAnimator = ValueAnimator.ofInt(scrollX, endX.element)
            flingAnimator?.apply {
                        setDuration(duration.toLong())
                        setInterpolator(QUINTC_INTERPOLATOR)
                        addUpdateListener { animation ->
                            val value = animation.getAnimatedValue() as Int
                            scrollX = value.coerceIn(0, allElementWidth)
                        }

                        // The end listener also runs when the animator is cancelled, so a fling
                        // stopped by a touch still selects the target frame.
                        if (scrollToFrame) {
                            addListener(onEnd = {
                                selectHelper.trySelectByIndex(index.element, true)
                            })
                        }

                        start()
                    }

            return true
        }
    }

    // 五次方缓出插值
    val QUINTC_INTERPOLATOR: Interpolator = object : Interpolator {
        // f(t) = (t-1)^5 + 1, so f(0)=0, f(1)=1 and f(0.5)=0.96875. Most of the distance is
        // covered early and the motion slows at the end.
        override fun getInterpolation(t: Float): Float {
            val factor = t - 1f
            return factor * factor * factor * factor * factor + 1f
        }
    }

    /**
     * On each repeat, this listener shifts startValue and endValue by stepValue and restarts
     * loopAnimator over the new range. For example, a range of 0–100 with step 100 becomes
     * 100–200.
     */
    open class AutoScrollListener(
            private val helper: ScrollerAnimationHelper,
            private val view: FrameContentView
    ) : AnimatorListenerAdapter() {

        override fun onAnimationRepeat(animation: Animator) {
            helper.startValue += helper.stepValue
            helper.endValue += helper.stepValue

            helper.loopAnimator.let {
                // Pausing first means the restart uses the new values.
                it.pause()
                it.setIntValues(helper.startValue, helper.endValue)
                it.start()

                BLog.i(view.TAG, "onselected onrepeat loopAnimator $it")

                it.setIntValues(helper.startValue, helper.endValue)
            }


        }
    }

    /**
     * The tag comes from the runtime class name. It is public because AutoScrollListener logs with
     * view.TAG.
     */
    val TAG: String = javaClass.simpleName

    /**
     * Every helper receives this view as it is constructed.
     */
    val swipeHelper = SwipeHelper(this)
    val scaleHelper = ScaleHelper(this)
    val selectHelper = FrameSelectHelper(this)
    private val scrollerAnimationHelper = ScrollerAnimationHelper(this)

    val editHelper = FrameEditHelper(this)

    /**
     * Supplies the maximum fling velocity used to cap fling speed and scale fling duration.
     */
    val vc = ViewConfiguration.get(context)

    constructor(context: Context?) : this(context, null)

    @JvmOverloads
    constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)
}
