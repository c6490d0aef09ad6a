/*
 * Overlays a vertical gradient on the bottom part of a FrameLayout after its children are drawn,
 * so they fade toward white at the bottom edge. The fadeHeight fraction is read once from XML.
 * onSizeChanged turns it into a pixel band and a shader, and dispatchDraw paints that band over
 * the children. Until a non-zero size arrives, the band runs from 0 to 0, so nothing is painted.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quameza.boosterpilot.R

/**
 * 高级FrameLayout - 支持底部渐变效果和自定义高度
 */
class AdvancedFadeBottomFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * SCREEN mode blends source and destination as src + dst − src·dst. Transparent pixels leave
     * the children unchanged, while white ones turn them white.
     */
    private val gradientPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
    }
    
    private val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    
    // 底部渐变高度比例 (0.0 - 1.0)
    private var fadeHeight = 0.3f
    
    // 渐变参数
    private val gradientColors = intArrayOf(Color.TRANSPARENT, Color.WHITE)
    private val gradientPositions = floatArrayOf(0f, 1f)
    
    // 当前渐变区域
    private var currentGradient: LinearGradient? = null
    /**
     * Both stay 0 until the first non-zero size, which makes the drawn rectangle empty.
     */
    private var currentStartY = 0f
    private var currentEndY = 0f
    
    init {
        // Turns off the skip-drawing flag that FrameLayout sets by default.
        setWillNotDraw(false)
        setupAttributes(context, attrs)
    }
    
    private fun setupAttributes(context: Context, attrs: AttributeSet?) {
        // If no attributes are set, the getter falls back to the default below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FadeBottomFrameLayout)
        
        // 获取xml属性，如果未设置则使用默认值
        fadeHeight = typedArray.getFloat(R.styleable.FadeBottomFrameLayout_fadeHeight, 0.3f)
        
        typedArray.recycle()
    }
    
    private fun updateGradient(width: Int, height: Int) {
        // For example, with height 1000 and fadeHeight 0.3 the band starts at 700 and ends at
        // 1000. A fadeHeight of 1 starts the band at the top.
        val fadeStartY = height * (1f - fadeHeight)
        currentStartY = fadeStartY
        currentEndY = height.toFloat()
        
        currentGradient = LinearGradient(
            0f, fadeStartY,
            0f, height.toFloat(),
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        
        // The paint keeps this shader, and dispatchDraw reads it from the paint rather than from
        // currentGradient.
        gradientPaint.shader = currentGradient
    }
    
    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the gradient lands on top of them.
        super.dispatchDraw(canvas)
        
        // 绘制渐变区域
        canvas.drawRect(
            0f, currentStartY, 
            width.toFloat(), currentEndY, 
            gradientPaint
        )
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentGradient = null
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height keeps the last band.
        if (w > 0 && h > 0) {
            updateGradient(w, h)
        }
    }
}
