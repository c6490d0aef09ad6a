/*
 * A click listener base that passes a click to onDebouncedClick only when at least debounceTime ms
 * (500 by default) have passed since the last click it passed on.
 */
package com.quameza.boosterpilot.utils

import android.view.View

/**
 * 防止快速点击产生多个点击事件
 */
abstract class DebounceClickListener(private val debounceTime: Long = 500) : View.OnClickListener {

    // 记录上次点击时间
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // 如果两次点击时间间隔不小于设定的防抖时间，则执行点击逻辑
        if (currentTime - lastClickTime >= debounceTime) {
            lastClickTime = currentTime
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
