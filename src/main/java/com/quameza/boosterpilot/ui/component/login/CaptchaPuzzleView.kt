/*
 * Draws a slide-to-match captcha: a randomly chosen drawable is rendered to a bitmap and scaled to
 * cover the view, a square hole is darkened at a random spot, and a square piece copied from under
 * the hole is drawn near the left edge. The hole position is chosen only once the view has a size;
 * a slide fraction then moves the piece sideways toward it. Resetting picks a new image and must
 * rebuild the crop transform before the next draw. onDraw reads the shared crop and hole fields
 * together, and getHolePos gives the offset at which the piece lines up with the hole.
 */
package com.quameza.boosterpilot.ui.component.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.quameza.boosterpilot.R
import kotlin.random.Random

/**
 * 验证码
 */
class CaptchaPuzzleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Read from resources on every access, so the outline provider gets the current value each
     * time it asks.
     */
    private val cornerRadiusPx: Float
        get() = resources.getDimension(R.dimen.d_8dp)

    /**
     * 固定尺寸w h
     */
    private val sourceBitmapBaseWidth: Int =
        resources.getDimension(R.dimen.d_368dp).toInt()
    /**
     * Fallback bitmap size used when a drawable reports an intrinsic width or height of 0.
     */
    private val sourceBitmapBaseHeight: Int =
        resources.getDimension(R.dimen.d_200dp).toInt()

    /**
     * 候选图片
     */
    private val sourceDrawableResIds = listOf(
        R.drawable.img_captcha_1,
        R.drawable.img_captcha_2,
        R.drawable.img_captcha_3,
        R.drawable.img_captcha_4
    )

    /**
     * 本轮随机选中的图片
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * 拼块左边距
     */
    private var pieceLeft = 0f
    /**
     * 拼块上边距
     */
    private var pieceTop = 0f
    /**
     * 拖动偏移
     */
    var pieceOffset = 0f
        /**
         * Readable from outside; only setSlideFraction and resetPuzzle change it.
         */
        private set
    /**
     * 最大拖动偏移
     */
    private var maxSlide = 1f
    /**
     * 缺口左边距
     */
    private var holeLeft = 0f
    /**
     * 缺口上边距
     */
    private var holeTop = 0f
    /**
     * 缺口尺寸
     */
    private var holeSize = 0f
    /**
     * 底图X坐标偏移
     */
    private var cropDx = 0f
    /**
     * 底图Y坐标偏移
     */
    private var cropDy = 0f
    /**
     * 底图缩放比例
     */
    private var cropScale = 1f
    /**
     * 裁剪缺口位于当前View的位置
     */
    private val holeViewRect = RectF()
    /**
     * 裁剪缺口位于Bitmap中的位置
     */
    private val srcBitmapRect = RectF()

    /**
     * 底在View中的显示
     */
    private val paintBitmap = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }
    /**
     * 缺口在View中的显示
     */
    private val paintDim = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    /**
     * 拼块在View的边线
     */
    private val paintBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.5f * resources.displayMetrics.density
        color = 0xFFFFFFFF.toInt()
    }

    init {
        pickRandomSourceBitmap()
    }

    /**
     * Does nothing until the view has a size, and each call picks a new random hole. Example with
     * width 400 and height 200: hole 60, holeLeft between 90 and 290, holeTop between 50 and 90,
     * pieceLeft 16, maxSlide 384 - 60 - 16 = 308.
     */
    private fun layoutHoleAndPiece() {
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return
        // 缺口大小
        val hole = w * 0.15f
        holeSize = hole
        // x轴随机
        val hl = (0.30f + Random.nextFloat() * 0.50f) * w - hole / 2f
        holeLeft = hl
        // y轴随机
        val ht = (0.25f + Random.nextFloat() * 0.20f) * h
        holeTop = ht
        // 拼块左边距-固定
        pieceLeft = w * 0.04f
        // The piece shares the hole's top, so only a horizontal slide is needed to line them up.
        pieceTop = ht
        // Floored at 1 so a narrow view never gives a zero or negative slide range.
        maxSlide = (w * 0.96f - holeSize - pieceLeft).coerceAtLeast(1f)
        holeViewRect.set(hl, ht, hl + hole, ht + hole)
        // Clips all drawing to a rounded rectangle covering the whole view.
        outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusPx)
            }
        }
        clipToOutline = true
    }

    /**
     * 随机选择一张图片
     */
    private fun pickRandomSourceBitmap() {
        val ids = sourceDrawableResIds
        // An empty list throws here instead of reaching Random.nextInt(0).
        if (ids.isEmpty()){
            throw NoSuchElementException("Collection is empty.")
        }
        val id = ids.elementAt(Random.nextInt(ids.size))
        // If the drawable cannot be loaded, the previous bitmap stays in place.
        val drawable = context.getDrawable(id) ?: return
        sourceBitmap = renderDrawableToBitmap(
            drawable,
            drawable.intrinsicWidth.takeIf { it != 0 } ?: sourceBitmapBaseWidth,
            drawable.intrinsicHeight.takeIf { it != 0 } ?: sourceBitmapBaseHeight
        )
    }

    private fun renderDrawableToBitmap(drawable: Drawable, outW: Int, outH: Int): Bitmap {
        val bmp = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, outW, outH)
        drawable.draw(canvas)
        return bmp
    }

    /**
     * Center-crop: the larger ratio makes the bitmap cover the view, and the offsets center the
     * overflow. A 368x200 bitmap in a 400x200 view gives a scale of about 1.087, dx 0 and dy about
     * -8.7.
     */
    private fun updateCropTransform() {
        if (width <= 0 || height <= 0) return
        val bmp = sourceBitmap ?: return
        val bw = bmp.width.toFloat()
        val bh = bmp.height.toFloat()
        val vw = width.toFloat()
        val vh = height.toFloat()
        cropScale = kotlin.math.max(vw / bw, vh / bh)
        cropDx = (vw - bw * cropScale) / 2f
        cropDy = (vh - bh * cropScale) / 2f
    }

    /**
     * With the example above this lies between 74 and 274, inside maxSlide.
     */
    fun getHolePos(): Float = holeLeft - pieceLeft

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        val bmp = sourceBitmap ?: return
        if (cropScale <= 0f) return

        canvas.save()
        canvas.translate(cropDx, cropDy)
        canvas.scale(cropScale, cropScale)
        canvas.drawBitmap(bmp, 0f, 0f, paintBitmap)
        canvas.restore()

        canvas.drawRect(holeLeft, holeTop, holeLeft + holeSize, holeTop + holeSize, paintDim)

        // Undoes the translate and scale to find the bitmap pixels under the hole, so the piece
        // shows exactly that patch.
        val hv = holeViewRect
        srcBitmapRect.set(
            (hv.left - cropDx) / cropScale,
            (hv.top - cropDy) / cropScale,
            (hv.right - cropDx) / cropScale,
            (hv.bottom - cropDy) / cropScale
        )
        // Clamped to the bitmap bounds; if clamping leaves an empty rectangle, the piece is
        // skipped.
        val srcRect = Rect(
            srcBitmapRect.left.toInt().coerceIn(0, bmp.width - 1),
            srcBitmapRect.top.toInt().coerceIn(0, bmp.height - 1),
            srcBitmapRect.right.toInt().coerceIn(1, bmp.width),
            srcBitmapRect.bottom.toInt().coerceIn(1, bmp.height)
        )
        if (srcRect.width() <= 0 || srcRect.height() <= 0) return

        // The piece matches the hole's size and is shifted right by the slide offset, then
        // outlined in white.
        val px = pieceLeft + pieceOffset
        val pieceRect = RectF(px, pieceTop, px + holeSize, pieceTop + holeSize)
        canvas.drawBitmap(bmp, srcRect, pieceRect, paintBitmap)
        canvas.drawRect(pieceRect, paintBorder)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both steps depend on the new size, so the hole moves to a new random spot on every size
        // change.
        updateCropTransform()
        layoutHoleAndPiece()
    }

    /**
     * The new bitmap must exist before the crop transform reads its size; the piece returns to the
     * start.
     */
    fun resetPuzzle() {
        pieceOffset = 0f
        pickRandomSourceBitmap()
        updateCropTransform()
        layoutHoleAndPiece()
        invalidate()
    }

    /**
     * 设置拖动进度 （0-1）
     */
    fun setSlideFraction(fraction: Float) {
        // With maxSlide 308, a fraction of 0.5 moves the piece 154 px; values outside 0..1 are
        // clamped.
        pieceOffset = (fraction.coerceIn(0f, 1f) * maxSlide)
        invalidate()
    }
}
