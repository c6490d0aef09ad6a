/*
 * A zero-argument function that calls controlViewAction and returns its result.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

class ControlViewLambda21 : Function0<Any?> {

    override fun invoke(): Any? {
        return controlViewAction()
    }
}
