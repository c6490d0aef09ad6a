/*
 * Draws a horizontal slider with a prefix label on the left, a value readout on the right, a thumb
 * bitmap and, when the range spans zero, a zero tick. The position is kept as an integer progress
 * in 0..1000 and mapped linearly onto minValue..maxValue, which setup supplies along with the
 * ProgressBarsManager. A drag runs from onTouchEvent into handleTouch, which turns x into
 * progress, moves a value popup and tells the manager when the whole-number value changes.
 * onValueUpdate runs the other way, from a value pushed by the manager back to progress. setup
 * must run before any touch, because manager is lateinit.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.PopupWindow

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.OrchPopupJointsBinding
import com.quameza.boosterpilot.features.orchestration.editor.IBarsListener
import com.quameza.boosterpilot.features.orchestration.editor.ProgressBarsManager
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.dp2pxFloat

import kotlin.math.round

/**
 * Implements IBarsListener so the manager can push values through onValueUpdate and read the XML
 * index through getInitedIndex.
 */
@SuppressLint("ClickableViewAccessibility")
class ImageProgressBar : View, IBarsListener {

    private var isDragging = false
    /**
     * setProgress keeps it in 0..maxProgress. For example, 500 with min -10 and max 10 stands for
     * the value 0.
     */
    private var progress = 0  // 当前进度（0~1000对应范围）
    private lateinit var selectedProgressImage: Bitmap
    private lateinit var unselectedProgressImage: Bitmap
    private val selectedColor = Color.WHITE
    /**
     * Line and text colours used while not dragging. updateColor swaps them to white when dragging
     * starts.
     */
    private val unselectedColor = context.getColor(R.color.gray_opacity_20)
    private val unselectedTextColor = context.getColor(R.color.white)
    private val linePaint = Paint()
    private val textPaint = TextPaint()
    private val maxProgress = 1000 // 最大进度范围

    // 进度条的测量值
    private val scaleCount = 13
    private val scaleBarWidth = dp2pxFloat(1f) // 每个竖线 1dp 宽
    private val scaleBarHeight = dp2pxFloat(2f) // 每个竖线 2dp 高
    private val progressBarHeight = dp2pxFloat(1f)
    private val progressBarWidth = dp2pxFloat(102f)
    private val progressBarTop = dp2pxFloat(16f)
    private val textAreaWidth = dp2pxFloat(40f)
    private val textToProgressGap = dp2pxFloat(2f)
    /**
     * The layout from the left is a 40dp label area, a 2dp gap, the 102dp bar, a 2dp gap and a
     * 40dp value area, 186dp in all.
     */
    private val progressBarStart = textAreaWidth + textToProgressGap
    private val tailTextStart = progressBarStart + progressBarWidth + textToProgressGap
    private val textMarginTop = dp2pxFloat(18f)

    fun handleTouch(event: MotionEvent) {
        // The touch is clamped to the bar and made relative to its start, so it lies in
        // 0..progressBarWidth. A touch over the left label area counts as 0.
        val touchPos = event.x.coerceIn(progressBarStart, progressBarStart + progressBarWidth) -  progressBarStart
        when (event.action) {
            ACTION_DOWN -> popupWindow.showAsDropDown(this, touchXToPopupXOff(touchPos), getPopupDrawYPos())
            // Repositions the open popup. The -1 width and height tell PopupWindow.update to keep
            // its current size.
            ACTION_MOVE -> {
                val x = touchXToPopupXOff(touchPos)
                val y = getPopupDrawYPos()
                popupWindow.update(this, x, y, -1, -1)
            }
        }
        // For example, a touch at the middle of the bar gives 0.5 * 1000 = 500.
        setProgress((touchPos / progressBarWidth * maxProgress).coerceIn(0f, maxProgress.toFloat()).rint())  // 设置当前进度
        popBinding.valueText.text = getCurrentValueString()
        // toInt truncates toward zero, so -3.7 becomes -3. The manager is told only when this
        // whole number changes, not on every pixel of the drag.
        val currentValueA = getValueFloat().toInt()
        if (currentValue != currentValueA) {
            currentValue = currentValueA
            manager.notifyUpdate(index, currentValueA)
        }
    }

