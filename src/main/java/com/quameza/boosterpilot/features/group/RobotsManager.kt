/*
 * Singleton registry of the robots in a group and of nearby Bluetooth devices. Each CurrentRobot
 * caches the latest protobuf messages passed to its update methods and derives name, serial, IPs
 * and type from the cached robot info. The manager sets the master, version-mismatch and offline
 * flags on those records, and validRobotList reads them to filter and order robots. Replacing or
 * clearing the robot list first empties each old robot's installed agent ids.
 */
package com.quameza.boosterpilot.features.group

import android.text.TextUtils
import booster.proto.Entity
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.data.singleton.getAgentIp
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType

// TODO: 需要考虑线程安全（多线程读写时）、配置管理（如 RobotInfo 是否需要拆出单独类来管理 System 相关的数据）
object RobotsManager {
    class CurrentRobot {
        // TODO: 需要更新所有 set、get 函数，避免接口不统一
        // 设备信息
        var robotInfo: RobotInfoWrapper? = null
            /**
             * Changed only through updateRobotInfo and clearRobotInfo, so every derived getter
             * below reads the same wrapper.
             */
            private set

        // 作为控制模块的模式
        private var robotMode: Entity.RobotMode? = null

        // 状态模块包含的类（作为控制模块的状态）
        var robotStatus: Entity.RobotStatus? = null
            private set
        /**
         * The status lists start empty, not null, and their update methods keep the caller's list
         * by reference instead of copying it.
         */
        var robotProcessStatus: List<Entity.RobotProcessStatus> = mutableListOf()
            private set
        var robotJointStatus: List<Entity.RobotJointStatus> = mutableListOf()
            private set
        var robotImuStatus: List<Entity.RobotImuStatus> = mutableListOf()
            private set
        var robotBatteryStatus: List<Entity.RobotBatteryStatus> = mutableListOf()
            private set

        // 是否与Master版本不一致
        var isMarkedNotSameVertionToMater = false

        // 将设备标记为离线
        var isMarkedOffline: Boolean = false

        // 当前机器人是否为集群的 master
        var isMasterInGroup = false

        /** 最近一次调度的 callId，可能为 null */
        @Volatile
        var lastScheduleCallId: String? = null

        /** 最近一次 NTP 时钟的 epoch id，可能为 null */
        @Volatile
        var lastNtpClockEpochId: String? = null

        /**
         * 服务器时间偏移量（ns）。
         */
        @Volatile
        var serverTimeOffsetNs: Long = 0L

        /**
         * NTP 偏移的滑动平均是否已初始化。
         */
        @Volatile
        var ntpEmaInitialized: Boolean = false

        val agentIp: String
            get() = robotInfo.getAgentIp()

        val battery: Int
            get() = robotInfo?.info?.battery ?: 0

        val perceptionIp: String get() {
            // TextUtils.isEmpty is true for both null and "", so a robot with no perception board
            // IP falls back to its main IP. Without robotInfo the result is "".
            robotInfo?.let { robotInfoW ->
                return if (TextUtils.isEmpty(
                        robotInfoW.robotInfo.getPerceptionBoardIp()
                    )
                ) {
                    robotInfoW.robotInfo.getIp()
                } else {
                    robotInfoW.robotInfo.getPerceptionBoardIp()!!
                }
            } ?: return ""
        }

        // 获取设备名
        val robotName: String
            get() = robotInfo?.robotName ?: ""

        /** 根据 robotInfo 中的型号解析机器人类型 */
        val robotType: RobotType get() {
            val model: String? = robotInfo
                ?.robotInfo
                ?.getModel()
            return model.findRobotType()
        }

        val sn: String
            // 无 robotInfo 或序列号时返回空串
            get() = robotInfo?.info?.serialNumber ?: ""

        /** 已安装的 Agent id 集合 */
        @Volatile
        private var installedAgentIds: Set<String> = emptySet()

        /**
         * Called by the manager on each robot before it leaves the list, so a detached record no
         * longer reports installed agents.
         */
        fun clearInstalledAgentIds() {
            installedAgentIds = emptySet()
        }

        /**
         * Reads the current snapshot; it stays false until updateInstalledAgentIds has run.
         */
        fun hasInstalledAgent(agentId: String): Boolean = agentId in installedAgentIds

        fun updateInstalledAgentIds(agentIds: Set<String>) {
            // 复制为快照，与传入的集合解耦
            installedAgentIds = agentIds.toSet()
        }

        val version: String?
            get() = robotInfo?.info?.version

        fun updateRobotBatteryStatus(robotBatteryStatus: List<Entity.RobotBatteryStatus>) {
            this.robotBatteryStatus = robotBatteryStatus
        }

        fun updateRobotImuStatus(robotImuStatus: List<Entity.RobotImuStatus>) {
            this.robotImuStatus = robotImuStatus
        }

