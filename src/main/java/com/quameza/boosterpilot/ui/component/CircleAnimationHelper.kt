/*
 * Drives a CustomCircularProgress from wall-clock time, counting up or down from initialTimeMs.
 * While animating, it re-posts itself on the main looper every frameTime milliseconds through
 * runnable. The loop never ends by itself, even past zero or maxTimeMs; only stopAnimation ends
 * it.
 */
package com.quameza.boosterpilot.ui.component

import android.os.Handler
import android.os.Looper
import com.quameza.boosterpilot.features.main.robotcontrol.widget.CustomCircularProgress

/**
 * @description 圆圈动画帮助类
 */
class CircleAnimationHelper(
    val circleView: CustomCircularProgress,
    val maxTimeMs: Long,
    val initialTimeMs: Long,
    val isCountDown: Boolean,
    val frameTime: Long = 100L
) {
    val handler = Handler(Looper.getMainLooper())
    var animating = false
    var animationStartTime = System.currentTimeMillis()
    private var timeCallback: ((Long) -> Unit)? = null

    fun setTimeCallback(callback: (Long) -> Unit) {
        timeCallback = callback
    }

    init {
        // 设置初始进度
        circleView.setProgress(initialTimeMs * 100f / maxTimeMs)
    }

    /**
     * 开始动画
     */
    fun startAnimation() {
        animating = true
        animationStartTime = System.currentTimeMillis()
        // Removing pending posts first stops a repeated start from running two loops at double the
        // rate. The start time resets, so counting restarts from initialTimeMs instead of
        // resuming.
        handler.removeCallbacks(runnable)
        updateProgress()
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        animating = false
        handler.removeCallbacks(runnable)
    }

    /**
     * The callback gets the unclamped time; only the ring is clamped. Example: a countdown from
     * 10000 with a max of 10000 gives 7500 and 75% after 2500 ms, then -2000 and 0% after 12000
     * ms.
     */
    fun updateProgress() {
        if (!animating) return

        // 计算动画过去的时间
        val elapsedTime = System.currentTimeMillis() - animationStartTime

        // 计算当前时间
        val currentTimeMs = if (isCountDown) {
            // 倒计时
            initialTimeMs - elapsedTime.toInt()
        } else {
            // 计时
            initialTimeMs + elapsedTime.toInt()
        }

        // 更新时间回调
        timeCallback?.invoke(currentTimeMs)

        // 计算进度百分比
        val progressPercent = (currentTimeMs * 100f / maxTimeMs).coerceIn(0f, 100f)

        // 更新圆形进度
        circleView.setProgress(progressPercent)

        // 继续动画
        handler.postDelayed(runnable, frameTime)
    }

    val runnable = Runnable {
        updateProgress()
    }
}
