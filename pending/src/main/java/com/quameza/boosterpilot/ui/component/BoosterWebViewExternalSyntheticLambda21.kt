/*
 * Routes an activity result to one of two BoosterWebView handlers chosen by classId: 0 treats the
 * result as a single nullable Uri, and any other value treats it as a list of Uris.
 */
package com.quameza.boosterpilot.ui.component

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

public final class BoosterWebViewExternalSyntheticLambda21 : ActivityResultCallback<Any?> {
    public val classId: Int
    public val webView: BoosterWebView

    public constructor(webView: BoosterWebView, classId: Int) {
        this.classId = classId
        this.webView = webView
    }

    override fun onActivityResult(result: Any?) {
        val i = this.classId
        val boosterWebView = this.webView
        when (i) {
            0 -> {
                BoosterWebView.onInitUriResult(boosterWebView, result as Uri?)
                return
            }
            else -> {
                // A null result throws here because the target type is non-null, and the cast does
                // not check the element type of the list.
                @Suppress("UNCHECKED_CAST")
                BoosterWebView.onFilePathLauncherResult(boosterWebView, result as List<Uri>)
                return
            }
        }
    }
}
