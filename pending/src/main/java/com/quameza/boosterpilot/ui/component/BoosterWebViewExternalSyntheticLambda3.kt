/*
 * Delivers a received string to one of two deep-sleep response handlers in BoosterWebView,
 * together with a stored function whose arity must match the handler that classId picks.
 */
package com.quameza.boosterpilot.ui.component

import android.webkit.ValueCallback

public final class BoosterWebViewExternalSyntheticLambda3 : ValueCallback<String> {
    public val classId: Int
    public val function: Function<*>

    public constructor(function: Function<*>, classId: Int) {
        this.classId = classId
        this.function = function
    }

    override fun onReceiveValue(value: String?) {
        val i = this.classId
        val function = this.function
        val str = value
        // classId 0 needs a two-argument function and any other value needs a one-argument one; a
        // mismatch makes the cast throw ClassCastException.
        when (i) {
            0 -> {
                BoosterWebView.onDeepSleepResponseResult(function as Function2<*, *, *>, str)
                return
            }
            else -> {
                BoosterWebView.onDeepSleepResponseValue(str, function as Function1<*, *>)
                return
            }
        }
    }
}
