/*
 * Supplies the shared-code RobotService with current robot data on Android. It resolves
 * RobotSessionProvider from the global Koin container on first use and then reads the session
 * again on every call. Each getter walks a nullable chain from session to robot or status, and
 * returns an empty string or 0 when any link is null.
 */
package com.quameza.boosterpilot.kmp

import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.session.RobotSessionProvider
import com.quameza.kmp.dependency.RobotService

import org.koin.core.context.GlobalContext

/**
 * Android 实现的 [RobotService]
 *
 * 通过 [RobotSessionProvider] 获取 [RobotSession]，再读取当前机器人的信息。
 * RobotSessionProvider 使用懒加载方式获取
 */
class AndroidRobotService : RobotService {

    /**
     * Resolved on the first getter call rather than at construction, so Koin must be started by
     * then or GlobalContext.get() throws.
     */
    private val robotSessionProvider: RobotSessionProvider by lazy {
        GlobalContext.get().get<RobotSessionProvider>()
    }

    /**获取机器人会话 */
    private val robotSession: RobotSession? get() = robotSessionProvider.robotSession

    /**
     * Booster Agent IP address of the current robot.
     */
    override fun getAgentIp(): String = robotSession?.currentRobot?.getAgentIp().orEmpty()

    /**
     * RPC 端口号
     */
    override fun getRpcPort(): Int = robotSession?.currentRobot?.robotInfo?.rpcPort ?: 0

    /**
     * 当前机器人的模式
     */
    override fun getCurrentRobotMode(): Int =
        robotSession?.robotStatus?.currentMode?.number ?: 0

    /**
     * 机器人型号
     */
    override fun getRobotModel(): String =
        robotSession?.currentRobot?.robotInfo?.model.orEmpty()

    /**
     * 机器人的区域或地区标识
     */
    override fun getCurrentRobotRegion(): String =
        robotSession?.currentRobot?.robotInfo?.region.orEmpty()
}
