/*
 * Turns a TextView into a resend button with a countdown. When idle it is enabled and shows
 * normalText. startCountDown disables it, shows the remaining seconds through a format string, and
 * updates every second through a CountDownTimer. When the timer finishes, the view returns to idle
 * and the finish listener is called. Texts, colors and the default length can come from XML
 * attributes. A running countdown is saved in SavedState and restarted from the saved remaining
 * time when the view is restored.
 */
package com.quameza.boosterpilot.ui.component.login

import android.content.Context
import android.os.CountDownTimer
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.quameza.boosterpilot.R
import java.util.Locale

/**
 * 倒计时TextView
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    // 空闲时显示的文本
    private var normalText: String = context.resources.getString(R.string.resend)
    // 空闲时文本颜色
    private var normalTextColor: Int = context.getColor(R.color.color_text_main_black)

    // 倒计时中显示的文本（可含 %d 占位符，显示剩余秒数）
    private var countingTextFormat: String = context.resources.getString(R.string.resend_counting)
    // 倒计时中文本颜色
    private var countingTextColor: Int = context.getColor(R.color.color_text_sub_black)

    // 倒计时总时长（秒）
    private var totalSeconds: Long = DEFAULT_TOTAL_SECONDS

    // 当前倒计时
    private var remainingMillis: Long = 0L
    // 总时长
    private var totalMillis: Long = totalSeconds * 1000
    // 是否正在倒计时
    private var isCountingDown: Boolean = false
    // 结束回调
    var onCountDownFinishListener: (() -> Unit)? = null
    // 每秒回调
    var onCountDownTickListener: ((Int) -> Unit)? = null

    /**
     * Holds the running timer so it can be cancelled; null when idle.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        // 解析属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView)
        try {
            normalText = typedArray.getString(R.styleable.CountDownTextView_normalText) ?: normalText
            normalTextColor = typedArray.getColor(R.styleable.CountDownTextView_normalTextColor, normalTextColor)

            countingTextFormat = typedArray.getString(R.styleable.CountDownTextView_countingText) ?: countingTextFormat
            countingTextColor = typedArray.getColor(R.styleable.CountDownTextView_countingTextColor, countingTextColor)

            totalSeconds = typedArray.getInt(R.styleable.CountDownTextView_totalSeconds, DEFAULT_TOTAL_SECONDS.toInt()).toLong()
        } finally {
            typedArray.recycle()
        }

        // totalSeconds is used only here; the default 60 gives 60000 ms for the no-argument
        // startCountDown.
        totalMillis = totalSeconds * 1000
        // 初始状态
        text = normalText
        setTextColor(normalTextColor)
        isEnabled = true
    }

    /**
     * 启动倒计时
     */
    fun startCountDown(durationMillis: Long) {
        // A zero or negative duration returns the view to idle instead of starting a timer.
        if (durationMillis <= 0) {
            resetCountDown()
            return
        }
        // Cancelling first means a second call never leaves two timers updating the text.
        cancelCountDown()

        // Remembers the duration so the no-argument overload repeats it.
        totalMillis = durationMillis
        remainingMillis = durationMillis
        isCountingDown = true
        // Disabled while counting; onFinish and resetCountDown enable it again.
        this.isEnabled = false

        // Shows the counting text at once rather than waiting for the first tick.
        updateTextForRemaining()

        countDownTimer = object : CountDownTimer(remainingMillis, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                updateTextForRemaining()
                // Seconds are floored, so 59600 ms remaining reports 59 and anything under a
                // second reports 0.
                onCountDownTickListener?.invoke((remainingMillis/1000).toInt())
            }

            // Restores the idle look and clears the timer reference before notifying the listener.
            override fun onFinish() {
                isCountingDown = false
                remainingMillis = 0L
                isEnabled = true
                text = normalText
                setTextColor(normalTextColor)
                countDownTimer = null
                onCountDownFinishListener?.invoke()
            }
        }.start()
    }

    /**
     * 使用之前设置的 [totalMillis] 重新开始倒计时
     */
    fun startCountDown() = startCountDown(totalMillis)

    /**
     * 取消倒计时（不触发回调）
     */
    fun cancelCountDown() {
        // Stops the timer without changing text, color or enabled state, so onFinish never runs
        // and the view keeps its counting look until it is reset.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 重置为初始状态（不触发完成回调）
     */
    fun resetCountDown() {
        cancelCountDown()
        isCountingDown = false
        remainingMillis = 0L
        isEnabled = true
        text = normalText
        setTextColor(normalTextColor)
    }

    /**
     * 当前是否在倒计时中
     */
    fun isCountingDown(): Boolean = isCountingDown
    /**
     * 当前剩余秒数（未开始时为 0）
     */
    fun getCurrentRemainingSeconds(): Int = (remainingMillis / 1000).toInt()

    private fun updateTextForRemaining() {
        val seconds = (remainingMillis / 1000).toInt()
        // The format receives whole remaining seconds; a format without a placeholder just shows
        // its fixed text.
        text = String.format(Locale.getDefault(), countingTextFormat, seconds)
        setTextColor(countingTextColor)
    }

    /**
     * Stops the timer so it does not keep updating a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            isCountingDown = this@CountDownTextView.isCountingDown()
            remainingMillis = this@CountDownTextView.remainingMillis
            totalMillis = this@CountDownTextView.totalMillis
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State not produced by this view is passed to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        this.isCountingDown = state.isCountingDown
        this.remainingMillis = state.remainingMillis
        this.totalMillis = state.totalMillis
        // Resuming passes the saved remaining time to startCountDown, which also makes it the new
        // totalMillis; otherwise the idle look is restored.
        if (isCountingDown && remainingMillis > 0) {
            startCountDown(remainingMillis)
        } else {
            // 恢复到非倒计时视觉
            resetCountDown()
        }
    }

    // 仅用于保存/恢复倒计时关键数据
    class SavedState : View.BaseSavedState {
        var isCountingDown: Boolean = false
        var remainingMillis: Long = 0L
        var totalMillis: Long = 0L

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Fields are read in the same order writeToParcel writes them (flag byte, remaining,
         * total); changing one order without the other corrupts restored state.
         */
        constructor(source: Parcel) : super(source) {
            isCountingDown = source.readByte() != 0.toByte()
            remainingMillis = source.readLong()
            totalMillis = source.readLong()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte(if (isCountingDown) 1 else 0)
            out.writeLong(remainingMillis)
            out.writeLong(totalMillis)
        }

        /**
         * Named CREATOR so the Parcelable system can find it when it rebuilds the state.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * 倒计时时长，默认60s
         */
        private const val DEFAULT_TOTAL_SECONDS = 60L

        /**
         * 每次倒计时间隔
         */
        private const val COUNTDOWN_INTERVAL = 1000L
    }
}
