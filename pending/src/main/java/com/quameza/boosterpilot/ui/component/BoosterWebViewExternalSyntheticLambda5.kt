/*
 * A no-argument function that, by classId, runs BoosterWebView.printToPDFAction,
 * MessageQueueManager.processNextMessageAction or wheelPickerStateValue on the stored target and
 * returns that call's result; the target's type must match the branch.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.foundation.lazy.LazyListState

public final class BoosterWebViewExternalSyntheticLambda5 : Function0<Any?> {
    public val classId: Int
    public val target: Any?

    public constructor(classId: Int, target: Any?) {
        this.classId = classId
        this.target = target
    }

    override fun invoke(): Any? {
        val i = this.classId
        val obj = this.target
        when (i) {
            0 -> return BoosterWebView.printToPDFAction(obj as BoosterWebView)
            1 -> return BoosterWebView.MessageQueueManager.processNextMessageAction(obj as BoosterWebView.MessageQueueManager)
            else -> return wheelPickerStateValue(obj as LazyListState)
        }
    }
}
