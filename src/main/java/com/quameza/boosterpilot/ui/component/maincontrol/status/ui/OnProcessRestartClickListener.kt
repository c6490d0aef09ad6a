/*
 * A single-method callback that receives a name string on click.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

interface OnProcessRestartClickListener {
    fun onClick(name: String)
}
