/*
 * Keeps a text string and a one-argument callback, and when a value arrives it passes the text,
 * the possibly null value and the callback to BoosterWebView.onRegisterJavaScriptInterfaceResult.
 */
package com.quameza.boosterpilot.ui.component

import android.webkit.ValueCallback

public final class BoosterWebViewExternalSyntheticLambda24 : ValueCallback<String> {
    public val text: String
    public val callback: Function1<*, *>

    public constructor(text: String, callback: Function1<*, *>) {
        this.text = text
        this.callback = callback
    }

    override fun onReceiveValue(value: String?) {
        val function = this.callback
        val str = value
        BoosterWebView.onRegisterJavaScriptInterfaceResult(this.text, str, function)
    }
}
