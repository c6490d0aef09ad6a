/*
 * Casts its two arguments to a Composer and an Int and, by classId, passes them with the stored
 * BoosterWebView to one of three static content functions, returning their result.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.runtime.Composer

public final class BoosterWebViewExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    public val classId: Int
    public val webView: BoosterWebView

    public constructor(webView: BoosterWebView, classId: Int) {
        this.classId = classId
        this.webView = webView
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val i = this.classId
        val boosterWebView = this.webView
        val composer = obj as Composer
        // A null or non-Int second argument throws here, before any branch runs.
        val intValue = obj2 as Int
        when (i) {
            0 -> return BoosterWebView.showSystemInfoDialogContent(boosterWebView, composer, intValue)
            1 -> return BoosterWebView.handleDeepSleepResponseContent(boosterWebView, composer, intValue)
            else -> return BoosterWebView.remoteComposableContent(boosterWebView, composer, intValue)
        }
    }
}
