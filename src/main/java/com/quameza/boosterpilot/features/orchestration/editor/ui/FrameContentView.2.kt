/*
 * Draws a horizontally scrolling strip of frames whose positions and widths come from each frame's
 * begin time and duration, converted to pixels by `timer`, and turns touch input into scrolling,
 * selection, resizing, reordering, pinch zoom and playback. Every frame sits at canvas x
 * `midLinePos + width(begin)`, and the View's own `scrollX` moves the strip, so screen x equals
 * canvas x minus `scrollX`. `dispatchTouchEvent` routes each event by `currentMode` to one of the
 * inner helpers, and the gesture detector gets whatever is left. `onDraw` recomputes the visible
 * index range, and the frame lookups need that range, so nothing can be found before the first
 * draw. Results go out through `delegate`, which also supplies the thumbnails.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator

import androidx.activity.ComponentActivity
import androidx.core.animation.addListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.orchestration.editor.FetchResult
import com.quameza.boosterpilot.features.orchestration.editor.FrameInfo
import com.quameza.boosterpilot.features.orchestration.editor.Timer
import com.quameza.boosterpilot.features.orchestration.editor.generateCurrentPose
import com.quameza.boosterpilot.features.orchestration.editor.getMiddleTimePosLine
import com.quameza.boosterpilot.features.orchestration.editor.toStringWithLimit
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.dp2pxFloat
import com.quameza.boosterpilot.utils.common.getScreenSize
import com.quameza.boosterpilot.utils.log.BLog

import java.util.Objects

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Custom View whose drawing happens in canvas coordinates. Android translates the canvas by
 * `-scrollX` before `onDraw`, so the frame rectangles are laid out by time only, and scrolling
 * just changes `scrollX`. A unit change from the timer only requests a redraw.
 */
class FrameContentView : View, Timer.IUnitChangedListener {

    /**
     * When true, `drawFrameUnit` also draws each frame's id near its right edge.
     */
    val FRAMECONTENTVIEW_DEBUG = false
    val TAG = "FrameContentView"


    /**
     * Every constructor calls `init` from its body. In Kotlin that body runs after all property
     * initializers, so the paints and helpers declared further down already exist when `init` sets
     * their colors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Compared with the horizontal distance between the fling's first and last events; shorter
     * flings are ignored.
     */
    companion object {
        // fling滑动最小距离，单位：像素
        const val FLING_MIN_DISTANCE: Int = 50
    }

