/*
 * Draws a ring-shaped progress indicator: a full background circle in one color, then an arc whose
 * sweep is currentProgress/maxProgress of 360 degrees, painted with a sweep gradient from
 * startColor to endColor. Progress can be set directly, animated to a value, or driven by a
 * decelerating "fake" animation. Each of these writes currentProgress and then calls
 * updateProgressSweepAngle, which recomputes the sweep and calls invalidate so onDraw repaints.
 * onSizeChanged computes the center, radius and arc bounds that both drawing methods read.
 * Detaching from the window stops the fake animation.
 */
package com.quameza.boosterpilot.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.quameza.boosterpilot.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 支持起始角度和SweepGradient渐变的圆形进度条
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Stroke width in pixels; it is also subtracted from the smaller side when the radius is
     * computed, so the stroke stays inside the view.
     */
    private var circleWidth = 20f
    /**
     * Degrees, clockwise from the 3 o'clock direction as Canvas.drawArc measures them; -90 starts
     * the arc at 12 o'clock.
     */
    private var startAngle = -90f

    private var startColor = Color.BLUE
    private var endColor = Color.GREEN
    private var backgroundColor = Color.LTGRAY

    private var maxProgress = 100

    private var currentProgress = 0

    /**
     * Derived only from currentProgress and maxProgress; onDraw reads this value, never the
     * progress integers.
     */
    private var progressSweepAngle = 0f

    /**
     * Zero until onSizeChanged or setCircleWidth sets it.
     */
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    /**
     * Shared by both drawing methods, which each reset style, width and color or shader before
     * they draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()

    /**
     * Only one value animation is kept; setProgressWithAnimation cancels the previous one before
     * starting a new one.
     */
    private var progressAnimator: ValueAnimator? = null

    // 用于模拟进度的动画与状态
    private var fakeProgressAnimator: ValueAnimator? = null
    private var isFakeProgressRunning: Boolean = false
    private var fakeProgressTarget: Int = 0

    /**
     * When the XML omits them, maxProgress defaults to 1000 and currentProgress to 100, so an
     * unconfigured bar starts at 10%, a 36 degree sweep.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar).apply {
            circleWidth = getDimension(R.styleable.CircleProgressBar_circleWidth, circleWidth)
            startAngle = getFloat(R.styleable.CircleProgressBar_startAngle, -90f)
            startColor = getColor(R.styleable.CircleProgressBar_circleStartColor, startColor)
            endColor = getColor(R.styleable.CircleProgressBar_circleEndColor, endColor)
            backgroundColor = getColor(R.styleable.CircleProgressBar_backgroundColor, backgroundColor)
            maxProgress = getInt(R.styleable.CircleProgressBar_maxProgress, 1000)
            currentProgress = getInt(R.styleable.CircleProgressBar_currentProgress, 100)

            // The TypedArray is released here, so every attribute must be read before this call.
            recycle()
        }

        updateProgressSweepAngle()
    }

    override fun onDetachedFromWindow() {
        // 解除窗口时停止模拟进度动画
        super.onDetachedFromWindow()
        // Cancelling the fake animator keeps its update listener from writing progress after the
        // view is detached.
        stopFakeProgress()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The background goes first so the progress arc paints over it.
        drawBackgroundCircle(canvas)
        drawProgressCircle(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w / 2f
        centerY = h / 2f

        // Example: a 200x300 view with width 20 gives radius (200-20)/2 = 90, so the stroke's
        // outer edge at 100 touches the shorter sides.
        radius = (min(w, h) - circleWidth) / 2f

        rectF.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }

    fun getProgress(): Int = currentProgress

    private fun drawBackgroundCircle(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = circleWidth
            color = backgroundColor
            strokeCap = Paint.Cap.ROUND
        }

        // drawProgressCircle always clears the shader after drawing the arc, so this circle comes
        // out in the plain background color.
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    private fun drawProgressCircle(canvas: Canvas) {
        // Zero progress draws only the background ring.
        if (progressSweepAngle <= 0f) return

        val colors: IntArray
        val positions: FloatArray
        val sweepRatio = progressSweepAngle / 360f

        if (progressSweepAngle >= 360f) {
            // 进度为 100%，直接使用终点颜色填充
            colors = intArrayOf(endColor, endColor)
            positions = floatArrayOf(0f, 1f)
        } else {
            // 定义紧凑的颜色阶梯和分布位置
            val endGradientRatio = 0.02f // 定义在总进度 2% 处过渡完成

            // colors: [起点色, 起点色, 终点色]
            // positions: [0.0, 0.02, 当前进度比例]
            colors = intArrayOf(startColor, startColor, endColor)
            // Positions are fractions of a whole turn from the shader's zero angle. The color
            // holds startColor for the first 2% (7.2 degrees), then blends to endColor at the
            // arc's end; at 25% progress the blend runs from 0.02 to 0.25.
            positions = floatArrayOf(0f, endGradientRatio, sweepRatio)
        }

        val shader = SweepGradient(
            centerX,
            centerY,
            colors,
            positions
        )

        // 应用旋转矩阵（用于设置弧度的起始角度）
        val matrix = Matrix().apply {
            // SweepGradient starts at 3 o'clock; rotating it by startAngle about the center puts
            // its zero position where the arc begins, so the colors follow the arc.
            setRotate(startAngle, centerX, centerY)
        }
        shader.setLocalMatrix(matrix)

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = circleWidth
            this.shader = shader
            strokeCap = Paint.Cap.ROUND
        }

        // With useCenter false only the stroke is drawn; the ROUND cap rounds both ends of the
        // arc.
        canvas.drawArc(rectF, startAngle, progressSweepAngle, false, paint)
        // 在渐变起点绘制半圆帽
        paint.apply {
            // The round cap at the arc's start reaches slightly behind the gradient's zero angle,
            // where the shader shows the color at position 1, which is endColor. The filled
            // startColor half disc drawn below paints over that part.
            style = Paint.Style.FILL
            color = startColor
            this.shader = null
        }
        val startRad = Math.toRadians(startAngle.toDouble())

        // Point on the ring's centerline at startAngle; with the canvas y axis pointing down, cos
        // and sin give the same clockwise direction as drawArc.
        val startCapX = centerX + radius * cos(startRad).toFloat()
        val startCapY = centerY + radius * sin(startRad).toFloat()

        // 半圆帽半径为 circleWidth/2，确保圆帽的直径等于进度条宽度
        val halfWidth = circleWidth / 2f
        // A full circle is drawn in endColor only and has no start cap to cover.
        if (progressSweepAngle < 360f){
            // The half disc spans 90 to 270 degrees, which is the left half of a disc of diameter
            // circleWidth centered on the start point; at the default -90 start, that is the side
            // behind the arc's beginning.
            canvas.drawArc(
                RectF(startCapX - halfWidth, startCapY - halfWidth, startCapX + halfWidth, startCapY + halfWidth),
                90f, 180f, true, paint
            )
        }
    }

    /**
     * Clamps the value to 0..maxProgress and redraws without animation. If a fake animation is
     * running, its listeners are removed and it is cancelled, so it can no longer overwrite this
     * value.
     */
    fun setProgress(progress: Int) {
        currentProgress = progress.coerceIn(0, maxProgress)
        updateProgressSweepAngle()
        if (isFakeProgressRunning) {
            // 如果正在模拟进度，手动变更进度时同步更新目标值
            fakeProgressTarget = currentProgress
            fakeProgressAnimator?.removeAllUpdateListeners()
            fakeProgressAnimator?.cancel()
        }
    }

    fun setProgressWithAnimation(
        progress: Int,
        duration: Long = 300,
        onProgress: (Int) -> Unit = {}
    ) {
        // Cancelling first keeps the old animator's listener from writing progress alongside the
        // new one.
        progressAnimator?.cancel()
        progressAnimator = null

        val endProgress = progress.coerceIn(0, maxProgress)
        val startProgress = currentProgress

        // When progress is already at the target, nothing animates and onProgress is never called.
        if (startProgress == endProgress) return

        progressAnimator = ValueAnimator.ofInt(startProgress, endProgress).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()

            // onProgress receives each intermediate value before the sweep is recomputed for it.
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                currentProgress = value
                onProgress(value)
                updateProgressSweepAngle()
            }
            start()
        }
    }


    fun setStartAngle(angle: Float) {
        startAngle = angle
        invalidate()
    }

    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        invalidate()
    }

    /**
     * Uses the same formula as onSizeChanged, with the current size and the existing center.
     */
    fun setCircleWidth(width: Float) {
        circleWidth = width
        radius = (min(this.width.toFloat(), height.toFloat()) - circleWidth) / 2f
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        invalidate()
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    /**
     * currentProgress is not clamped here, so a max below it gives a sweep of 360 or more. For
     * example, 150 of 100 gives 540, which draws as a full endColor circle.
     */
    fun setMaxProgress(max: Int) {
        maxProgress = max
        updateProgressSweepAngle()
    }

    private fun updateProgressSweepAngle() {
        // Float division, for example 250 of 1000 gives 0.25, which is 90 degrees.
        val progressRatio = currentProgress.toFloat() / maxProgress
        progressSweepAngle = 360f * progressRatio
        invalidate()
    }

    /**
     * 启动模拟进度动画。
     * 每次调用都会从当前 progress 继续，平滑减速到目标值，不会跳变。
     */
    fun startFakeProgress(targetProgress: Int, duration: Long) {
        // 先停掉之前的模拟，但不清空当前进度
        stopFakeProgress()

        // Starts from the progress already shown, so a restart continues from there without a
        // jump.
        val start = currentProgress
        val target = targetProgress.coerceIn(0, maxProgress)
        fakeProgressTarget = target
        isFakeProgressRunning = true

        val animator = ValueAnimator.ofInt(start, target).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                currentProgress = value
                updateProgressSweepAngle()
            }
        }
        animator.start()
        fakeProgressAnimator = animator
    }

    /**
     * 停止模拟进度动画。
     * 调用后进度条不再自动前进。
     */
    fun stopFakeProgress() {
        // Clearing the flag first means a later setProgress no longer touches the fake animator.
        isFakeProgressRunning = false
        fakeProgressAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        fakeProgressAnimator = null
    }
}
