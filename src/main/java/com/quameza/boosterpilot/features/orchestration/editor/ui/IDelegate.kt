/*
 * Callback contract through which the frame editor view reports dragging, selection, mode changes,
 * swaps and playback position, and from which it asks for frame bitmaps.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

import android.graphics.Bitmap

import com.quameza.boosterpilot.features.orchestration.editor.FrameInfo

/** 对应在对象的回调代理 */
interface IDelegate {

    /** 泳道拖动开始回调 */
    fun onDragbegin(index: Int)

    /** 泳道拖动中回调 */
    fun onDragging(index: Int, draggedWidth: Int)

    /** 泳道拖动结束回调 */
    fun onDragFinish(index: Int)

    /** 泳道选中状态变更回调 */
    fun onFrameSelected(hasSelected: Boolean, frameInfo: FrameInfo? = null)

    /**
     * 切换当前模式
     *
     * @param state 当前模式状态值
     */
    fun onInteractiveModeChanged(state: InteractiveMode)

    /**
     * Returns a bitmap for frameInfo within the given left and right index range. The result may
     * be null, and callers must handle that.
     */
    fun getBitmap(frameInfo: FrameInfo, indexRangeLeft: Int, indexRangeRight: Int): Bitmap?

    fun onSwap(source: Int, target: Int)

    /**
     * 通知外界当前帧位置
     */
    fun onPlaying(pose: Array<Int>, fromUser: Boolean = false)
}