    /**
     * Handles gestures that no mode-specific handler consumed. `onDown` stores `lastX` as the
     * baseline for the deltas in `onScroll`, and it cancels a running fling so that touching the
     * strip stops it at once.
     */
    open inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            lastX = e.x
            flingAnimator?.cancel()
            return true
        }

        /**
         * Double taps are consumed without any action, so they produce no scroll or selection of
         * their own.
         */
        open override fun onDoubleTap(
            e: MotionEvent
        ): Boolean {
            return true
        }

        open override fun onDoubleTapEvent(
            e: MotionEvent
        ): Boolean {
            return true
        }

        /**
         * A long press starts reordering, but only from `NORMAL` mode.
         */
        open override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // 只有在scale结束状态才进入
            if (currentMode == InteractiveMode.NORMAL && !scaleHelper.inScaling()) {
                swipeHelper.tryEnterSwipeMode(e)
            }
        }

        /**
         * Scrolling is allowed in `NORMAL`, `EDIT` and `PLAYING`, which lets the user scrub while
         * playback is paused by touch. `SWIPE` never reaches this point because it is handled
         * earlier.
         */
        open override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (currentMode != InteractiveMode.NORMAL &&
                            currentMode != InteractiveMode.EDIT &&
                            currentMode != InteractiveMode.PLAYING
            ) {
                return false
            }
            // The delta is taken from `lastX` rather than from `distanceX`. For example, `lastX`
            // 200 and `e2.x` 180 give dx -20, so `scrollX` grows by 20 and the content follows the
            // finger to the left.
            val dx = (e2.x - lastX).toInt()
            lastX = e2.x
            BLog.i(
                    TAG,
                    "onScroll currentMode=$currentMode MotionEvent=$e2 scrollX=$scrollX dx=$dx allElementWidth=$allElementWidth"
            )
            // Clamped so that `scrollX` stays in 0..`allElementWidth`, the only range the rest of
            // the view expects.
            scrollX = (scrollX - dx).coerceIn(0, allElementWidth)
            return true
        }

        /**
         * Receives the UP event, which is the only action the helpers' `trySelect` accept. A tap
         * outside the span of all frames clears the single selection. `NORMAL` toggles the single
         * selection, and `EDIT` toggles membership in the multi-selection.
         */
        open override fun onSingleTapUp(e: MotionEvent): Boolean {

            BLog.i(TAG, "onselected onSingleTapUp $e currentMode $currentMode")
            var x = e.x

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

            return super.onSingleTapUp(e)
        }

        /**
         * Flinging snaps to a frame boundary in `NORMAL` and `EDIT` only. During playback the
         * detector still sees the fling, but it has no effect here.
         */
        open override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
        ): Boolean {
            if (currentMode != InteractiveMode.NORMAL && currentMode != InteractiveMode.EDIT) {
                return false
            }
            BLog.i(
                    TAG,
                    "FrameContentView computeScroll ================================================================="
            )
            // 距离不足以启动fling
            val distance = abs((e1?.x ?: 0f) - e2.x)
            // `e1` can be null, in which case 0 is used as its x.
            if (distance < FLING_MIN_DISTANCE) {
                BLog.w(TAG, "FrameContentView computeScroll distance too small")
                return false
            }

            // 计算动画持续时间 - 基于速度计算，但在最小和最大持续时间之间限制
            velocityTracker.computeCurrentVelocity(1000, vc.getScaledMaximumFlingVelocity() * 2f)
            // The velocity comes from this view's own tracker, which `dispatchTouchEvent` feeds,
            // and it is capped at twice the platform maximum. It is negated so that a leftward
            // swipe gives a positive scroll velocity.
            val xVelocity = -velocityTracker.xVelocity
            if (xVelocity == 0f) {
                BLog.w(TAG, "FrameContentView computeScroll velocity is zero")
                return false
            }
            // The projected travel is half the velocity in px/s, so 4000 px/s lands 2000 px
            // further along.
            val screenXAfterFling = xVelocity * 0.5f
            // The duration grows linearly from 300 ms to 1500 ms with speed relative to the cap.
            // With a maximum of 8000, the cap is 16000, and a velocity of 8000 gives 300 + 0.5 ×
            // 1200 = 900 ms.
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
            // Ref holders let the lookup lambda below write the target index and end position back
            // to this function.
            var endX = Ref.IntRef()
            // Drops any delayed snap from an earlier UP so it cannot jump in while the fling runs.
            scrollerAnimationHelper.cancelPendingScroll()
            // Captured before the animation starts because the mode may change before it ends.
            val scrollToFrame = currentMode == InteractiveMode.NORMAL
            // Looks up the frame under the projected mid-line position in canvas coordinates, then
            // turns it into a `scrollX` that puts the frame's end at the mid line, because
            // `forceToEnd` is true.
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

            // Animates from the current `scrollX` to the snap position. The ease-out interpolator
            // makes the motion fast at first and slow at the end.
            flingAnimator = ValueAnimator.ofInt(scrollX, endX.element)
            flingAnimator?.apply {
                        setDuration(duration.toLong())
                        setInterpolator(QUINTC_INTERPOLATOR)
                        addUpdateListener { animation ->
                            val value = animation.getAnimatedValue() as Int
                            scrollX = value.coerceIn(0, allElementWidth)
                        }

                        // In `NORMAL` mode the frame reached by the fling is selected when the
                        // animation ends. Passing true stops the call from toggling off a frame
                        // that was already selected.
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

    /**
     * Must be assigned before data is loaded, before drawing and before any touch, since every
     * conversion from time to pixels goes through it.
     */
    lateinit var timer: Timer
    /**
     * Upper bound for `scrollX` everywhere in this class. It is set only by
     * `updateAllElementWidth`.
     */
    internal var allElementWidth = 0 // 所有帧宽度的和
    /**
     * Updated in `onSizeChanged`. The width limits which frames are drawn and where the right drag
     * handle appears, and the height sizes the handles.
     */
    private var availableViewWidth = 0
    private var availableViewHeight = 0

    /**
     * Shortest fling animation, in ms. `FLING_MAX_DURATION` below is the longest.
     */
    val FLING_DURATION = 300L
    internal var flingAnimator: ValueAnimator? = null
    val FLING_MAX_DURATION = 1500L

    /**
     * Shared touch baseline. The gesture listener moves it on every scroll step, but side dragging
     * only sets it at drag start, so there dx is the total offset since the drag began.
     */
    internal var lastX: Float = 0f

    /////////////////////////////////////////////////////////////// 初始化 ///////////////////////////////////////////////////////////////////////

    lateinit var delegate: IDelegate
    private var screenSize: Int = 0

    /**
     * Screen x of the time line. Adding it to every frame position means `scrollX` 0 puts the
     * first frame's left edge on the line.
     */
    internal var midLinePos = 0f

    val FRAME_RADIUS_2 = dp2pxFloat(2f)

    private lateinit var gestureDetector: GestureDetector
    /**
     * Reads the screen width, which the right-edge checks for dragging and swiping use, and the
     * mid-line position. It then gives the shared paints their colors.
     */
    private fun init(context: Context) {
        screenSize = context.getScreenSize().widthPixels
        midLinePos = context.getMiddleTimePosLine().toFloat()


        textPaint.color = Color.WHITE
        textPaint.textSize = dp2pxFloat(8f)
        textBgPaint.color = context.getColor(R.color.black_alpha_60)
        greyBgPaint.color = context.getColor(R.color.gray65)
        emptyBgPaint.color = context.getColor(R.color.black_alpha_40)
        whiteBgPaint.color = Color.WHITE


        // The listener is an inner class, so it reads and writes this view's state directly.
        gestureDetector = GestureDetector(context, GestureListener())

    }

    /////////////////////////////////////////////////////////////// 数据 ///////////////////////////////////////////////////////////////////////

    // frame 绘制
    private val textPaint: Paint = Paint()
    private val textBgPaint: Paint = Paint()

    private val greyBgPaint: Paint = Paint()
    private val frameBgPaint: Paint = Paint()

    private val emptyBgPaint: Paint = Paint()
    private val whiteBgPaint: Paint = Paint()

    /**
     * Pixel sizes derived from one dp. They are used for insets, label geometry and the size of
     * the swipe box.
     */
    val DP_1 = dp2pxFloat(1f)
    val DP_2 = DP_1 * 2
    val DP_3 = DP_1 * 3
    val DP_6 = DP_1 * 6
    val DP_9 = DP_1 * 9
    val DP_10 = DP_1 * 10
    val DP_11 = dp2pxFloat(11f)
    val DP_30 = dp2pxFloat(30f)

    /**
     * Inner padding of the duration label's background; `frameDrawTextBgPaddingAll` covers both
     * sides.
     */
    val frameDrawTextBgPadding = DP_3
    val frameDrawTextBgPaddingAll = frameDrawTextBgPadding * 2
    val frameDrawTextBgHeight = DP_1 * 12

    val frameDrawTextY = DP_10
    /**
     * Bottom edge of the frame body. It is 2 px until `onSizeChanged` sets it to the height minus
     * 1 dp.
     */
    var frameDrawBottom = 2f

    // 留白
    val frameTailMargin = dp2px(1)

    /**
     * The binary searches below expect this list in ascending begin-time order with frames that do
     * not overlap. It is replaced only by `initData`.
     */
    var frames = emptyList<FrameInfo>()

    /**
     * Only events that get past the mode handlers are added. It is cleared on UP, so each fling
     * measures a single gesture.
     */
    internal val velocityTracker = VelocityTracker.obtain()

    /**
     * True from DOWN until UP or CANCEL. It lets `onScrollChanged` report the pose only while a
     * finger is on the view.
     */
    internal var inUserMotion = false

    /**
     * Used for the platform's maximum fling velocity.
     */
    val vc = ViewConfiguration.get(context)

    ///////////////////////////////////////////////// 拖动选中 //////////////////////////////////////////////////////////////////////////////////

    inner class FrameSelectHelper(context: Context): Timer.IUnitChangedListener {
        // 常量参数
        val DEBUG = false
        // Turns off auto-scroll near the left edge while dragging the left handle, so that drag
        // always takes the direct path.
        val USE_SIDE_SCROLL = false

        // Width of each handle, which is also the width of its touch zone. `TOUCH_EXTRA_MARGIN`
        // widens the zone outward from the frame.
        val SIDE_REGION_WIDTH = dp2pxFloat(18f)
        val SIDE_BAR_WIDTH = dp2pxFloat(2f)
        val SIDE_BAR_HEIGHT = dp2pxFloat(12f)

        val TOUCH_EXTRA_MARGIN = dp2pxFloat(12f)

        // 选中帧相关信息
        var selectedFrameIndex = -1
            set(index) {
                field = index
                delegate.onFrameSelected(selectedFrameIndex != -1,  if (selectedFrameIndex != -1 && frames.isNotEmpty()) frames[selectedFrameIndex] else null)
                if (selectedFrameIndex != -1 && frames.isNotEmpty())
                    BLog.i(TAG, "onselected frame id ${frames[selectedFrameIndex].id} index ${selectedFrameIndex} times: ${frames[selectedFrameIndex].beginTimeInMS} ${frames[selectedFrameIndex].durationTimeInMS} ${frames[selectedFrameIndex].endTimeInMs} ")
            }

        private var draggingCurrentWidth = 0
        // Frame width in px when the drag began. New widths are computed from this value, not
        // added step by step.
        private var draggingBeginWidth = 0 // 用来自动滚动
        // `scrollX` at the start of a left-handle drag. Shifting from this value keeps the frame's
        // right edge fixed on screen.
        private var draggingBeginScrollX = 0 // 用来计算滚动
        // Smallest width a drag may report. It is refreshed when a drag starts and when the unit
        // changes.
        var minFrameWidth = 0

        // Drawable
        var barPaint: Paint = Paint()

        init {
            barPaint.color = context.getColor(R.color.gray85)
        }

        override fun onUnitChanged(newValue: Int) {
            updateMinFrameWidth()
        }

        fun updateMinFrameWidth() {
            // The pixel width of 100 ms, but never less than 1. If 100 ms maps to 0 px at the
            // current zoom, the minimum is still 1.
            minFrameWidth = max(1, timer.getUIWidthByDuration(100))
        }

        // Set by the hit test on DOWN and reset to `NONE` on UP or CANCEL. While it is not `NONE`,
        // `onScrollChanged` stops reporting the pose.
        var draggingMode: SideDraggingMode = SideDraggingMode.NONE // 拖动过程中的状态变量


        //////////////////////////////////// 绘制 ////////////////////////////////////////////////////////////////////////////
        private fun drawSideBar(canvas: Canvas, startX: Float, isLeft: Boolean) {
            canvas.drawRoundRect(
                startX,
                0f,
                startX + SIDE_REGION_WIDTH,
                availableViewHeight.toFloat(),
                FRAME_RADIUS_3,
                FRAME_RADIUS_3,
                whiteBgPaint
            )

            // 直角处理
            if (isLeft) {
                canvas.drawRect(
                    startX + SIDE_REGION_WIDTH / 2,
                    0f,
                    startX + SIDE_REGION_WIDTH,
                    availableViewHeight.toFloat(),
                    whiteBgPaint
                )
            } else {
                canvas.drawRect(
                    startX,
                    0f,
                    startX + SIDE_REGION_WIDTH / 2,
                    availableViewHeight.toFloat(),
                    whiteBgPaint
                )
            }

            val left = startX + (SIDE_REGION_WIDTH - SIDE_BAR_WIDTH) / 2
            val top = (availableViewHeight.toFloat() - SIDE_BAR_HEIGHT) / 2
            canvas.drawRoundRect(
                left,
                top,
                left + SIDE_BAR_WIDTH,
                top + SIDE_BAR_HEIGHT,
                FRAME_RADIUS_1,
                FRAME_RADIUS_1,
                barPaint
            )
        }

        // Handle positions are in canvas coordinates. The left handle sits just before the frame
        // start and is drawn only if its left edge is right of `scrollX`, that is, still on
        // screen. The right handle starts 2 dp inside the frame end and is drawn only while the
        // end is left of the view's right edge.
        fun tryDrawDragBars(canvas: Canvas) {
            if (selectedFrameIndex != -1) {
                val startX =
                    midLinePos + timer.getUIWidthByDuration(frames[selectedFrameIndex].beginTimeInMS)
                if (startX - SIDE_REGION_WIDTH > scrollX) {
                    drawSideBar(canvas, startX - SIDE_REGION_WIDTH, true)
                }

                val endX =
                    startX + timer.getUIWidthByDuration(frames[selectedFrameIndex].durationTimeInMS)
                if (endX - scrollX < availableViewWidth) {
                    drawSideBar(canvas, endX - DP_2, false)
                }
            }
        }

        //////////////////////// 拖动 ////////////////////////////////////////////////////////////////////////////
        // 判断点击事件是否发生在帧拖动区域内
        private fun ifMotionEventOnDragBar(motionEvent: MotionEvent): Boolean {
            // The hit test converts the handle positions to screen x by subtracting `scrollX`. The
            // left zone spans [handle − 12 dp, handle + 18 dp] and the right zone spans [frame
            // end, frame end + 30 dp]. The left zone is tested first, so on a very narrow frame
            // where the zones overlap, the left handle wins. Its result is stored in
            // `draggingMode` as a side effect.
            if (selectedFrameIndex == -1 || frames.isEmpty()) return false

            val selectPosLength =
                midLinePos + timer.getUIWidthByDuration(frames[selectedFrameIndex].beginTimeInMS)
            val selectWidth =
                timer.getUIWidthByDuration(frames[selectedFrameIndex].durationTimeInMS)

            val leftDragPos = selectPosLength - SIDE_REGION_WIDTH
            val rightDragPos = selectPosLength + selectWidth

            if (motionEvent.x >= leftDragPos - scrollX - TOUCH_EXTRA_MARGIN && motionEvent.x <= leftDragPos - scrollX + SIDE_REGION_WIDTH) {
                draggingMode = SideDraggingMode.LEFT
            } else if (motionEvent.x >= rightDragPos - scrollX
                && motionEvent.x <= rightDragPos - scrollX + SIDE_REGION_WIDTH + TOUCH_EXTRA_MARGIN
            ) {
                draggingMode = SideDraggingMode.RIGHT
            }

            BLog.i(TAG, "FrameContentView onselected draggingMode ${draggingMode} ")


            if (draggingMode != SideDraggingMode.NONE) {
                return true
            }

            return false
        }

        // Resets the drag baseline: finger x, starting width and starting `scrollX`. It is called
        // at capture and again when auto-scroll stops, so later deltas start from the new state.
        private fun setupWhenEnterDrag(motionEvent: MotionEvent, width: Int) {
            lastX = motionEvent.x

            draggingBeginWidth = width
            draggingBeginScrollX = scrollX
        }

        // Runs for every event before the gesture detector and returns true to consume it. DOWN on
        // a handle captures the drag. MOVE reports a new width to the delegate. UP or CANCEL ends
        // the drag, scrolls the frame end to the mid line and notifies the delegate.
        fun handleDragBar(motionEvent: MotionEvent): Boolean {
            if (DEBUG) {
                BLog.i(
                    TAG,
                    "onselected ===================================> draggingMode ${draggingMode} event $motionEvent"
                )
            }
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (ifMotionEventOnDragBar(motionEvent)) {
                    BLog.i(TAG, "onselected captured")
                    setupWhenEnterDrag(
                        motionEvent,
                        timer.getUIWidthByDuration(frames[selectedFrameIndex].durationTimeInMS)
                    )
                    updateMinFrameWidth()
                    delegate.onDragbegin(selectedFrameIndex)
                    return true
                }
            } else if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                if (draggingMode == SideDraggingMode.RIGHT) {
                    // 当前偏移 右滑为正
                    val dx = (motionEvent.x - lastX).toInt()
                    // For example, a starting width of 120 and a finger moved 30 px right give
                    // 150. A move of 200 px left would give -80, which is raised to
                    // `minFrameWidth`.
                    draggingCurrentWidth = draggingBeginWidth + dx
                    if (draggingCurrentWidth < minFrameWidth) {
                        draggingCurrentWidth = minFrameWidth
                    }

                    // 拖动到右侧边缘
                    if (screenSize - motionEvent.x <= SIDE_REGION_WIDTH * 2) {
                        scrollerAnimationHelper.startAutoScroll(dx, callback = {
                            val newWidth = draggingBeginWidth + it
                            delegate.onDragging(
                                selectedFrameIndex, if (newWidth < minFrameWidth) {
                                    minFrameWidth
                                } else newWidth
                            )
                        })
                        return true
                    } else if (scrollerAnimationHelper.isRunning()) {
                        // 拖动离开边缘，应当停止滚动
                        setupWhenEnterDrag(
                            motionEvent,
                            scrollerAnimationHelper.currentDx + draggingBeginWidth
                        )
                        val newWidth = draggingBeginWidth
                        delegate.onDragging(
                            selectedFrameIndex,
                            if (newWidth < minFrameWidth) minFrameWidth else newWidth
                        )

                        scrollerAnimationHelper.cancel()
                        return true
                    } else {
                        val newWidth = draggingBeginWidth + dx
                        delegate.onDragging(
                            selectedFrameIndex,
                            if (newWidth < minFrameWidth) minFrameWidth else newWidth
                        )
                        return true
                    }
                } else if (draggingMode == SideDraggingMode.LEFT) {
                    // For the left handle, moving the finger right by dx shrinks the width by dx.
                    val dx = (motionEvent.x - lastX).toInt()

                    draggingCurrentWidth = draggingBeginWidth - dx
                    if (draggingCurrentWidth < minFrameWidth) {
                        draggingCurrentWidth = minFrameWidth
                    }

                    if (motionEvent.x <= SIDE_REGION_WIDTH * 2 && USE_SIDE_SCROLL) {
                        scrollerAnimationHelper.startAutoScroll(dx, false, callback = {
                            val newWidth = draggingBeginWidth - it
                            delegate.onDragging(
                                selectedFrameIndex,
                                if (newWidth < minFrameWidth) minFrameWidth else newWidth
                            )
                        })
                        return true
                    } else {
                        val newWidth = draggingBeginWidth - dx
                        delegate.onDragging(
                            selectedFrameIndex,
                            if (newWidth < minFrameWidth) minFrameWidth else newWidth
                        )
                        // Shifting `scrollX` by the same dx moves the content with the finger. The
                        // left edge follows the touch while the right edge stays where it was on
                        // screen, as long as the frame takes the reported width.
                        scrollX = (draggingBeginScrollX - dx).coerceIn(0, allElementWidth)
                        return true
                    }
                }
            } else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                if (draggingMode != SideDraggingMode.NONE) {
                    // Stops any auto-scroll from an edge drag before the final scroll and the
                    // drag-finish callback. The dx values below are used only in debug logs.
                    scrollerAnimationHelper.cancel()

                    if (draggingMode == SideDraggingMode.RIGHT) {
                        val dx = (motionEvent.x - lastX).toInt()
                        if (DEBUG) {
                            BLog.e(
                                TAG,
                                "FrameContentView onselected right ${draggingBeginWidth} dx ${dx} ${
                                    timer.getUIWidthByDuration(
                                        frames[selectedFrameIndex].durationTimeInMS
                                    )
                                }  ${frames[selectedFrameIndex].durationTimeInMS}"
                            )
                        }
                    } else if (draggingMode == SideDraggingMode.LEFT) {
                        val dx = (motionEvent.x - lastX).toInt()
                        if (DEBUG)
                            BLog.e(
                                TAG,
                                "FrameContentView onselected left event.x ${motionEvent.x} lastX ${lastX} dx ${dx} draggingBeginWidth ${draggingBeginWidth} ${
                                    timer.getUIWidthByDuration(
                                        frames[selectedFrameIndex].durationTimeInMS
                                    )
                                }  ${frames[selectedFrameIndex].durationTimeInMS}"
                            )
                    }

                    scrollerAnimationHelper.scrollToIndexOnce(selectedFrameIndex)

                    delegate.onDragFinish(selectedFrameIndex)
                    draggingMode = SideDraggingMode.NONE
                    return true
                }
            }

            return false
        }

        // 设置选中帧 可以是重复选中/切换选中
        fun trySelectByIndex(index: Int, fromScrollOfFling: Boolean = false) {
            if (index == -1) return // 无效的选值
            if (selectedFrameIndex == index && !fromScrollOfFling) {
                selectedFrameIndex = -1
            } else {
                selectedFrameIndex = index
                scrollerAnimationHelper.scrollToIndexOnce(selectedFrameIndex)
            }

            postInvalidate()
        }

        // Acts only on UP. Frames drawn narrower than the image threshold cannot be selected.
        fun trySelect(e: MotionEvent) {
            if (e.actionMasked == MotionEvent.ACTION_UP) {
                this@FrameContentView.findFrameByXOnScreen(e.x) { newSelIndex: Int, frameLeftX: Float, a, b ->
                    BLog.i(TAG, "onselected new index $newSelIndex canvasX $frameLeftX")
                    if (newSelIndex == -1) { // 点击到空白区域
                        return@findFrameByXOnScreen
                    }

                    // 帧绘制宽度过小不给选择
                    if (timer.getUIWidthByDuration(frames[newSelIndex].durationTimeInMS) < OrchConst.FRAME_IMAGE_SHOWN_MIN_WIDTH) {
                        return@findFrameByXOnScreen
                    }

                    trySelectByIndex(newSelIndex)
                }
            }
        }

        // Has an effect only in `NORMAL` mode and only when something is selected, which avoids a
        // needless delegate notification.
        fun unselect() {
            if (currentMode == InteractiveMode.NORMAL) {
                if (selectHelper.selectedFrameIndex != -1) {
                    selectHelper.selectedFrameIndex = -1
                    postInvalidate()
                }
            }
        }


    }

    /**
     * Created during property initialization with the View's context, which is needed for the
     * handle paint's color.
     */
    val selectHelper: FrameSelectHelper = FrameSelectHelper(Objects.requireNonNull(context))




    /**
     * The setter tells the delegate before it stores the value, so during that callback
     * `isPlaying()` still reports the old mode. The delegate hears about every assignment, even
     * one that keeps the same mode.
     */
    private var currentMode: InteractiveMode = InteractiveMode.NORMAL
        private set(value) {
            delegate.onInteractiveModeChanged(value)
            field = value
        }


    /**
     * Quintic ease-out, f(t) = (t − 1)^5 + 1. f(0) = 0 and f(1) = 1, and f(0.5) = 1 − 1/32 ≈ 0.97,
     * so most of the distance is covered early.
     */
    internal val QUINTC_INTERPOLATOR: Interpolator = object : Interpolator {
        override fun getInterpolation(t: Float): Float {
            return (t - 1).pow(5) + 1;
        }
    }

    /**
     * Lets the looping scroll run without end. On each repeat the animated range moves forward by
     * one step, 0..100 then 100..200 and so on, so the value keeps growing and the update listener
     * keeps adding it to the starting scroll position.
     */
    open class AutoScrollListener(
            private val helper: ScrollerAnimationHelper,
            private val view: FrameContentView
    ) : AnimatorListenerAdapter() {

        override fun onAnimationRepeat(animation: Animator) {
            helper.startValue += helper.stepValue
            helper.endValue += helper.stepValue

            helper.loopAnimator.let {
                it.pause()
                it.setIntValues(helper.startValue, helper.endValue)
                it.start()

                BLog.i(view.TAG, "onselected onrepeat loopAnimator $it")

                it.setIntValues(helper.startValue, helper.endValue)
            }


        }
    }

    /**
     * Reordering mode. A long press lifts a frame into a 32 dp box that follows the finger in
     * canvas coordinates. While drawing, a frame boundary inside the box is marked as the drop
     * point, and on release the same test picks the target index for the delegate's swap.
     */
    inner class SwipeHelper {

        val SCREEN_SCROLL_THRESHOLD = dp2pxFloat(30f)
        val SWIPE_CONTENT_SIZE = dp2pxFloat(30f)
        val SWIPE_FRAME_SIZE = dp2pxFloat(32f)
        val SWIPE_FRAME_TOP = dp2pxFloat(5f)


        /**
         * Left edge of the floating box in canvas coordinates, kept centered on the finger as
         * finger x + `scrollX` − half the box.
         */
        private var swipeFrameCanvasStart: Float = -1f
        private var swipeFrameCanvasCurrent: Float = -1f

        /**
         * Index of the lifted frame, or -1 when no swipe is in progress. `onDraw` draws an empty
         * placeholder in its place.
         */
        var swipingFrameIndex: Int = -1

        val draggingPicBox = Rect()

        // 交换位置指示线的 canvas 位置
        private var interactiveCanvasPos: Float = -1f


        fun onMotionEvent(motionEvent: MotionEvent) {
            if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                exitSwipeMode(motionEvent)
            } else if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                handleMoveInSwipe(motionEvent)
            }
        }


        /**
         * Called for each visible frame during `onDraw`, skipping the lifted frame. A right edge
         * strictly inside the box, or the first frame's left edge, becomes the marker position;
         * the last match in drawing order wins. A right edge is marked 1 dp to the left so the 2
         * dp line straddles the gap.
         */
        fun preDraw(index: Int, frameLeftX: Float,frameRightX: Float) {
            if (swipingFrameIndex != -1 && currentMode == InteractiveMode.SWIPE) {
                if (index != swipingFrameIndex) {
                    if (index == 0 && frameLeftX > swipeFrameCanvasCurrent && frameLeftX < swipeFrameCanvasCurrent + SWIPE_FRAME_SIZE) {
                        interactiveCanvasPos = frameLeftX
                    } else if (frameRightX > swipeFrameCanvasCurrent && frameRightX < swipeFrameCanvasCurrent + SWIPE_FRAME_SIZE) {
                        interactiveCanvasPos = frameRightX - DP_1
                    }
                }
            }
        }


        /**
         * Takes the frame under the finger and rejects frames too narrow to show an image. It then
         * switches to `SWIPE`, clears the single selection and centers the box on the touch.
         */
        fun tryEnterSwipeMode(e: MotionEvent) {
            this@FrameContentView.findFrameByXOnScreen(e.x) { newSelIndex: Int, frameLeftX: Float, a, b ->
                swipingFrameIndex = newSelIndex
            }

            // 帧绘制宽度过小不给选择
            if (timer.getUIWidthByDuration(frames[swipingFrameIndex].durationTimeInMS) < OrchConst.FRAME_IMAGE_SHOWN_MIN_WIDTH) {
                swipingFrameIndex = -1
                return
            }

            currentMode = InteractiveMode.SWIPE
            selectHelper.selectedFrameIndex = -1
            swipeFrameCanvasStart = e.x + scrollX - SWIPE_FRAME_SIZE / 2
            swipeFrameCanvasCurrent = e.x + scrollX - SWIPE_FRAME_SIZE / 2

            postInvalidate()
        }

        /**
         * Recomputes the drop target with the same boundary test as `preDraw`. Dropping at the
         * right edge of a frame before the lifted one inserts after it. For example, with frame 5
         * lifted, the right edge of frame 2 gives target 3, while the right edge of frame 7 gives
         * 7. The first frame's left edge gives 0.
         */
        private fun exitSwipeMode(me: MotionEvent) {
            scrollerAnimationHelper.cancel()
            if (firstVisibleFrameIndex == -1 || lastVisibleFrameIndex == -1 || swipingFrameIndex == -1) {
                return
            }

            var targetIndex = -1
            for (i in firstVisibleFrameIndex..lastVisibleFrameIndex) {
                val contentWidth =
                    timer.getUIWidthByDuration(frames[i].durationTimeInMS)
                val leftCanvasX =
                    midLinePos + timer.getUIWidthByDuration(frames[i].beginTimeInMS)
                val rightCanvasX = leftCanvasX + contentWidth
                if (i == 0 && leftCanvasX > swipeFrameCanvasCurrent && leftCanvasX < swipeFrameCanvasCurrent + SWIPE_FRAME_SIZE) {
                    // 左侧交换
                    targetIndex = 0
                } else if (rightCanvasX > swipeFrameCanvasCurrent && rightCanvasX < swipeFrameCanvasCurrent + SWIPE_FRAME_SIZE) {
                    // 右侧交换
                    targetIndex = if (i < swipingFrameIndex) i + 1 else i
                }
            }

            if (targetIndex != -1) {
                delegate.onSwap(swipingFrameIndex, targetIndex)
            }
            // The mode goes back to `NORMAL` before the target is selected, because selection
            // scrolls and then behaves as it does in normal mode.
            currentMode = InteractiveMode.NORMAL
            swipingFrameIndex = -1
            if (targetIndex != -1) {
                // 滚动到交换位置
                selectHelper.trySelectByIndex(targetIndex)
            }

            postInvalidate()
        }

        /**
         * Within 30 dp of either screen edge the strip auto-scrolls. The callback receives the
         * finger's starting canvas x plus or minus the distance scrolled, which keeps the box
         * under a still finger. Repeated calls while the scroll runs are ignored by
         * `startAutoScroll`. Away from the edges, the first move cancels the scroll and later
         * moves track the finger directly.
         */
        fun handleMoveInSwipe(me: MotionEvent) {
            BLog.i(TAG, "onswipe handleMoveInSwipe --------------------> $me")
            if (screenSize - me.x <= SCREEN_SCROLL_THRESHOLD) {
                scrollerAnimationHelper.startAutoScroll(scrollX + me.x.toInt(), callback = {
                    swipeFrameCanvasCurrent = it - SWIPE_FRAME_SIZE / 2
                })
            } else if (me.x <= SCREEN_SCROLL_THRESHOLD) {
                scrollerAnimationHelper.startAutoScroll(scrollX + me.x.toInt(), false, callback = {
                    swipeFrameCanvasCurrent = it - SWIPE_FRAME_SIZE / 2
                })
            } else {
                if (scrollerAnimationHelper.isRunning()) {
                    scrollerAnimationHelper.cancel()
                } else {
                    swipeFrameCanvasCurrent = me.x + scrollX - SWIPE_FRAME_SIZE / 2
                }
            }

            postInvalidate()
        }


        /**
         * Runs after every frame is drawn, so the marker and the box appear on top. The marker is
         * cleared right after drawing, which means `preDraw` must find a boundary again on the
         * next draw. The box is a 32 dp white square with a 30 dp gradient inset and the lifted
         * frame's thumbnail.
         */
        fun tryDrawSwipingFrameUnit(canvas: Canvas) {
            // 尝试绘制旁边的白色框框
            if (swipingFrameIndex != -1 && currentMode == InteractiveMode.SWIPE) {
                if (interactiveCanvasPos != -1f) {
                    canvas.drawRoundRect(
                        interactiveCanvasPos,
                        0f,
                        interactiveCanvasPos + DP_2,
                        this@FrameContentView.height.toFloat(),
                        FRAME_RADIUS_1,
                        FRAME_RADIUS_1,
                        whiteBgPaint
                    )
                    interactiveCanvasPos = -1f
                }

                canvas.drawRoundRect(
                    swipeFrameCanvasCurrent,
                    SWIPE_FRAME_TOP,
                    swipeFrameCanvasCurrent + SWIPE_FRAME_SIZE,
                    SWIPE_FRAME_TOP + SWIPE_FRAME_SIZE,
                    FRAME_RADIUS_2,
                    FRAME_RADIUS_2,
                    whiteBgPaint
                )
                canvas.drawRoundRect(
                    swipeFrameCanvasCurrent + DP_1,
                    SWIPE_FRAME_TOP + DP_1,
                    swipeFrameCanvasCurrent + DP_1 + SWIPE_CONTENT_SIZE,
                    SWIPE_FRAME_TOP + DP_1 + SWIPE_CONTENT_SIZE,
                    FRAME_RADIUS_2, FRAME_RADIUS_2, frameBgPaint
                )

                // 绘制内容
                val bitmap = delegate.getBitmap(frames[swipingFrameIndex],
                    firstVisibleFrameIndex, lastVisibleFrameIndex)
                    bitmap?.let { bitmap ->
                        draggingPicBox.left = (swipeFrameCanvasCurrent + DP_2).toInt()
                        draggingPicBox.right = draggingPicBox.left + DP_30.toInt()
                        draggingPicBox.top = (SWIPE_FRAME_TOP + DP_1).toInt()
                        draggingPicBox.bottom = draggingPicBox.top + DP_30.toInt()

                        canvas.drawBitmap(bitmap, null, draggingPicBox, null)
                    }
            }

        }




    }

    val swipeHelper: SwipeHelper = SwipeHelper()

    /**
     * Pinch zoom. On the second finger it records the pinch center, the finger spread and the unit
     * length, and it finds which frame, and what fraction of it, lies under the center. Each move
     * changes the unit length in proportion to the spread and recomputes `scrollX` so that the
     * same point stays under the original center.
     */
    inner class ScaleHelper {
        private val DEBUG = false
        // scaling的状态变量
        private var scalingCanvasXStart = -1f // 两点中心点的init值
        private var scalingFrameScreenDistanceStart =
            -1f // 两点screenX初始值的差值绝对值
        private var scalingCenterFrameIndex =
            -1 // 用带scalingCenterFrameIndex左边的percent用来确定scaling之后的确定scrollX的位置
        private var scalingCenterFramePercent = -1f
        private var inflectedCount = -1f // 两点距离与单位长度之比，用来计算currentUnitLength

        var scalingOriginUnit = -1
        private var scalingscrollXStart = -1

        // Uses pointers 0 and 1. The center's canvas x is `scrollX` + left finger + half the
        // spread, and `inflectedCount` is the spread in units, so 300 px at a 60 px unit gives 5.
        fun enterScalingMode(me: MotionEvent): Boolean {
            scalingFrameScreenDistanceStart = abs((me.getX(0) - me.getX(1)))
            if (DEBUG)
                BLog.i(
                    TAG,
                    "handleMoveInScaling dispatchTouchEvent event enterScalingMode: scrollX ${scrollX}   points ${me.getX(0)} ${me.getX(1)}  scalingFrameScreenDistanceStart ${scalingFrameScreenDistanceStart}"
                )
            scalingCanvasXStart = scrollX + min(me.getX(0), me.getX(1)) + scalingFrameScreenDistanceStart / 2
            scalingOriginUnit = timer.currentUnitLengthOnScreen
            scalingscrollXStart = scrollX
            inflectedCount =
                scalingFrameScreenDistanceStart / scalingOriginUnit

            // Needs the visible range from the last draw. Without it scaling does not start, and
            // the event goes on to the gesture detector.
            if (firstVisibleFrameIndex != -1 && lastVisibleFrameIndex != -1) {
                val frameLeftX = Ref.FloatRef()
                // 进入模式
                this@FrameContentView.findFrameByXOnScreen(
                    scalingCanvasXStart - scrollX
                ) { newSelIndex: Int, frameLeftX1: Float, a, b ->
                    if (DEBUG)
                        BLog.i(
                            TAG,
                            "handleMoveInScaling enterScalingMode callback result scalingCenterFrameIndex ${scalingCenterFrameIndex}"
                        )
                    scalingCenterFrameIndex = newSelIndex
                    frameLeftX.element = frameLeftX1
                }
                // 边界
                if (scalingCenterFrameIndex == -1) {
                    if (min(me.getX(0), me.getX(1)) >= scrollX + allElementWidth + midLinePos) {
                        scalingCenterFrameIndex = lastVisibleFrameIndex
                        scalingCenterFramePercent = 0.0f
                    } else {
                        scalingCenterFrameIndex = firstVisibleFrameIndex
                        scalingCenterFramePercent = 0.0f
                    }
                }

                // 计算percent
                val currentFrameWidth = timer.getUIWidthByDuration(frames[scalingCenterFrameIndex].durationTimeInMS)
                if (currentFrameWidth == 0) {
                    scalingCenterFramePercent = 0.0f
                } else {
                    // The fraction of the center frame left of the pinch center. A frame at canvas
                    // x 1000 that is 200 px wide, with the center at 1050, gives 0.25.
                    scalingCenterFramePercent = (scalingCanvasXStart - frameLeftX.element) / currentFrameWidth
                }



                if (DEBUG) BLog.e(
                    TAG,
                    "handleMoveInScaling enterScalingMode result scalingCenterFrameIndex ${scalingCenterFrameIndex} scalingCenterFramePercent ${scalingCenterFramePercent} scrollx ${scrollX}"
                )

                return inScaling()
            }

            return false
        }

        // Scaling is active exactly while a center frame index is set. `exitScalingMode` clears
        // it.
        fun inScaling(): Boolean {
            return scalingCenterFrameIndex != -1
        }

        // Only the state that marks a pinch in progress is reset. The unit and the ratio are
        // rewritten by the next `enterScalingMode`.
        fun exitScalingMode(me: MotionEvent) {
            BLog.i(TAG, "scaling exitScalingMode event $me")
            scalingFrameScreenDistanceStart = -1f // 两点screenX初始值的差值绝对值
            scalingCanvasXStart = -1f
            scalingCenterFrameIndex = -1 // 用带scalingCenterFrameIndex左边的percent用来确定scaling之后的确定scrollX的位置
            scalingCenterFramePercent = -1f
        }

        fun handleMoveInScaling(me: MotionEvent) {
            if (DEBUG) {
                BLog.e(
                    TAG,
                    "handleMoveInScaling =============================================================================="
                )
                BLog.e(
                    TAG,
                    "\nhandleMoveInScaling dispatchTouchEvent  handleMoveInScaling: inflectedCount ${inflectedCount}  currentUnitLengthOnScreen ${timer.currentUnitLengthOnScreen} scalingOriginUnit ${scalingOriginUnit} bewteen ${
                        abs(
                            (me.getX(0) - me.getX(1))
                        )
                    }  scalingFrameScreenDistanceStart ${scalingFrameScreenDistanceStart} scalingCanvasXStart ${scalingCanvasXStart}"
                )
            }

            // 缩放状态
           val dis = abs((me.getX(0) - me.getX(1)))
           val distanceChange = dis - scalingFrameScreenDistanceStart
           // The unit length changes so that the number of units between the fingers stays about
           // constant. For example, 300 px apart at a unit of 60 is 5 units. Spreading to 400
           // gives distanceChange 100, 100 / 5 = 20, so the unit becomes 80, and 400 / 80 is again 5.
           val targetUnitLength = scalingOriginUnit + (distanceChange.toInt() / inflectedCount).toInt()
            // If the timer invokes the lambda, it rebases the starting spread, unit and ratio on
            // the current values, so later moves scale from there rather than from the original
            // pinch.
            timer.udpateScale(targetUnitLength, {
                scalingFrameScreenDistanceStart = abs((me.getX(0) - me.getX(1)))
                scalingOriginUnit = timer.currentUnitLengthOnScreen
                inflectedCount = dis / scalingOriginUnit
            })
            // The total width changes with the unit, so the scroll limit is updated before
            // `scrollX` is clamped below.
            updateAllElementWidth()

            val midPosAfterScaling =
                midLinePos + timer.getUIWidthByDuration(
                    frames[scalingCenterFrameIndex].beginTimeInMS
                )
            val secondPosAfterScaling =
                midPosAfterScaling + timer.getUIWidthByDuration(frames[scalingCenterFrameIndex].durationTimeInMS)

            if (DEBUG) BLog.e(
                TAG,
                "handleMoveInScaling dispatchTouchEvent: scalingscrollXStart ${scalingscrollXStart} midPosAfterScaling ${midPosAfterScaling} scalingCanvasXStart ${scalingCanvasXStart} "
            )

            // `dxPlus` is the pinch center's screen x minus the anchored fraction of the frame's
            // new width. Subtracting it from the frame's new left edge gives the `scrollX` that
            // puts the anchored point back under the center. For example, center screen x 500,
            // fraction 0.25, new left 2000 and new width 400 give dxPlus 400 and `scrollX` 1600.
            // The anchored point, at 2100, then shows at 500.
            val dxPlus = (scalingCanvasXStart - scalingscrollXStart -
                    scalingCenterFramePercent * timer.getUIWidthByDuration(
                frames[scalingCenterFrameIndex].durationTimeInMS
            )).toInt()
            scrollX = (midPosAfterScaling.toInt() - dxPlus).coerceIn(0, allElementWidth)
        }
    }

    val scaleHelper: ScaleHelper = ScaleHelper()


    /**
     * Playback by looping auto-scroll. The view's context must be a `ComponentActivity`, because
     * the cast throws otherwise. An observer stops playback when the activity reaches `ON_STOP`.
     */
    inner class PlayHelper(context: Context) {
        private var playPauseByMotionEvent = false

        init {
            val activity = context as ComponentActivity
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        if (currentMode == InteractiveMode.PLAYING) {
                            stop()
                        }
                    }
                    else -> {}
                }
            })
        }

        // 进入自动滚屏模式
        fun play() {
            // With no frames there is nothing to scroll through or report.
            if (frames.isEmpty()) {
                BLog.i(TAG, "FrameContentView play ignored because frames are empty")
                return
            }

            BLog.i(TAG, "FrameContentView play in animation scrollX ${scrollX} allElementWidth ${allElementWidth} ${timer.getUIWidthByDuration(frames[0].durationTimeInMS)} dp1 ${DP_1}")
            // Playback starts again from 0 when it is within 1 dp of the end, or when it is
            // starting fresh and `scrollX` is still inside the first frame's width. For example,
            // with a first frame 150 px wide and `scrollX` 100, playback begins at 0.
            if (allElementWidth - scrollX < DP_1 || (scrollX <= timer.getUIWidthByDuration(frames[0].durationTimeInMS) && currentMode != InteractiveMode.PLAYING)) {
                BLog.i(TAG, "FrameContentView play in animation back to first frame ")
                scrollX = 0
            }

            // Entering playback clears both the single and the edit selections. Resuming after a
            // touch pause keeps `PLAYING` and skips this step.
            if (currentMode != InteractiveMode.PLAYING) {
                selectHelper.selectedFrameIndex = -1
                editHelper.selectedSet.clear()

                currentMode = InteractiveMode.PLAYING
            }

            // Scrolls right at the timer's speed. Each tick reports the pose at the mid line, and
            // reaching the end stops playback and selects the frame there.
            scrollerAnimationHelper.startAutoScroll(0, true, timer.getSpeed(), endReachCallback = {
                stop(true)
            }, callback = {
                findFrameByXOnScreen(midLinePos) { newSelIndex: Int, frameLeftX: Float, a, b ->
                    delegate.onPlaying(generateCurrentPose(newSelIndex, frames, b))
                }
            })
        }

        // Stops the scroll but keeps `PLAYING`, so touches still route to `handleTouchEvent`, and
        // lifting the finger resumes playback.
        fun pause() {
            scrollerAnimationHelper.cancel()
        }

        // True only while a finger is down during playback. `onScrollChanged` uses it to report
        // the pose while the user scrubs.
        fun playPauseByMotionEvent() : Boolean {
            return currentMode == InteractiveMode.PLAYING && playPauseByMotionEvent
        }

        // Has an effect only during playback. It snaps right away to the end of the frame under
        // the mid line and selects that frame when asked.
        fun stop(enterSelected: Boolean = false) {
            if (currentMode == InteractiveMode.PLAYING) {
                scrollerAnimationHelper.cancel()

                currentMode = InteractiveMode.NORMAL

                scrollerAnimationHelper.tryScrollAfterAction(enterSelected, true, true)
            }
        }

        // The gesture detector still sees these events so the user can scrub, which `onScroll`
        // allows in `PLAYING`. DOWN pauses playback and UP resumes it.
        fun handleTouchEvent(me: MotionEvent) {
            gestureDetector.onTouchEvent(me)
            when (me.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    playPauseByMotionEvent = true
                    pause()
                }
                MotionEvent.ACTION_UP -> {
                    playPauseByMotionEvent = false
                    play()
                }
            }
        }
    }

    private val playHelper = PlayHelper(Objects.requireNonNull(context))


    /////////////////////////////////////////////////////////////// 编辑 ///////////////////////////////////////////////////////////////////////

    inner class EditHelper {
        val selectedSet = mutableListOf<Int>()

        private val selectedPaint: Paint = Paint()
        private val unselectedPaint: Paint = Paint()

        private val checkedPaint: Paint = Paint()

        private lateinit var checkedBitmap: Bitmap
        private lateinit var checkedBitmapAll: Bitmap


        init {
            selectedPaint.color = context.getColor(R.color.ic_selected)
            unselectedPaint.color = context.getColor(R.color.ic_unselected)


            checkedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_orch_editor_checked)
            checkedBitmapAll = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_orch_editor_checked_all)

        }

        // Stops playback first, since `stop()` may select a frame, and then clears both
        // selections, so edit mode always starts with nothing selected.
        fun enterEditMode() {
            playHelper.stop()
            selectedSet.clear()
            delegate.onFrameSelected(selectedSet.isNotEmpty())

            selectHelper.selectedFrameIndex = -1

            currentMode = InteractiveMode.EDIT
            postInvalidate()
        }

        // Drawn before the frame body, and 1 dp wider on the left, so only a white border shows
        // around a selected frame.
        fun tryDrawIfSelectedInEdit(
            canvas: Canvas,
            frameLeftX: Float,
            frameContentWidth: Int,
            frameInfo: FrameInfo,
            idx: Int
        ) {
            if (currentMode == InteractiveMode.EDIT) {
                if (selectedSet.contains(idx)) {
                    canvas.drawRoundRect(frameLeftX - DP_1, 0f, frameLeftX + frameContentWidth, this@FrameContentView.height.toFloat(), FRAME_RADIUS_2, FRAME_RADIUS_2, whiteBgPaint)
                }
            }
        }

        // Drawn after the frame body. It puts a check badge in an 11 dp square at the frame's
        // top-right, clipped to the frame. For example, with a frame at 100, 50 px wide, and DP_11
        // = 33, the clip runs from max(100, 117) = 117 to 150.
        fun tryDrawIfSelectedInEditStep2(
            canvas: Canvas,
            frameLeftX: Float,
            frameContentWidth: Int,
            frameInfo: FrameInfo,
            idx: Int
        ) {
            if (currentMode == InteractiveMode.EDIT) {
                if (frameContentWidth > OrchConst.FRAME_IMAGE_SHOWN_MIN_WIDTH) {
                    if (!selectedSet.contains(idx)) {
                        return
                    }

                    val left = max(frameLeftX, frameLeftX + frameContentWidth - DP_11)
                    val top = DP_1
                    val right = left + min(DP_11, frameContentWidth.toFloat())
                    val bottom = DP_2 + DP_11

                    val save = canvas.save()
                    canvas.clipRect(left, top, right, bottom)
                    try {
                        canvas.drawBitmap(checkedBitmapAll, left, top, checkedPaint)
                    } finally {
                        canvas.restoreToCount(save)
                    }
                } else {
                    // 太短了，不绘制选中
                }
            }
        }


        // Acts only on UP and toggles the frame under the finger.
        fun trySelect(e: MotionEvent) {
            if (e.actionMasked == MotionEvent.ACTION_UP) {
                this@FrameContentView.findFrameByXOnScreen(e.x) { newSelIndex: Int, frameLeftX: Float, a, b ->
                    BLog.i(TAG, "enter edit new index $newSelIndex canvasX $frameLeftX")
                    trySelectByIndex(newSelIndex)
                }
            }
        }

        // Toggles membership, ignoring -1 and frames too narrow to show an image, then tells the
        // delegate whether anything is still selected.
        fun trySelectByIndex(index: Int) {
            if (index == -1) {
                return
            }

            // 帧绘制宽度过小不给选择
            if (timer.getUIWidthByDuration(frames[index].durationTimeInMS) < OrchConst.FRAME_IMAGE_SHOWN_MIN_WIDTH) {
               return
            }

            var isSelected = selectedSet.contains(index)

            if (isSelected) {
                selectedSet.remove(index)

            } else {
                selectedSet.add(index)
            }

            delegate.onFrameSelected(selectedSet.isNotEmpty())
            postInvalidate()
        }

        // Does nothing outside edit mode, so it cannot knock playback or swiping back to `NORMAL`.
        fun exitEditMode() {
            if (currentMode != InteractiveMode.EDIT) {
                return
            }
            selectedSet.clear()
            currentMode = InteractiveMode.NORMAL
            postInvalidate()
        }


    }

    private val editHelper = EditHelper()


    /**
     * Two kinds of scrolling. A single looping animator does continuous auto-scroll for edge
     * drags, swipes and playback. Separate short animators do one-shot scrolls and snaps to a
     * frame boundary.
     */
    inner class ScrollerAnimationHelper {
        internal var loopAnimator = ValueAnimator()
        internal var startValue: Int = 0
        internal var endValue = 100
        internal val stepValue = 100
        private var dxOnStart = 100

        private val handler = Handler(Looper.getMainLooper())

        init {
            // A 200 ms linear animation from 0 to 100, repeated without end; `AutoScrollListener`
            // moves the range forward on each repeat.
            loopAnimator.setDuration(200)
            loopAnimator.setRepeatMode(ValueAnimator.RESTART)
            loopAnimator.setRepeatCount(ValueAnimator.INFINITE)
            loopAnimator.setInterpolator(null)
        }

        fun cancel() {
            loopAnimator.cancel()
        }

        // A paused loop also counts as running, so a paused scroll blocks new auto-scrolls.
        fun isRunning() : Boolean {
            return loopAnimator.isRunning() or loopAnimator.isPaused()
        }

        // 可以把当前点应该滚动的位置返回出来
        fun startAutoScroll(beginX: Int, toRight: Boolean = true, speedPixPerS: Float = 500f, endReachCallback: ((Boolean) -> Unit)? = null, callback: ((Int) -> Unit)? = null) {
            if (isRunning()) {
                BLog.e(TAG, "loopAnimator already in animation!!!!")
                return
            }

            // The scroll position at start. Each tick sets `scrollX` to this value plus or minus
            // the animated distance.
            this.safeGuardScrollX = scrollX
            // Time per 100 px step. At 500 px/s that is 100 × 1000 / 500 = 200 ms.
            loopAnimator.duration = (stepValue * 1000 / speedPixPerS).toLong()

            startValue = 0
            endValue = stepValue

            val intValues = (intArrayOf(startValue, endValue))
            dxOnStart = beginX
            loopAnimator.setIntValues(*intValues)
            // Clears the listeners left by the previous run, so only this run's callbacks fire.
            loopAnimator.removeAllListeners()
            loopAnimator.removeAllUpdateListeners()

            loopAnimator.addUpdateListener { animation: ValueAnimator ->
                var v: Int = animation.getAnimatedValue() as Int
                if (toRight) {
                    // 右滚动
                    if (safeGuardScrollX + v <= allElementWidth) {
                        scrollX = safeGuardScrollX + v
                        // The caller's value is its own starting offset plus or minus the distance
                        // scrolled.
                        currentDx = dxOnStart + v
                        callback?.let { it(currentDx) } ?: return@addUpdateListener
                    } else {
                        endReachCallback?.let { it(true) }
                    }
                } else {
                    // 左滚动
                    if (safeGuardScrollX - v >= 0) {
                        scrollX = safeGuardScrollX - v
                        currentDx = dxOnStart - v
                        callback?.let { it(currentDx) } ?: return@addUpdateListener
                    } else {
                        endReachCallback?.let { it(false) }
                    }
                }
            }

            // `currentDx` goes back to 0 when the loop starts, ends or is cancelled, so a value
            // read after `cancel()` is always 0.
            loopAnimator.addListener(object : AutoScrollListener(this, this@FrameContentView) {
                override fun onAnimationStart(animation: Animator) {
                    currentDx = 0
                }

                override fun onAnimationEnd(animation: Animator) {
                    currentDx = 0
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentDx = 0
                }
            })
            loopAnimator.start()
        }


        // Arguments of the latest `tryScrollAfterAction`, kept for the runnable and reset once it
        // runs.
        private var enterIsEdit = false
        private var forceToEnd = false
        // Finds the frame under the mid line, optionally selects it, and scrolls to its start or
        // end over 200 ms.
        private val pendingScrollToFrameEnd = Runnable {
            findFrameByXOnScreen(midLinePos) { newSelIndex: Int, frameLeftX: Float,
                                               frameUIWidth: Int, percent: Float ->
                if (enterIsEdit) {
                    selectHelper.trySelectByIndex(newSelIndex, true)
                }

                val targetScrollX = getScrollStopPos(newSelIndex, frameLeftX, frameUIWidth, percent, forceToEnd)
                scrollToPosOnce(targetScrollX)
                enterIsEdit = false
                forceToEnd = false
            }
        }

        // Runs the snap right away when asked. Otherwise it posts the snap 50 ms later on the main
        // thread and removes any earlier posting, so only the latest request runs.
        fun tryScrollAfterAction(enterSelected: Boolean = false, immediately: Boolean = false, forceToEnd: Boolean = false) {
            enterIsEdit = enterSelected
            this.forceToEnd = forceToEnd
            if (immediately) {
                pendingScrollToFrameEnd.run()
                return
            }
            handler.removeCallbacks(pendingScrollToFrameEnd)
            handler.postDelayed(pendingScrollToFrameEnd, 50)
        }

        // `canvasX` is the frame's canvas left, so subtracting `midLinePos` gives the `scrollX`
        // that puts its start on the line. A fraction above 0.5, or `forceToEnd`, uses the end
        // instead. For example, left 1200, `midLinePos` 540, width 300 and fraction 0.7 give 960,
        // minus 1 dp.
        fun getScrollStopPos(
            index: Int,
            canvasX: Float,
            contentWidth: Int,
            percent: Float,
            forceToEnd: Boolean = false
        ): Int {
            val scrollToTarget = if (percent <= 0.5f && !forceToEnd) {
                canvasX.toInt() - midLinePos.toInt()
            } else {
                canvasX.toInt() - midLinePos.toInt() + contentWidth
            }

            return scrollToTarget - 1 * DP_1.toInt()
        }

        // Returns whether the dropped snap would have selected a frame.
        fun cancelPendingScroll(): Boolean {
            handler.removeCallbacks(pendingScrollToFrameEnd)
            return enterIsEdit
        }

        // Scrolls to the pixel width of the frame's end time minus the tail margin, never below 0,
        // so the frame's end lands 1 px right of the mid line.
        fun scrollToIndexOnce(targetIndex: Int) {
            if (frames.isEmpty()) return
            scrollToPosOnce(max(0, timer.getUIWidthByDuration(frames[targetIndex].endTimeInMs) - frameTailMargin))
        }

        fun scrollToEndOnce() {
            scrollToPosOnce(allElementWidth)
        }

        // Each call starts its own 200 ms animator, which the helper does not keep. `cancel()`
        // affects only the loop, not these.
        fun scrollToPosOnce(target: Int) {
            ValueAnimator.ofInt(scrollX, target).apply {
                duration = 200
                addUpdateListener {
                    scrollX = it.animatedValue as Int
                }
            }.start()
        }

        // `scrollX` when the current loop started.
        private var safeGuardScrollX = 0

        // The value last passed to the loop's callback, or 0 when no loop is running.
        var currentDx = 0

    }

    val scrollerAnimationHelper = ScrollerAnimationHelper()

    /**
     * Recomputed on every `onDraw`, and -1 before the first draw or with no frames. While either
     * is -1 the frame lookups return early, so selection, swipe and scaling need at least one draw
     * first.
     */
    var firstVisibleFrameIndex = -1
    var lastVisibleFrameIndex = -1


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 初始化数据
    fun initData(frames: List<FrameInfo>, result: FetchResult) {
        this.frames = frames
        updateAllElementWidth()
        BLog.i(TAG, "setTotalCount allElementWidth  ${allElementWidth} ${this.frames}")


        if (result == FetchResult.LOADED) {
            if (this.frames.isNotEmpty()) {
                scrollerAnimationHelper.scrollToIndexOnce(0)
                selectHelper.trySelectByIndex(0)
            }
        } else if (result == FetchResult.NEED_UPDATE) {
            if (this.frames.isNotEmpty()) {
                scrollerAnimationHelper.scrollToEndOnce()
                selectHelper.trySelectByIndex(this.frames.size - 1)
            }
        }


        postInvalidate()
    }

    private fun updateAllElementWidth() {
        // For example, a total of 1000 px gives 999; a total of 0 gives 0 instead of -1.
        allElementWidth = max(0, timer.getTotalLength() - frameTailMargin)
    }

    /**
     * Keeps the same distance from the end. A width going from 2000 to 1500 with `scrollX` 1800
     * gives 1300, clamped to the new range. The single selection is cleared, since indexes may no
     * longer match.
     */
    fun onDeleteFrames() {
        val pw = allElementWidth
        updateAllElementWidth()
        selectHelper.selectedFrameIndex = -1

        BLog.i(TAG, "onDeleteFrames ${allElementWidth}")

        val deltaWidth = pw - allElementWidth
        val newScrollx = (scrollX - deltaWidth).coerceIn(0, allElementWidth)
        scrollX = newScrollx
        postInvalidate()
    }

    fun onFrameContentChanged() {
        updateAllElementWidth()
        BLog.i(TAG, "onFrameDurationChanged allElementWidth ${allElementWidth}")
        // Only an out-of-range position is clamped, and then a snap to the end of the frame under
        // the line is posted. A position still in range is left alone.
        if (scrollX < 0 || scrollX > allElementWidth) {
            scrollX = scrollX.coerceIn(0, allElementWidth)
            scrollerAnimationHelper.tryScrollAfterAction(forceToEnd = true)
        }

        postInvalidate()
    }

    /**
     * Reads `this.frames`, which only `initData` assigns. With `toEnd` it selects the last frame
     * and scrolls to the end; otherwise it only clears the selection.
     */
    fun onNewFrames(toEnd: Boolean = true) {
        updateAllElementWidth()


        BLog.i(TAG, "onNewFrames ${allElementWidth} ${this.frames.size} toEnd ${toEnd}")

        if (toEnd) {
            selectHelper.trySelectByIndex(this.frames.size - 1 )
            scrollerAnimationHelper.scrollToEndOnce()
        } else {
            selectHelper.selectedFrameIndex = -1
            postInvalidate()
        }
    }

    fun isPlaying(): Boolean {
        return currentMode == InteractiveMode.PLAYING
    }


    fun stopPlayingByTimeline(enterSelected:Boolean = false) {
        playHelper.stop(enterSelected)
    }

    fun enterPlayingByTimeline() {
        playHelper.play()
    }

    fun enterEditMode() {
        editHelper.enterEditMode()
    }

    fun exitEditMode() {
        editHelper.exitEditMode()
    }

    /**
     * The single selection comes first. In edit mode the indexes come back in ascending order, and
     * in any other case the list is empty.
     */
    fun getSelectedIndexes(): List<Int> {
        if (selectHelper.selectedFrameIndex != -1) {
            return listOf(selectHelper.selectedFrameIndex)
        }
        if (currentMode == InteractiveMode.EDIT) {
            return editHelper.selectedSet.sorted()
        }
        return emptyList()
    }

    /**
     * Both only ask for a redraw on the next animation frame. The arguments are not used.
     */
    fun onBitmapRequiredFetch(frameInfo: FrameInfo, bitmap: Bitmap) {
        postInvalidateOnAnimation()
    }

    fun onFrameThumbnailChanged() {
        postInvalidateOnAnimation()
    }

    // 屏幕坐标是否落在所有帧的范围内
    internal fun ifScreenXInFrameRange(x: Float): Boolean {
        if (frames.isEmpty()) {
            return false
        }
        val firstFrameLeftX = midLinePos + timer.getUIWidthByDuration(frames.first().beginTimeInMS)
        val lastFrameRightX = midLinePos + timer.getUIWidthByDuration(frames.last().endTimeInMs)
        return x >= firstFrameLeftX - scrollX && x <= lastFrameRightX - scrollX
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    internal fun findFrameByXOnCanvas (xOnCanvas: Float, callback: (newSelIndex: Int, frameLeftX: Float, frameUIWidth: Int, percent: Float) -> Unit) {
        if (firstVisibleFrameIndex == -1 || lastVisibleFrameIndex == -1) {
            return
        }

        var left = 0
        var right = this@FrameContentView.frames.size - 1
        var mid = (right - left) / 2
        var contentWidth = 0
        var percent = 0.0f
        var frameLeftCanvasX = 0.0f
        while (left <= right) {
            mid = left + (right - left) / 2

            contentWidth =
                timer.getUIWidthByDuration(this@FrameContentView.frames[mid].durationTimeInMS)
            frameLeftCanvasX = midLinePos + timer.getUIWidthByDuration(this@FrameContentView.frames[mid].beginTimeInMS)
            BLog.e(
                TAG,
                "FrameContentView handleMoveInScaling mid $mid left $left right $right xOnCanvas ${xOnCanvas} frameLeftCanvasX ${frameLeftCanvasX} contentWidth ${contentWidth}"
            )
            if (frameLeftCanvasX <= xOnCanvas && xOnCanvas <= frameLeftCanvasX + contentWidth) {
                if (mid == 0) percent = (xOnCanvas - frameLeftCanvasX) / contentWidth
                break
            } else if (frameLeftCanvasX > xOnCanvas) {
                right = mid - 1
                percent = 0.0f
            } else {
                left = mid + 1
                percent = 1.0f
            }
        }

        callback(mid, frameLeftCanvasX,
            contentWidth, percent)
    }

    /**
     * Like the canvas search, but limited to the visible range and working in screen x. A hit
     * gives the fraction of the frame left of x, and a zero-width frame gives 1. For example, a
     * frame whose left edge shows at 400 with width 200 and x 450 gives 0.25. A miss still calls
     * back with the last probe, and the left edge is passed back in canvas coordinates.
     */
    private fun findFrameByXOnScreen (xOnScreen: Float, callback: (newSelIndex: Int, frameLeftX: Float, frameUIWidth: Int, percent: Float) -> Unit) {
        if (firstVisibleFrameIndex == -1 || lastVisibleFrameIndex == -1) {
            return
        }

        if (frames.isEmpty()) {
            return
        }
        var left = firstVisibleFrameIndex
        var right = lastVisibleFrameIndex
        var mid = left + (right - left) / 2
        var contentWidth = 0
        var percent = 0.0f
        var frameLeftScreenX = 0.0f
        while (left <= right) {
            mid = (left + (right - left) / 2).coerceIn(0, frames.size - 1)

            contentWidth =
                timer.getUIWidthByDuration(frames[mid].durationTimeInMS)
            frameLeftScreenX = midLinePos + timer.getUIWidthByDuration(this@FrameContentView.frames[mid].beginTimeInMS) - scrollX
            if (frameLeftScreenX <= xOnScreen && xOnScreen <= frameLeftScreenX + contentWidth) {
                percent = if (contentWidth != 0) (xOnScreen - frameLeftScreenX) / contentWidth else 1.0f
                break
            } else if (frameLeftScreenX > xOnScreen) {
                right = mid - 1
            } else {
                left = mid + 1
            }
        }

        callback(mid, scrollX + frameLeftScreenX,
            contentWidth, percent)
    }

    // 二分查找左边界所在的帧，找到时同时记录为第一个可见帧
    fun binarySearchForFrameOnLeftBorder(): Int {
        val scrollX = this.scrollX

        var left = 0
        var right = frames.size - 1
        var mid = left + (right - left) / 2
        var frameUIWidth = 0
        var frameLeftX = 0f
        while (left <= right) {
            mid = left + (right - left) / 2
            frameUIWidth =
                timer.getUIWidthByDuration(frames[mid].durationTimeInMS)
            frameLeftX =
                midLinePos + timer.getUIWidthByDuration(frames[mid].beginTimeInMS)
            if (frameLeftX <= scrollX && scrollX <= frameLeftX + frameUIWidth) {
                firstVisibleFrameIndex = mid
                return mid
            } else if (frameLeftX > scrollX) right = mid - 1 else {
                left = mid + 1
            }
        }

        return -1
    }

    val FRAME_RADIUS_3 = dp2pxFloat(3f)
    val FRAME_RADIUS_1 = dp2pxFloat(1f)


    /**
     * The drawn width is the content width minus the tail margin, but at least 1 px, which leaves
     * a gap between neighbouring frames. A selected frame gets a full-height white backing, and
     * every frame gets the rounded gradient body. Frames 10 px wide or less show no label and no
     * image.
     */
    private fun drawFrameUnit(canvas: Canvas, frameLeftX: Float, frameContentWidth: Int, frameInfo: FrameInfo, selected: Boolean = false) {
        var frameUIWidth = frameContentWidth - frameTailMargin
        frameUIWidth = max(frameUIWidth, 1)


        if (selected) {
            canvas.drawRect(
                frameLeftX,
                0f,
                frameLeftX + frameUIWidth,
                this@FrameContentView.height.toFloat(),
                whiteBgPaint
            )
        }

        // 绘制frame底色
        canvas.drawRoundRect(
            frameLeftX,
            DP_1,
            frameLeftX + frameUIWidth,
            frameDrawBottom,
            FRAME_RADIUS_2,
            FRAME_RADIUS_2,
            frameBgPaint
        )

        if (frameUIWidth <= 10) { // 太短了，不绘制时间和图片
            return
        }

        // 绘制时间指示
        if (selected) {
            val duration = "${(frameInfo.durationTimeInMS.toFloat() / 1000).toStringWithLimit()}"
            val tw = textPaint.measureText(duration) + frameDrawTextBgPaddingAll
            // The label is placed at the later of the frame start and `scrollX`, so it stays
            // visible at the screen's left edge while a long frame is partly scrolled off. It is
            // clipped to the frame's width.
            val st = max(frameLeftX, scrollX.toFloat())
            val startX = st + DP_1
            val endX = st + min(DP_1 + tw, frameUIWidth.toFloat())
            val topY = DP_1
            val bottomY = DP_2 + frameDrawTextBgHeight
            val save = canvas.save()
            canvas.clipRect(startX, topY, endX, bottomY)
            try {
                canvas.drawRoundRect(
                    startX,
                    DP_1 * 2,
                    startX + tw,
                    DP_2 + frameDrawTextBgHeight,
                    FRAME_RADIUS_2,
                    FRAME_RADIUS_2,
                    textBgPaint
                )
                canvas.drawText(
                    duration,
                    startX + frameDrawTextBgPadding,
                    frameDrawTextY,
                    textPaint
                )

            } finally {
                canvas.restoreToCount(save)
            }
        }


        // 具备绘制图片大小
        if (frameUIWidth > OrchConst.FRAME_IMAGE_SHOWN_MIN_WIDTH) {
            val bitmap = delegate.getBitmap(
                frameInfo, firstVisibleFrameIndex,
                lastVisibleFrameIndex
            )

            bitmap?.let { bitmap ->
                val left = max(frameLeftX - DP_1, frameLeftX + frameUIWidth - bitmap.width - DP_1)
                val top = DP_1
                val right = left + min(bitmap.width, frameUIWidth)
                val bottom = DP_2 + bitmap.height

                val save = canvas.save()
                canvas.clipRect(left, top, right, bottom)
                try {
                    canvas.drawBitmap(bitmap, left, top, null)
                } finally {
                    canvas.restoreToCount(save)
                }


                if (FRAMECONTENTVIEW_DEBUG) {
                    canvas.drawText(
                        "${frameInfo.id}",
                        frameLeftX + frameUIWidth - textPaint.measureText("${frameInfo.id}"),
                        70f,
                        textPaint
                    )
                }
            }

        }
    }

    /**
     * Placeholder drawn where the lifted frame sits during a swipe. It has the frame's drawn width
     * and a translucent fill.
     */
    private fun drawEmptyFrameUnit(canvas: Canvas, frameLeftX: Float, frameContentWidth: Int) {
        var frameUIWidth = frameContentWidth - frameTailMargin
        frameUIWidth = max(frameUIWidth, 1)

        // 绘制占位框框
        canvas.drawRoundRect(frameLeftX, DP_1, frameLeftX + frameUIWidth, frameDrawBottom, FRAME_RADIUS_2, FRAME_RADIUS_2, emptyBgPaint)
    }

    /**
     * Recomputes the visible range and draws frames from the first visible one until a frame
     * starts beyond the right screen edge. For each frame the order is: edit border, body, swipe
     * boundary check, check badge. The drag handles and the swipe box come last so they sit on
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (this@FrameContentView.frames.isNotEmpty()) {
            firstVisibleFrameIndex = -1
            lastVisibleFrameIndex = -1

            // 计算可见第一个帧
            if (binarySearchForFrameOnLeftBorder() == -1) {
                // If the left border lies before the first frame, the first frame whose right edge
                // is past `scrollX` is the first visible one. If there is none, nothing is drawn.
                for (i in frames.indices) {
                    val contentWidth = timer.getUIWidthByDuration(frames[i].durationTimeInMS)
                    if (midLinePos + timer.getUIWidthByDuration(frames[i].beginTimeInMS) + contentWidth > scrollX) {
                        firstVisibleFrameIndex = i
                        break
                    }
                }
            }

            val firstFrameIndex: Int = firstVisibleFrameIndex
            if (firstFrameIndex == -1) {
                return
            }

            var frameContentWidth = 0
            var frameLeftX = 0f

            // 上一帧的左边位置，位置相同时不重复绘制
            var prevFrameLeftX = 0f


            // Draw Frames
            for (curr in firstFrameIndex..<this@FrameContentView.frames.size) {
                frameContentWidth =
                    timer.getUIWidthByDuration(frames[curr].durationTimeInMS)
                frameLeftX =
                    midLinePos + timer.getUIWidthByDuration(frames[curr].beginTimeInMS)

                // 越出边界
                if ((frameLeftX - scrollX) > availableViewWidth) {
                    break
                }

                lastVisibleFrameIndex = curr

                // Draw Selected
                editHelper.tryDrawIfSelectedInEdit(canvas, frameLeftX, frameContentWidth, frames[curr], curr)

                if (swipeHelper.swipingFrameIndex == curr && currentMode == InteractiveMode.SWIPE) {
                    drawEmptyFrameUnit(canvas, frameLeftX, frameContentWidth)
                } else {
                    // Skips a frame that starts exactly where the previous one started, such as a
                    // zero-width frame, so the same position is not drawn twice.
                    if (prevFrameLeftX != frameLeftX) {
                        drawFrameUnit(canvas, frameLeftX, frameContentWidth, frames[curr], if (curr == selectHelper.selectedFrameIndex) true else false)
                    }
                }

                swipeHelper.preDraw(curr, frameLeftX, frameLeftX + frameContentWidth)

                editHelper.tryDrawIfSelectedInEditStep2(canvas, frameLeftX, frameContentWidth, frames[curr], curr)

                prevFrameLeftX = frameLeftX
            }

            selectHelper.tryDrawDragBars(canvas)

            swipeHelper.tryDrawSwipingFrameUnit(canvas)
        }
    }

    /**
     * The `intercepted` flag is not used.
     */
    fun dispatchTouchEvent(event: MotionEvent?, intercepted: Boolean): Boolean {
        return dispatchTouchEvent(event)
    }

    /**
     * Events are handled in this order: playback, swiping, an active pinch, the side-drag handles,
     * the start of a pinch, then the gesture detector. After the null check, every event is
     * consumed except when there are no frames; in that case false is returned and the event goes
     * back to the parent.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) {
            return true
        }
        BLog.i(TAG, "dispatchTouchEvent event: $currentMode ${motionEvent}")
        if (frames.isEmpty()) {
            BLog.e(TAG, "dispatchTouchEvent event: $currentMode ${motionEvent} frames.isEmpty()")
            return false
        }

        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            inUserMotion = true
        } else if (motionEvent.actionMasked == MotionEvent.ACTION_UP
                    || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
            inUserMotion = false
        }

        if (currentMode == InteractiveMode.PLAYING) {
            playHelper.handleTouchEvent(motionEvent)
            return true
        }

        if (currentMode == InteractiveMode.SWIPE) {
            swipeHelper.onMotionEvent(motionEvent)
            return true
        }

        // A pinch ends on UP, CANCEL or a lifted pointer, or whenever the pointer count is not 2.
        // Only MOVE events change the scale.
        if (scaleHelper.inScaling()) {
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP
                || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL
                || motionEvent.actionMasked == MotionEvent.ACTION_POINTER_UP
                || motionEvent.pointerCount != 2
            ) {

                scaleHelper.exitScalingMode(motionEvent)
            } else {
                if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                    scaleHelper.handleMoveInScaling(motionEvent)
                }
            }
            return true
        }


        if (selectHelper.handleDragBar(motionEvent)) {
            return true
        }

        if (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            val ret: Boolean = scaleHelper.enterScalingMode(motionEvent)
            if (ret) {
                return true
            }
        }

        // Fed only here, after the mode handlers, so a fling measures only plain scroll gestures.
        velocityTracker.addMovement(motionEvent)

        val ret: Boolean = gestureDetector.onTouchEvent(motionEvent)
        if (ret) {
            BLog.i(TAG, "dispatchTouchEvent event consumed by gestureDetector")
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                velocityTracker.clear()
            }
            return true
        } else {
            BLog.i(TAG, "dispatchTouchEvent event not consumed by gestureDetector")
            // An UP the detector did not consume, such as the end of a slow scroll, schedules a
            // snap 50 ms later. In `NORMAL` it selects the frame under the line and snaps to its
            // end. In `EDIT` it snaps to the end without selecting. In other modes it snaps by the
            // half-way rule.
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                velocityTracker.clear()

                scrollerAnimationHelper.tryScrollAfterAction(
                    currentMode == InteractiveMode.NORMAL,
                    forceToEnd = currentMode == InteractiveMode.NORMAL || currentMode == InteractiveMode.EDIT
                )
            }
        }
        return true
    }

    /**
     * Stores the size for drawing, sets the frame bottom to 1 dp above the view bottom, and builds
     * the body's vertical gradient over that span. Frame bodies have no gradient until this first
     * runs.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        availableViewWidth = width
        availableViewHeight = height
        frameDrawBottom = height - DP_1
        frameBgPaint.shader = LinearGradient(0f, DP_1, 0f,
            frameDrawBottom, context.getColor(R.color.orch_frame_top), context.getColor(R.color.orch_frame_bottom), Shader.TileMode.CLAMP);
    }

    /**
     * Called on every change to `scrollX`, including animated ones. The pose under the mid line
     * goes to the delegate only while a finger is down and either the view is in `NORMAL` with no
     * side drag, or playback is paused by the touch. Scrolling that continues after the finger
     * lifts, such as a fling, is not reported.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // 监听 播放和编辑timeline的之间的联动关系
        if (inUserMotion && (currentMode == InteractiveMode.NORMAL &&
            selectHelper.draggingMode == SideDraggingMode.NONE ||
            playHelper.playPauseByMotionEvent())) {

            findFrameByXOnScreen(midLinePos) { newSelIndex: Int, frameLeftX: Float, a, b ->
                val currentPose = generateCurrentPose(newSelIndex, frames, b)
                delegate.onPlaying(currentPose, true)
            }
        }
    }

    /**
     * The timer's pixel mapping changed, so the frame positions are stale and a redraw is
     * requested.
     */
    override fun onUnitChanged(newValue: Int) {
        postInvalidate()
    }
}