        /**
         * The first call always wraps, because a null robotInfo never equals the message. Later
         * calls replace the wrapper only when the message content differs, so a resend with equal
         * fields keeps the old wrapper instance.
         */
        fun updateRobotInfo(robotInfo: Entity.RobotInfo) {
            // 避免重复创建：如果内容相同则不更新
            if (this.robotInfo?.info == robotInfo) return
            this.robotInfo = robotInfo.run { RobotInfoWrapper(this) }
        }

        fun updateRobotJointStatus(robotJointStatus: List<Entity.RobotJointStatus>) {
            this.robotJointStatus = robotJointStatus
        }

        fun updateRobotMode(robotMode: Entity.RobotMode) {
            this.robotMode = robotMode
        }

        fun updateRobotProcessStatus(robotProcessStatus: List<Entity.RobotProcessStatus>) {
            this.robotProcessStatus = robotProcessStatus
        }

        fun updateRobotStatus(robotStatus: Entity.RobotStatus) {
            this.robotStatus = robotStatus
        }

        fun clearRobotInfo() {
            robotInfo = null
        }
    }

    private val robotList: MutableList<CurrentRobot> = mutableListOf()

    private val _robotBluetoothList: MutableList<BoosterBluetoothDevice> = mutableListOf()

    /**
     * Nothing checks for duplicates, so adding the same robot twice lists it twice.
     */
    fun addCurrentRobot(currentRobot: CurrentRobot) {
        robotList.add(currentRobot)
    }

    fun addRobotBluetoothDevice(boosterBluetoothDevice: BoosterBluetoothDevice) {
        _robotBluetoothList.add(boosterBluetoothDevice)
    }

    fun clearMasterRobot() {
        updateMasterRobot(null)
    }

    fun clearRobotBluetoothList() {
        _robotBluetoothList.clear()
    }

    fun clearRobotList() {
        robotList.forEach { it.clearInstalledAgentIds() }
        robotList.clear()
    }

    /**
     * Exposes the backing list itself, so edits made through it change the manager's state
     * directly.
     */
    val originalRobotList: MutableList<CurrentRobot>
        get() = robotList

    val robotBluetoothList: List<BoosterBluetoothDevice>
        get() = _robotBluetoothList

    /**
     * 获取过滤后的机器人列表（排除版本不一致和离线的机器人，master 在前，其余按名称排序）
     */
    val validRobotList: List<CurrentRobot> get() {
        // Masters sort first because compareByDescending puts true before false. Example: master
        // "z", robot "a", and offline robot "b" give ["z", "a"]. The result is a new list, so
        // changing it leaves the registry untouched.
        return robotList
            .filter { !it.isMarkedNotSameVertionToMater && !it.isMarkedOffline }
            .sortedWith(compareByDescending<CurrentRobot> { it.isMasterInGroup }.thenBy { it.robotName })
            .toMutableList()
    }

    fun setRobotBluetoothDevice(
        boosterBluetoothDevice: List<BoosterBluetoothDevice>,
    ) {
        with(_robotBluetoothList) {
            clear()
            addAll(boosterBluetoothDevice)
        }
    }

    /**
     * Agent ids are cleared on every old robot, including any robot that also appears in the new
     * list.
     */
    fun setRobotList(robotList: List<CurrentRobot>) {
        // 在修改之前明确释放旧集合的资产
        this.robotList.forEach { it.clearInstalledAgentIds() }
        this.robotList.clear()
        this.robotList.addAll(robotList)
    }

    fun testSetRobotList(robotList: List<CurrentRobot>) {
        // 在修改之前明确释放旧集合的资产
        this.robotList.forEach { it.clearInstalledAgentIds() }

        this.robotList.clear()
        this.robotList.addAll(robotList)
        this.robotList.addAll(robotList)
    }

    /**
     * 更新版本不一致的设备标记
     * @param diffVersionDevices 版本不一致的设备列表（null 表示清除所有标记）
     */
    fun updateDiffVersionDevices(diffVersionDevices: List<CurrentRobot>?) {
        // 先清除所有标记
        robotList.forEach {
            // Flags are reset only for robots in the list, but the next loop sets the flag on any
            // passed device, even one not in the list.
            it.isMarkedNotSameVertionToMater = false
        }
        // 然后标记新的不一致设备
        diffVersionDevices?.forEach { device ->
            device.isMarkedNotSameVertionToMater = true
        }
    }

    fun updateMasterRobot(sn: String?) {
        robotList.forEach {
            // Rewrites the flag on every robot, so naming a new sn moves master status instead of
            // adding a second master. The flag is true exactly where the serial compares equal to
            // sn, and clearMasterRobot passes null.
            it.isMasterInGroup = sn == it.robotInfo?.info?.serialNumber
        }
    }
}
