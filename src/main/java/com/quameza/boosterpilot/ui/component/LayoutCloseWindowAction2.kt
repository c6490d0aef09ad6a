/*
 * Fits any () -> Unit slot; each call forwards to the view given at construction.
 */
package com.quameza.boosterpilot.ui.component

/** [invoke] is [BoosterWebView.notifyCloseWindow]. */
internal class LayoutCloseWindowAction2(
    private val view: BoosterWebView
) : () -> Unit {

    override fun invoke() {
        view.notifyCloseWindow()
    }
}
