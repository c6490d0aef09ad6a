/*
 * Single-method callback receiving a Direction, as the head stick button sends, including NONE.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import com.quameza.boosterpilot.data.model.Direction

fun interface OnDirectionBtnClickListener {
    fun onClick(direction: Direction)
}
