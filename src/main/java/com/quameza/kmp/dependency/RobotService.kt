/*
 * Declares read-only robot queries, where getAgentIp is the only one that may return null.
 */
package com.quameza.kmp.dependency

import com.quameza.kmp.dependency.annotation.AppService

/**
 * 机器人相关服务。
 */
@AppService
interface RobotService {
    fun getRobotModel(): String

    fun getRpcPort(): Int

    fun getCurrentRobotRegion(): String

    fun getCurrentRobotMode(): Int

    fun getAgentIp(): String?
}
