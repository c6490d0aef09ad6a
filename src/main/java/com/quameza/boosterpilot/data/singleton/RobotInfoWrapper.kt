/*
 * Wraps a robot info message to give it a display name, an agent address chosen by platform type,
 * and equality by name plus message.
 */
package com.quameza.boosterpilot.data.singleton

import android.text.TextUtils

import booster.proto.Entity

class RobotInfoWrapper(val robotInfo: Entity.RobotInfo) {
    var info: Entity.RobotInfo = robotInfo
    /**
     * Uses the nickname when it is non-empty, otherwise the name.
     */
    var robotName: String = robotInfo.nickname.isEmpty().let { if(it)robotInfo.name else robotInfo.nickname }

    fun getAgentIp(): String {
        // A SINGLE platform reads ip first, while every other platform reads the perception board
        // address first.
        val ip =  if (robotInfo.platform == Entity.PlatformType.SINGLE) {
            robotInfo.ip
        } else {
            robotInfo.perceptionBoardIp
        }
        // When the platform-specific address is blank, use whichever address is set
        return if(!ip.isNullOrEmpty() && !ip.isBlank()) ip else if (TextUtils.isEmpty(robotInfo.perceptionBoardIp)) robotInfo.ip else robotInfo.perceptionBoardIp
    }

    override fun equals(other:Any?):Boolean {
        if(this === other) return true
        if(other !is RobotInfoWrapper ) return false
        val robotInfoWrapper = other as RobotInfoWrapper
        return robotName == robotInfoWrapper.robotName && this.info.equals(robotInfoWrapper.info)
    }

    /**
     * Equal wrappers have equal messages, so hashing the message alone keeps the equals contract.
     */
    override fun hashCode():Int {
        return info.hashCode()
    }
}
