/*
 * Keeps the most recently supplied robot parameter list in memory for any caller to read.
 */
package com.quameza.boosterpilot.data.singleton

import booster.proto.Entity

object CurrentRobotParams {
    private var _params: List<Entity.RobotParam> = mutableListOf<Entity.RobotParam>()

    fun getRobotParams():List<Entity.RobotParam> = _params

    fun updateRobotParams(params: List<Entity.RobotParam>){
        _params = params
    }

}
