package com.quameza.boosterpilot.ui.component

import android.webkit.ValueCallback

/**
 * Receives string results and routes them by classId to one of five static handlers, three on
 * BoosterWebView and two on its NativeBridgeInterface; no view is stored, so each handler gets
 * only the value.
 */
public final class BoosterWebViewExternalSyntheticLambda4 : ValueCallback<String> {
    public val classId: Int

    public constructor(classId: Int) {
        this.classId = classId
    }

    override fun onReceiveValue(value: String?) {
        val i = this.classId
        val str = value
        // Values 0 to 3 map one-to-one; 4 and any value outside 0..3 go to onPostMessageReply.
        when (i) {
            0 -> {
                BoosterWebView.onCheckLocalStorageResult(str)
                return
            }
            1 -> {
                BoosterWebView.onShowDiagnosePDFPermissionDialogResult(str)
                return
            }
            2 -> {
                BoosterWebView.onInitScriptResult(str)
                return
            }
            3 -> {
                BoosterWebView.NativeBridgeInterface.onPostMessageResult(str)
                return
            }
            else -> {
                BoosterWebView.NativeBridgeInterface.onPostMessageReply(str)
                return
            }
        }
    }
}
