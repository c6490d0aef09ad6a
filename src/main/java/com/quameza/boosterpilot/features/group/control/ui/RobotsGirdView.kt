/*
 * Places up to ten equally sized cells, such as robot tiles, in one or two horizontally centred
 * rows. onMeasure takes the offered size and records the largest child's width and height.
 * onLayout then picks a row split from the child count and steps through the cells by that size
 * plus the spacing. Children past the tenth are neither measured nor placed.
 */
package com.quameza.boosterpilot.features.group.control.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.quameza.boosterpilot.R
import kotlin.math.max

class RobotsGirdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Largest size of any non-gone child from the last measure pass; onLayout uses it as the cell
     * stride, so measuring must come first.
     */
    private var maxChildWidth = 0
    private var maxChildHeight = 0
    /**
     * Gap in pixels between cells, read only by onLayout.
     */
    private var horizontalSpacing = 20
    private var verticalSpacing = 20

    companion object {
        private const val MAX_COLUMNS = 5
        private const val MAX_ROWS = 2
        private const val MAX_VIEWS = 10
    }

    /**
     * For counts 1 to 10, firstRowCount plus secondRowCount equals the child count, and the first
     * row is never shorter than the second.
     */
    data class LayoutConfiguration(
        val rows: Int,
        val maxInRow: Int,
        val firstRowCount: Int,
        val secondRowCount: Int
    )

    /**
     * Up to four children share one row; from five on two rows are used, e.g. 7 gives 4 then 3 and
     * 8 gives 5 then 3.
     */
    private fun getLayoutConfiguration(childCount: Int): LayoutConfiguration {
        return when (childCount) {
            1, 2, 3, 4 -> LayoutConfiguration(
                rows = 1,
                maxInRow = childCount,
                firstRowCount = childCount,
                secondRowCount = 0
            )

            5 -> LayoutConfiguration(
                rows = 2,
                maxInRow = 3,
                firstRowCount = 3,
                secondRowCount = 2
            )

            6 -> LayoutConfiguration(
                rows = 2,
                maxInRow = 4,
                firstRowCount = 4,
                secondRowCount = 2
            )

            7 -> LayoutConfiguration(
                rows = 2,
                maxInRow = 4,
                firstRowCount = 4,
                secondRowCount = 3
            )

            8 -> LayoutConfiguration(
                rows = 2,
                maxInRow = 5,
                firstRowCount = 5,
                secondRowCount = 3
            )

            9 -> LayoutConfiguration(
                rows = 2,
                maxInRow = 5,
                firstRowCount = 5,
                secondRowCount = 4
            )

            10 -> LayoutConfiguration(
                rows = 2,
                maxInRow = 5,
                firstRowCount = 5,
                secondRowCount = 5
            )

            else -> LayoutConfiguration(
                rows = 2,
                maxInRow = 5,
                firstRowCount = 5,
                secondRowCount = 5
            )
        }
    }

    /**
     * Gives every tile the same fixed size from dimension resources so the cells line up.
     */
    fun addViewWithFixSize(view: View) {
        addView(
            view,
            LayoutParams(
                resources.getDimensionPixelSize(R.dimen.d_80dp),
                resources.getDimensionPixelSize(R.dimen.d_98dp)
            )
        )
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    /**
     * These plain params fail checkLayoutParams, so a child added without params gets rewrapped
     * through generateLayoutParams(p).
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = this.childCount.takeIf { it <= MAX_VIEWS } ?: MAX_VIEWS
        if (childCount == 0) return

        val config = getLayoutConfiguration(childCount)
        val contentWidth = r - l - paddingLeft - paddingRight
        val contentHeight = b - t - paddingTop - paddingBottom

        var currentIndex = 0

        for (row in 0 until config.rows) {
            val itemsInRow: Int
            var x: Int
            val y: Int

            if (row == 0) {
                itemsInRow = config.firstRowCount
                // Single-row example: a content height of 300 and a cell height of 98 give y =
                // paddingTop + 101.
                y = if (config.rows == 1) {
                    // 单行居中
                    paddingTop + (contentHeight - maxChildHeight) / 2
                } else {
                    // 双行从上开始
                    paddingTop + row * (maxChildHeight + verticalSpacing)
                }
            } else {
                itemsInRow = config.secondRowCount
                y = paddingTop + row * (maxChildHeight + verticalSpacing)
            }

            // 计算水平居中位置
            val rowWidth = itemsInRow * maxChildWidth + (itemsInRow - 1) * horizontalSpacing
            // Example: seven 80-pixel children with 20-pixel spacing in 500 pixels of content give
            // a first row of 4 that is 380 wide and starts 60 in, and a second row of 3 that is
            // 280 wide and starts 110 in.
            x = paddingLeft + (contentWidth - rowWidth) / 2

            for (col in 0 until itemsInRow) {
                if (currentIndex >= childCount) return

                val child = getChildAt(currentIndex)
                // A gone child is skipped but still uses up its cell, since the index advances
                // regardless.
                if (child.visibility != GONE) {
                    // A child smaller than the largest one keeps its own size and sits at the left
                    // and top of its cell.
                    val cellLeft = x + col * (maxChildWidth + horizontalSpacing)
                    child.layout(
                        cellLeft, y, cellLeft + child.measuredWidth, y + child.measuredHeight
                    )
                }
                currentIndex++
            }
        }
    }

    /**
     * Takes the spec sizes whatever the mode, so wrap_content fills the offered space.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        val childCount = this.childCount.takeIf { it <= MAX_VIEWS } ?: MAX_VIEWS
        // Reset on each pass so the cells shrink when children get smaller or are removed.
        maxChildWidth = 0
        maxChildHeight = 0
        // 计算最大子项尺寸
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                maxChildWidth = max(maxChildWidth, child.measuredWidth)
                maxChildHeight = max(maxChildHeight, child.measuredHeight)
            }
        }
    }

    // 自定义LayoutParams
    class LayoutParams : ViewGroup.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }

    // 公开设置间距的方法
    fun setSpacing(horizontal: Int, vertical: Int) {
        // Values are pixels; requestLayout is needed because only onLayout reads them.
        horizontalSpacing = horizontal
        verticalSpacing = vertical
        requestLayout()
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }


}
