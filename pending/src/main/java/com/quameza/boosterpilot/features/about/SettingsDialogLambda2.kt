/*
 * A one-argument function over two long states whose expected argument depends on classId. Id 0
 * takes a Context and returns the result of settingsDialogContext; any other id takes a
 * RecyclerTimeRangePicker and returns the result of settingsDialogPicker.
 */
package com.quameza.boosterpilot.features.about

import android.content.Context

import androidx.compose.runtime.MutableLongState

import com.quameza.boosterpilot.ui.component.RecyclerTimeRangePicker

/**
 * 时间选择器视图的创建 (classId 0) 与更新 (其他)。
 */
internal class SettingsDialogLambda2(
    val startState: MutableLongState,
    val endState: MutableLongState,
    val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // A null or mismatched p1 makes the cast throw.
            0 -> settingsDialogContext(startState, endState, p1 as Context)
            else -> settingsDialogPicker(startState, endState, p1 as RecyclerTimeRangePicker)
        }
    }
}
