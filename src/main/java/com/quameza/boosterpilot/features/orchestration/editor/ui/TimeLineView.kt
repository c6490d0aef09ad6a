/*
 * Draws a horizontal time ruler that starts at the middle line position and steps one timer unit
 * per mark. Even marks get an mm:ss label and odd marks a dot. Only marks within the scrolled
 * visible width are drawn. timer must be assigned before setTotalCount or any draw. setTotalCount
 * must come before onUnitChanged, which reuses the stored frames. When touchDelegate is set, it
 * takes every touch event.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.util.Consumer

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.orchestration.editor.FrameInfo
import com.quameza.boosterpilot.features.orchestration.editor.TextWidthHelper
import com.quameza.boosterpilot.features.orchestration.editor.Timer
import com.quameza.boosterpilot.features.orchestration.editor.getMiddleTimePosLine
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.dp2pxFloat
import com.quameza.boosterpilot.utils.log.BLog

import kotlin.math.max

class TimeLineView : View, Timer.IUnitChangedListener {

    private var DEBUG = false
    private val TAG = "FixedSpacingTextView"
    /**
     * Added to the frames' unit count so the ruler runs past the last frame.
     */
    private val EXTRA_TIME_UNITS = 20
    private lateinit var allFrames: List<FrameInfo>
    lateinit var timer: Timer

    fun setTotalCount(frames: List<FrameInfo>) {
        BLog.i(TAG, "FixedSpacingTextView setTotalCount ")
        allFrames = frames
        totalCount = timer.getTotalTimeUnitCount(frames) + EXTRA_TIME_UNITS
        postInvalidate()
    }

    /**
     * Recomputes the count from the frames last given to setTotalCount, because the new unit
     * changes how many units they span.
     */
    override fun onUnitChanged(newValue: Int) {
        totalCount = timer.getTotalTimeUnitCount(allFrames) + EXTRA_TIME_UNITS
        postInvalidate()
    }

    private val POINT_RADIUS = 2f
    private val POINT_TOP_MARGIN = dp2pxFloat(8f)
    private val TEST_TOP_MARGIN = dp2pxFloat(12f)

    private var totalCount = 0
    private val textPaint = Paint()
    private var midLinePos : Float = 0f
    private var availableWidth : Int = 0
    var touchDelegate: Consumer<MotionEvent>? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var textWidthHelper: TextWidthHelper? = null

    private fun init() {
        // This is the x of unit 0, so the ruler begins at the middle line rather than at the left
        // edge.
        midLinePos = context.getMiddleTimePosLine().toFloat()
        textPaint.color = context.getColor(R.color.gray65)
        textPaint.textSize = dp2px(10).toFloat()
        textPaint.style = Paint.Style.FILL
    }

    private fun getContent(index: Int): String {
        // Treats the step as milliseconds, and integer division drops any fraction. For example,
        // step 500 and index 130 give 65 s, shown as "01:05".
        val seconds = index * timer.getCurrentTimeStep() / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Consumer.accept returns Unit, which is never null. So with a delegate set, every event
        // goes to it and the view's own dispatch is skipped.
        touchDelegate?.accept(ev)?.let {
            return true
        }?:let {
            return super.dispatchTouchEvent(ev)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val visibleLeftX = scrollX
        // The last unit at or before the left edge, never below 0. For example, midLinePos 500,
        // scrollX 1300 and unit length 100 give 8.
        val firstTimeUnitIndex = ((max(visibleLeftX - midLinePos, 0f)) / timer.currentUnitLengthOnScreen).toInt()
        var startTimeUnitIndex = -1

        var posX = midLinePos + (timer.currentUnitLengthOnScreen * firstTimeUnitIndex)
        // 找到第一个文字可见的刻度，没有则不绘制
        for (timeIndex in firstTimeUnitIndex..totalCount - 1) {
            val measureText = getContent(timeIndex)
            if ((posX + textPaint.measureText(measureText)) > visibleLeftX) {
                startTimeUnitIndex = timeIndex
                break
            }
            posX += timer.currentUnitLengthOnScreen
        }

        // Nothing is drawn when no mark reaches the visible area, including when totalCount is at
        // most firstTimeUnitIndex.
        if (startTimeUnitIndex == -1) return

        for (timeIndex in startTimeUnitIndex .. totalCount - 1) {
            val measureText = getContent(timeIndex)
            // Stops at the first mark beyond the right edge, using the width recorded in
            // onSizeChanged.
            if ((posX - visibleLeftX) > availableWidth) {
                break
            }
            if ((timeIndex % 2) == 1) {   // 奇数刻度画圆点，偶数刻度画时间文字
                // The dot sits just left of the mark's x, and labels below are centred on it.
                canvas.drawCircle(posX-POINT_RADIUS, POINT_TOP_MARGIN, POINT_RADIUS, textPaint)
            } else {
                val textDrawPosX = posX - textPaint.measureText(measureText) / 2
                canvas.drawText(measureText, textDrawPosX, TEST_TOP_MARGIN, textPaint)
            }
            posX += timer.currentUnitLengthOnScreen
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        availableWidth = w
    }
}
