/*
 * Holds a BoosterWebView and an integer selector, so one Runnable type can start one of three
 * static BoosterWebView actions, chosen by classId each time run is called.
 */
package com.quameza.boosterpilot.ui.component

public final class BoosterWebViewExternalSyntheticLambda13 : Runnable {
    public val classId: Int
    public val webView: BoosterWebView

    public constructor(webView: BoosterWebView, classId: Int) {
        this.classId = classId
        this.webView = webView
    }

    override fun run() {
        val i = this.classId
        val boosterWebView = this.webView
        // Only 0 and 1 pick fixed actions; any other value, such as 2 or -1, runs streaming
        // playback.
        when (i) {
            0 -> {
                BoosterWebView.initAudioRecorderAction(boosterWebView)
                return
            }
            1 -> {
                BoosterWebView.showDiagnosePDFPermissionDialogAction(boosterWebView)
                return
            }
            else -> {
                BoosterWebView.playAudioWithStreamingAction(boosterWebView)
                return
            }
        }
    }
}
