/*
 * Wraps a deferred call that hands the stored argument to a change handler on the target.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.view.KeyEvent

// Shared by MainRobotView (id 0) and RobotMainControlActivity (any other id)
internal class MainRobotViewLambda4(private val target: KeyEvent.Callback, private val
		argument: Any?, private val id: Int) : Function0<Any?> {
	override fun invoke(): Any? {
		// Target and argument are cast to suit the id, so a mismatched pairing throws
		// ClassCastException.
		return if(id != 0) {
			(target as RobotMainControlActivity).onAgentUiComponentChanged(argument as AgentUiComponent?)
		} else {
			(target as MainRobotView).onMainViewModelChanged(argument as MainViewModel?)
		}
	}
}