    /**
     * Null at start, so the first handleTouch always notifies the manager. onValueUpdate also
     * writes it, so a drag that lands on a value pushed in from outside does not echo it back.
     */
    private var currentValue: Int? = null

    /**
     * Both constructors call this. It decodes the two thumb bitmaps, reads prefixText and index
     * from XML attributes and builds the popup.
     */
    @SuppressLint("ClickableViewAccessibility", "Recycle")
    private fun init(context: Context, attrs: AttributeSet) {
        // 加载进度图片
        selectedProgressImage = BitmapFactory.decodeResource(context.resources, R.drawable.ic_orch_seekbar_selected)
        unselectedProgressImage =BitmapFactory.decodeResource(context.resources, R.drawable.ic_orch_seekbar_unselected)

        // 设置画笔样式
        linePaint.color = Color.WHITE
        linePaint.style = Paint.Style.FILL
        textPaint.color = Color.WHITE
        textPaint.textSize = dp2pxFloat(10F)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressBar, 0, 0)
        prefixText = typedArray.getString(R.styleable.ImageProgressBar_prefixText).toString()
        index = typedArray.getInt(R.styleable.ImageProgressBar_index, -1)
        typedArray.recycle()

        val tooltip = BitmapFactory.decodeResource(context.resources, R.drawable.ic_orch_editor_popup)
        val root =  OrchPopupJointsBinding.inflate(LayoutInflater.from(context))
        popBinding = root
        popBinding.valueText.paint.isFakeBoldText = true

