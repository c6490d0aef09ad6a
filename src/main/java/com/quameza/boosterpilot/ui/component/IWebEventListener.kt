/*
 * Callback a web component uses to ask for its window to close.
 */
package com.quameza.boosterpilot.ui.component

interface IWebEventListener {
    fun onCloseWindow()
}
