/*
 * Routes one observed value to one of four MainRobotView change handlers, picked by the id fixed
 * at construction.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import booster.proto.Entity
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.net.WebsocketState

internal class MainRobotViewLambda0(private val view: MainRobotView, private val id: Int) :
	Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// Ids 0 to 2 map directly; any other id, such as 5, reaches onRobotModeChanged. A value of
		// the wrong type throws ClassCastException.
		return when(id) {
			0 -> view.onRobotInfoChanged(value as RobotInfoWrapper?)
			1 -> view.onRobotModeModelChanged(value as MainViewModel.RobotModeModel?)
			2 -> view.onWebsocketStateChanged(value as WebsocketState?)
			else -> view.onRobotModeChanged(value as Entity.RobotMode?)
		}
	}
}
