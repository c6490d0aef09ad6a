/*
 * A custom View draws an OTA progress bar as layers: a background drawable, a fill bitmap cropped
 * to the current percentage, a second bitmap scrolled sideways inside the filled area, and an
 * indicator icon at the edge of the fill. setProgress animates increases through a ValueAnimator
 * and applies decreases at once; each animation frame updates progress and redraws. onDraw must
 * set the shared targetTarget rectangle before drawBitMapWithTarget reads it. A main-looper
 * Handler keeps advancing scrollIndex and invalidating until the view is detached.
 */
package com.quameza.boosterpilot.features.ota

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.dp2px

class OTAProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Draws part of bm into targetTarget. In static mode the source is the progress fraction of
     * the bitmap's width. In scrolling mode the source is a window as wide as the target, starting
     * at scrollIndex; when that window runs past the bitmap's end, it is drawn in two pieces so it
     * wraps around.
     */
    fun drawBitMapWithTarget(
        bm: Bitmap?,
        sourceRect: Rect,
        canvas: Canvas,
        isScrolling: Boolean = false
    ) {
        if (isScrolling) {
            bm?.apply {
                // Wraps the offset so the window always starts inside the bitmap.
                if (scrollIndex >= width) {
                    scrollIndex = 0
                }
                sourceRect.top = 0
                sourceRect.bottom = dp2px(8)
                sourceRect.left = scrollIndex
                sourceRect.right = sourceRect.left + targetTarget.width()
                // Example: bitmap width 100, scrollIndex 80, target 0..50 gives source 80..130.
                // The first draw copies 80..100 into target 0..20, and the second copies 0..30
                // into target 20..50.
                if (sourceRect.right >= width) {
                    // two bmp
                    targetRectCopy.set(targetTarget)
                    sourceRectCopy.set(sourceRect)
                    sourceRectCopy.right = width
                    targetRectCopy.right = sourceRectCopy.width()
                    canvas.drawBitmap(this, sourceRectCopy, targetRectCopy, paint)

                    splitPos = targetRectCopy.right

                    targetRectCopy.set(targetTarget)
                    sourceRectCopy.set(sourceRect)
                    sourceRectCopy.left = 0
                    sourceRectCopy.right = sourceRect.right - width
                    targetRectCopy.left = splitPos
                    canvas.drawBitmap(this, sourceRectCopy, targetRectCopy, paint)
                } else {
                    canvas.drawBitmap(this, sourceRect, targetTarget, paint)
                }
            }
            // Each scrolling draw moves the offset one pixel and requests another frame, on top of
            // scrollRunnable's own increments.
            scrollIndex += 1
            postInvalidate()
        } else {
            bm?.apply {
                sourceRect.top = 0
                sourceRect.bottom = dp2px(8)
                // Example: bitmap width 200 at progress 40 takes source columns 0..80, which are
                // stretched into the target.
                sourceRect.right = (width * progress / 100.0f).toInt()
                canvas.drawBitmap(this, sourceRect, targetTarget, paint)
            }
        }
    }

    private val backgrouDrawable: Drawable
    private var foregroundImage1: Bitmap? = null
    private var foregroundImage2: Bitmap? = null
    private var indicatorImage: Bitmap? = null
    private val targetW = dp2px(16)
    private val targetH = dp2px(16)

    private val indicatorTarget = Rect()
    private val targetTarget = Rect()
    private val progress1Target = Rect()
    private val progress2Target = Rect()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var progressAnimator: ValueAnimator? = null

    private var animationDuration: Long = 300 // 动画持续时间（毫秒）
    private val linearInterpolator = LinearInterpolator() // 线性插值器

    /**
     * Scratch rects reused for the split draw instead of allocating new ones during onDraw.
     */
    private var targetRectCopy = Rect()
    private var sourceRectCopy = Rect()

    private var scrollIndex = 0
    private var splitPos = 0
    private var isScrolling = true

    /**
     * Bound to the main looper so scrollRunnable can call invalidate directly.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // When isScrolling is false the runnable no longer reposts itself, which ends the
            // loop.
            if (isScrolling) {
                // Update the scroll index and redraw
                scrollIndex++
                invalidate()

                // Post the action again to keep looping
                handler.postDelayed(this, 16) // Roughly 60fps
            }
        }
    }

    init {
        // The non-null assertion makes construction throw if the background drawable cannot be
        // loaded.
        val frameAnim = ContextCompat.getDrawable(context, R.drawable.bg_ota_progress)!!
        backgrouDrawable = frameAnim
        foregroundImage1 =
            BitmapFactory.decodeResource(resources, R.drawable.bg_ota_progress_1)
        foregroundImage2 =
            BitmapFactory.decodeResource(resources, R.drawable.bg_ota_progress_2)
        indicatorImage =
            BitmapFactory.decodeResource(resources, R.drawable.ic_ota_progress_indicator)

        // The scroll loop starts at construction, before the view is attached.
        handler.post(scrollRunnable)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The background fills the band from 4dp to 12dp across the full measured width.
        backgrouDrawable.setBounds(0, dp2px(4), measuredWidth, dp2px(12))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgrouDrawable.draw(canvas)

        // Fill width in pixels; for example, width 300 at progress 50 gives 150.
        val barWidth = (width * progress / 100.0f).toInt()

        targetTarget.top = dp2px(4)
        targetTarget.bottom = dp2px(14)
        targetTarget.right = barWidth

        drawBitMapWithTarget(foregroundImage1, progress1Target, canvas)
        drawBitMapWithTarget(foregroundImage2, progress2Target, canvas, true)

        indicatorImage?.let {
            // Centers the indicator on the fill edge, then clamps it to stay inside the view. For
            // example, with targetW of 16 px at progress 0, left -8 becomes 0 and right 8 becomes
            // 16.
            val startIndicatorLeft = barWidth - targetW / 2
            indicatorTarget.left = startIndicatorLeft.coerceIn(0, width - targetW)
            indicatorTarget.right =
                (startIndicatorLeft + targetW).coerceIn(targetW, width)
            // Top is never set, so it stays 0 and the indicator occupies the top targetH pixels.
            indicatorTarget.bottom = targetH
            canvas.drawBitmap(it, null, indicatorTarget, paint)
        }
    }


    private var progress: Int = 0

    fun getProgress(): Int {
        return progress
    }

    /**
     * Clamps the target to 0..100. A decrease cancels any running animation and takes effect
     * immediately, an increase animates from the current value, and an equal value does nothing.
     */
    fun setProgress(newProgress: Int, step: Int = 1) {
        val targetProgress = newProgress.coerceIn(0, 100)
        val currentProgress = progress
        if (currentProgress > targetProgress) {
            progressAnimator?.cancel()
            progress = targetProgress
            invalidate()
        } else if (currentProgress != targetProgress) {
            startProgressAnimation(targetProgress)
        }
    }

    /**
     * Zeroes progress without animating and removes any pending scrollRunnable post.
     */
    fun reset(totalStep: Int = 1) {
        progress = 0
        handler.removeCallbacks(scrollRunnable)
        invalidate()
    }

    /**
     * Animates the integer progress from its current value to the target over animationDuration,
     * redrawing on each frame. Both the end and cancel callbacks clear progressAnimator, so a
     * later call sees no running animation.
     */
    private fun startProgressAnimation(targetProgress: Int) {
        progressAnimator?.cancel() // 取消之前的动画

        progressAnimator = ValueAnimator.ofInt(progress, targetProgress).apply {
            duration = animationDuration
            interpolator = linearInterpolator
            addUpdateListener { animator ->
                progress = animator.animatedValue as Int
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    progressAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    progressAnimator = null
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Stops the scroll loop and any running animation so that no callbacks run after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isScrolling = false
        handler.removeCallbacks(scrollRunnable)
        progressAnimator?.cancel()
        progressAnimator = null
    }
}
