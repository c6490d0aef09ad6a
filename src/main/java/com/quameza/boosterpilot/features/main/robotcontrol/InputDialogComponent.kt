/*
 * Holds a dialog's fixed id plus mutable title, hint and input text, with the input icon hidden at
 * first.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class InputDialogComponent(val id: String) {
    var showInputIcon = false
    var title = ""
    var hint = ""
    var inputHint = ""
    var input = ""
}
