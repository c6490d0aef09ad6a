/*
 * Converts between horizontal pixel offsets and milliseconds on a timeline, where one tick is
 * currentUnitLengthOnScreen pixels wide and stands for getCurrentTimeStep() milliseconds of the
 * current TimeUnit. onScroll adds to scrollX and splits it into whole ticks plus leftover pixels,
 * which getRealTime turns back into milliseconds. udpateScale handles zooming: it either takes a
 * new tick width or steps to a coarser or finer unit and resets the width from
 * TIME_LINE_SPACE_THRESHOLD. After a scale change it notifies the registered listeners. frames
 * must be assigned before getTotalLength is called.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.log.BLog

class Timer {

    private val TAG = "Timer"
    /**
     * Because this is a set, adding the same listener twice registers it only once.
     */
    private val unitListeners = mutableSetOf<IUnitChangedListener>()

    /**
     * The units run from the finest step to the coarsest. NONE is the sentinel that getNext and
     * getPrevious return past either end, and udpateScale never applies it as the current unit.
     */
    enum class TimeUnit {
        HUNDRED_MS,
        QUARTER_S,
        HALF_ONE_S,
        ONE_S,
        HALF_FIVE_S,
        FIVE_S,
        TEN_S,
        NONE
    }

    fun addListener(listener: IUnitChangedListener) {
        unitListeners.add(listener)
    }

    /**
     * These hold the whole ticks scrolled past and the leftover pixels. Only onScroll recomputes
     * them, so a scale change leaves them as they were.
     */
    var currentTimeMulti = 0
    var currentTimeRemainder = 0

    private val DEBUG = false
    var scrollX = 0

    var currentUnit: TimeUnit = TimeUnit.ONE_S

    /**
     * For NONE, the else branch gives 100.
     */
    fun getCurrentTimeStep(): Int {
        return when (currentUnit) {
            TimeUnit.HUNDRED_MS -> 100
            TimeUnit.QUARTER_S -> 250
            TimeUnit.HALF_ONE_S -> 500
            TimeUnit.ONE_S -> 1000
            TimeUnit.HALF_FIVE_S -> 2500
            TimeUnit.FIVE_S -> 5000
            TimeUnit.TEN_S -> 10000
            else -> 100
        }
    }

    /**
     * This is lateinit, so reading it in getTotalLength before it is assigned throws.
     */
    lateinit var frames: List<FrameInfo>
    /**
     * Whole ticks convert exactly and the leftover pixels convert proportionally, then truncate.
     * For example, width 240 with 96 px ticks at 1000 ms gives 2000 + 500 = 2500.
     */
    fun getDurationByUIWidth(width: Int): Int {
        return width / currentUnitLengthOnScreen * getCurrentTimeStep() + ((width % currentUnitLengthOnScreen).toFloat() * getCurrentTimeStep() / currentUnitLengthOnScreen).toInt()
    }

    var currentUnitLengthOnScreen = dp2px(96)
    var TIME_LINE_SPACE_THRESHOLD = dp2px(50)

    fun TimeUnit.getNext(): TimeUnit {
        return when (this) {
            TimeUnit.HUNDRED_MS -> TimeUnit.QUARTER_S
            TimeUnit.QUARTER_S -> TimeUnit.HALF_ONE_S
            TimeUnit.HALF_ONE_S -> TimeUnit.ONE_S
            TimeUnit.ONE_S -> TimeUnit.HALF_FIVE_S
            TimeUnit.HALF_FIVE_S -> TimeUnit.FIVE_S
            TimeUnit.FIVE_S -> TimeUnit.TEN_S
            TimeUnit.TEN_S -> TimeUnit.NONE
            else -> TimeUnit.NONE
        }
    }

    fun TimeUnit.getPrevious(): TimeUnit {
        return when (this) {
            TimeUnit.HUNDRED_MS -> TimeUnit.NONE
            TimeUnit.QUARTER_S -> TimeUnit.HUNDRED_MS
            TimeUnit.HALF_ONE_S -> TimeUnit.QUARTER_S
            TimeUnit.ONE_S -> TimeUnit.HALF_ONE_S
            TimeUnit.HALF_FIVE_S -> TimeUnit.ONE_S
            TimeUnit.FIVE_S -> TimeUnit.HALF_FIVE_S
            TimeUnit.TEN_S -> TimeUnit.FIVE_S
            else -> TimeUnit.NONE
        }
    }


    // 获取当前真实时间（毫秒）
    fun getRealTime(): Int {
        // For example, multi 2 and remainder 48 with a 96 px tick and a 1000 ms step give 2000 +
        // 500 = 2500 ms.
        val result =
            currentTimeMulti * getCurrentTimeStep() + (currentTimeRemainder.toFloat() / currentUnitLengthOnScreen * getCurrentTimeStep()).toInt()
        return result
    }

    // 获取时间线速度（像素/秒）
    fun getSpeed(): Float {
        // A 96 px tick gives 96 px/s at ONE_S and 960 px/s at HUNDRED_MS.
        return currentUnitLengthOnScreen / (getCurrentTimeStep() / 1000f)
    }


    fun getTotalLength(): Int {
        if (frames.isEmpty()) {
            return 0
        } else {
            // This uses the last frame's end, so it assumes the last frame in the list ends
            // latest.
            val end = frames.last().beginTimeInMS + frames.last().durationTimeInMS
            return getUIWidthByDuration(end)
        }
    }

    fun getTotalTimeUnitCount(frames: List<FrameInfo>): Int {
        if (frames.isEmpty()) {
            return 0
        } else {
            val end = frames.last().beginTimeInMS + frames.last().durationTimeInMS
            // For example, end 2500 with a 1000 ms step gives 2 + 1 = 3.
            val count = end / (getCurrentTimeStep()) + (if (end % (getCurrentTimeStep()) != 0) 1 else 0) // 尾巴上不满一格 也算一个
            return count
        }
    }

    fun getUIWidthByDuration(time: Int): Int {
        val multi = (time / (getCurrentTimeStep()))
        val remainder = time % (getCurrentTimeStep())
        // This is the inverse of getDurationByUIWidth: 2500 ms at a 1000 ms step with 96 px ticks
        // gives 192 + 48 = 240 px.
        return multi * currentUnitLengthOnScreen + (remainder.toFloat() * currentUnitLengthOnScreen / getCurrentTimeStep()).toInt()
    }

    fun onScroll(x: Int) {
        scrollX += x
        // For example, 250 px with 96 px ticks gives multi 2 and remainder 58. Kotlin / and %
        // truncate toward zero, so a negative scrollX yields negative parts.
        currentTimeMulti = scrollX / currentUnitLengthOnScreen
        currentTimeRemainder = scrollX % currentUnitLengthOnScreen
    }

    fun updateToTargetScale(timeUnit: TimeUnit) {
        currentUnit = timeUnit
        // Listeners receive the threshold, while currentUnitLengthOnScreen stays unchanged.
        unitListeners.forEach { it.onUnitChanged(TIME_LINE_SPACE_THRESHOLD) }
    }

    /**
     * newValue is the proposed tick width in pixels. A value from half the threshold to double it
     * is taken as is. Below half, the unit switches to a coarser one; above double, it switches to
     * a finer one.
     */
    fun udpateScale(newValue: Int, callbackForNextFrame: () -> Unit) {

        if (DEBUG) {
            BLog.i(
                TAG,
                "handleMoveInScaling currentUnit ----------> beging $currentUnit newValue $newValue TIME_LINE_SPACE_THRESHOLD ${TIME_LINE_SPACE_THRESHOLD} curUnit $currentUnitLengthOnScreen"
            )
        }

        // 到阈值后切换更大单位
        if (newValue < (TIME_LINE_SPACE_THRESHOLD) / 2) {
            val new = currentUnit.getNext()
            // Past TEN_S there is no coarser unit, so the method returns with the tick width
            // unchanged and no listener notified.
            if (new == TimeUnit.NONE) {
                return
            }
            var oldStep = getCurrentTimeStep()
            currentUnit = new
            var newStep = getCurrentTimeStep()
            // For example, going from ONE_S to HALF_FIVE_S gives factor 2500/1000/2 = 1.25, so the
            // new width is 0.8 times the threshold.
            val factor = newStep.toFloat() / oldStep / 2
            currentUnitLengthOnScreen = (TIME_LINE_SPACE_THRESHOLD / factor).toInt()
            if (DEBUG) {
                BLog.i(
                    TAG,
                    "handleMoveInScaling currentUnit next   oldStep $oldStep newStep $newStep  factor $factor currentUnitLengthOnScreen ${currentUnitLengthOnScreen}"
                )
            }
            // The callback runs only when the unit actually switched.
            callbackForNextFrame()
        } else if (newValue > TIME_LINE_SPACE_THRESHOLD * 2) {
            // 超过阈值后 切换更小单位
            val pre = currentUnit.getPrevious()
            if (pre == TimeUnit.NONE) {
                return
            }
            var oldStep = getCurrentTimeStep()
            currentUnit = pre
            var newStep = getCurrentTimeStep()
            // For example, going from ONE_S to HALF_ONE_S gives factor 500/1000*2 = 1, so the new
            // width equals the threshold.
            val factor = newStep.toFloat() / oldStep * 2
            currentUnitLengthOnScreen = (TIME_LINE_SPACE_THRESHOLD / factor).toInt()
            if (DEBUG) {
                BLog.i(
                    TAG,
                    "handleMoveInScaling currentUnit pre  oldStep $oldStep newStep $newStep factor $factor currentUnitLengthOnScreen ${currentUnitLengthOnScreen}"
                )
            }
            callbackForNextFrame()
        } else {
            currentUnitLengthOnScreen = newValue
        }

        if (DEBUG) {
            BLog.i(
                TAG,
                "handleMoveInScaling currentUnit  ----------< finish ${currentUnit} newValue $newValue curUnit $currentUnitLengthOnScreen"
            )
        }

        // Every path reaches this line except the two early returns at the ends of the unit range.
        unitListeners.forEach { it.onUnitChanged(currentUnitLengthOnScreen) }
    }

    interface IUnitChangedListener {
        public fun onUnitChanged(newValue: Int)
    }

}