        // The tooltip bitmap is decoded only for its size: the popup is as tall as it and 5dp
        // wider. The third argument makes the popup focusable.
        popupWindow = PopupWindow(popBinding.root, tooltip.width + dp2px(5), tooltip.height, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private lateinit var popBinding: OrchPopupJointsBinding
    private lateinit var popupWindow: PopupWindow

    /**
     * Gives the showAsDropDown x offset: the touch position plus 13% of the popup width. For
     * example, a 100px popup at touchPos 50 gives 63.
     */
    private fun touchXToPopupXOff(touchPos: Float): Int {
        return (popupWindow.width * 0.13f + touchPos).toInt()
    }

    /**
     * showAsDropDown measures from the anchor's bottom, so lifting by view height plus popup
     * height puts the popup just above the view, 4dp higher still. For example, a 40px view, 60px
     * popup and 8px padding give -108.
     */
    private fun getPopupDrawYPos(): Int {
        val fixPadding = dp2px(4)
        return -(this.height + popupWindow.height) - fixPadding
    }

    /**
     * The conditions together mean min < 0 < max. For example, min -10 and max 30 give 10/40, a
     * tick a quarter of the way along the bar.
     */
    private fun getZeroScaleX(): Float? {
        if (0 in (minValue..maxValue) && minValue != 0 && maxValue != 0 && minValue < maxValue) {  // 取值范围需要满足零刻度
            val countBefore = 0 - minValue
            val range = maxValue - minValue
            return progressBarStart + progressBarWidth * (countBefore.toFloat() / range)
        }
        return null
    }

    private fun drawProgressBackground(canvas: Canvas) {
        // 进度条的背景线
        val lineY = progressBarTop
        // 计算进度条背景的位置
        val startX = progressBarStart
        val endX = startX + progressBarWidth
        // 绘制进度条背景
        canvas.drawRect(startX, lineY, endX, lineY + progressBarHeight, linePaint)
    }

    private fun drawProgressImage(canvas: Canvas) {
        val startX = progressBarStart
        val endX = startX + progressBarWidth
        val currentX = startX + (progress * (endX - startX)) / maxProgress
        val bitmap = if (isDragging) selectedProgressImage else unselectedProgressImage
        // Shifts the bitmap a third of its width left of the progress point. The vertical position
        // uses integer division before converting to float.
        canvas.drawBitmap(bitmap, currentX - bitmap.width / 3f, (height / 2 - bitmap.height / 3).toFloat(), null)
    }

    private fun drawScale(canvas: Canvas) {
        val zeroScaleX : Float? = getZeroScaleX()
        zeroScaleX?.let {
            canvas.drawRect(it - scaleBarWidth / 2, progressBarTop - scaleBarHeight, it + scaleBarWidth / 2, progressBarTop, linePaint)
        }
        
    }

    private lateinit var prefixText: String
    var index : Int = -1

    /**
     * Linear mapping. For example, progress 250 with min -10 and max 30 gives 0.25 * 40 - 10 = 0.
     */
    private fun getValueFloat(): Float {
        val range = (maxValue - minValue).toFloat()
        return (progress.toFloat() / maxProgress) * range + minValue
    }

    private fun getCurrentValueString(): String {
        // v / 10 * 10 is v again, so this is round(v) / 10: 23.4 becomes 2.3. A result such as
        // round(-0.4) / 10 is -0.0, which equals 0f, so it is replaced by 0f to avoid printing
        // "-0.0".
        val value = round(getValueFloat() / 10.0F * 10.0F) / 10.0f
        return context.getString(R.string.orch_degree_format_string, String.format("%.1f", if (value == 0f) 0f else value))
    }

    var minValue = -1
    var maxValue = -1

    /**
     * Clamps the pushed value into range and stores it as currentValue. For example, 5 with min
     * -10 and max 30 gives 15 * 1000 / 40 = 375.
     */
    override fun onValueUpdate(value: Int) {
        val adjustValue = value.coerceIn(minValue, maxValue)
        currentValue = adjustValue
        val range = maxValue - minValue
        setProgress(((adjustValue - minValue) * maxProgress.toFloat() / range).rint())
    }

    /**
     * Compares before clamping, then stores the clamped value. It redraws only when the progress
     * actually changes.
     */
    fun setProgress(newProgress: Int) {
        if (progress == newProgress) return
        progress = newProgress.coerceIn(0, maxProgress)
        invalidate()
    }

    private fun drawText(canvas: Canvas) {
        val valueWhenEmpty = prefixText
        textPaint.textAlign = Paint.Align.LEFT
        // The label starts at x 0. The value below is right-aligned so it ends at the far edge of
        // the right text area. The alignment is reset to LEFT afterwards so later draws are not
        // affected.
        canvas.drawText(valueWhenEmpty, 0f, textMarginTop, textPaint)
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(getCurrentValueString(), tailTextStart + textAreaWidth, textMarginTop, textPaint)
        textPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * Runs on every draw, so colours follow isDragging. This is why release calls postInvalidate
     * to restore the idle look.
     */
    private fun updateColor() {
        textPaint.color = if (isDragging) selectedColor else unselectedTextColor
        textPaint.isFakeBoldText = isDragging
        linePaint.color = if (isDragging) selectedColor else unselectedColor
    }

    /**
     * The thumb is drawn last so it sits over the bar. The zero tick rises scaleBarHeight above
     * the bar's top edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateColor()
        drawText(canvas)
        drawScale(canvas)
        drawProgressBackground(canvas)
        drawProgressImage(canvas)
    }

    /**
     * A press does not call handleTouch directly; it hands it to manager.onProgressBarClick.
     * Handled actions return true so the rest of the gesture keeps arriving here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            ACTION_DOWN -> {
                isDragging = true
                manager.onProgressBarClick { handleTouch(event) }
            }
            ACTION_MOVE -> if (isDragging) handleTouch(event)
            ACTION_UP, ACTION_CANCEL -> {
                isDragging = false
                postInvalidate()
                popupWindow.dismiss()
                manager.onActionUp()
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    private lateinit var manager: ProgressBarsManager

    /**
     * Must be called before the first touch, since manager is lateinit. minValue and maxValue stay
     * -1 until then.
     */
    override fun setup(manager: ProgressBarsManager, min: Int, max: Int) {
        this.manager = manager
        this.minValue = min
        this.maxValue = max
    }

    override fun getInitedIndex(): Int = index

    /**
     * kotlin.math.round sends ties to the even integer, so 2.5f becomes 2.
     */
    private fun Float.rint() = round(this).toInt()
}
