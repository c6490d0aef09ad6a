/*
 * Single-method callback that receives a control input as x and y values.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

fun interface OnControlListener {
    fun onControl(x: Float, y: Float)
}
