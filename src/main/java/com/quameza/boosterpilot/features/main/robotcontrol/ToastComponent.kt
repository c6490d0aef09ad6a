/*
 * Holds a toast's text, extra icon and position; updateTextRes fills the text and returns this
 * instance for chaining.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.BoosterPilotApplication

class ToastComponent {

    enum class Position {
        Top, Center, Bottom,
    }

    var toastStr: String = ""
    var showExtraIcon: String = ""
    var position: Position = Position.Center


    fun updateTextRes(resId: Int): ToastComponent {
        // The id must name an existing string resource, or getString throws.
        toastStr = BoosterPilotApplication.applicationContext().getString(resId)
        return this
    }
}
