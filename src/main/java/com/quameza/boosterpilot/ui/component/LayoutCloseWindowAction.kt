/*
 * Adapts BoosterWebView.notifyCloseWindow into a plain no-argument function value.
 */
package com.quameza.boosterpilot.ui.component

internal class LayoutCloseWindowAction(
    private val view: BoosterWebView
) : () -> Unit {

    override fun invoke() {
        view.notifyCloseWindow()
    }
}
