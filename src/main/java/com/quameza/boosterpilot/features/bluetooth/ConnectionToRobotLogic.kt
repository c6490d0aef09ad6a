/*
 * Copies a robot's password and token into AuthInfo under its serial number and then runs the RPC
 * password check. setup stores the MAC, password and token from a fresh authentication.
 * connectToRobot records the robot in CurrentRobot and saves those values by serial number. When
 * setup has not supplied them, it copies the values stored under the BLE device address instead.
 * Both paths end in PwdManager.checkRpcPwd, whose boolean result picks the success or failure
 * callback.
 */
package com.quameza.boosterpilot.features.bluetooth

import androidx.activity.ComponentActivity

import booster.proto.Entity

import com.quameza.boosterpilot.data.singleton.CurrentRobot
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.IBluetoothClient
import com.quameza.boosterpilot.global.PwdManager
import com.quameza.boosterpilot.utils.log.BLog

class ConnectionToRobotLogic {

    var currentRobotPassword: String? = null

    /**
     * The first branch of connectToRobot needs all three values to be non-null, and setup always
     * sets all three together.
     */
    fun setup(roboPassword: String, mac: String, token: String) {
        currentRobotPassword = roboPassword
        currentMac = mac
        currentToken = token
    }

    var currentMac: String? = null
    var currentToken: String? = null

    /**
     * 设置机器人密码等并验证 RPC 密码
     * @param robotInfo 机器人信息
     * @param activity 当前 Activity
     * @param tag 日志 TAG
     * @param bluetoothClient 蓝牙客户端
     */
    fun connectToRobot(
        robotInfo: Entity.RobotInfo?,
        activity: ComponentActivity,
        tag: String,
        bluetoothClient: IBluetoothClient,
        onAuthSuccess: () -> Unit,
        onAuthFailed: () -> Unit
    ) {

        // A null robotInfo returns before the password check, so neither callback is invoked.
        if (robotInfo == null) return
        CurrentRobot.updateRobotInfo(robotInfo)
        // The serial is read back from CurrentRobot after the update, so it reflects the robotInfo
        // just passed in.
        val ble_sn = CurrentRobot.robotInfo?.robotInfo?.serialNumber

        //首次，有pwd
        BLog.i(tag, "connectToRobot auth : currentMac, currentRobotPassword, currentSN, currentToken: ${currentMac}, ${currentRobotPassword?.let { "***" }}, ${ble_sn}, ${currentToken?.let { "***" }}")
        if (currentMac != null && currentRobotPassword != null && currentToken != null) {
            BLog.i(tag, "ble just auth success, set pwd and token")
            CurrentRobot.robotInfo?.robotInfo?.serialNumber?.let {
                AuthInfo.setPwdBySN(it, currentRobotPassword ?: "")
                AuthInfo.setTokenBySN(it, currentToken ?: "")
            }
        } else
        //第二次，没有pwd
        if (bluetoothClient is BluetoothBleClient) {
            // If the device, its address, the serial or a stored value is null, that value is not
            // copied, and the RPC check below still runs.
            bluetoothClient.device?.address?.let { mac ->
                ble_sn?.let { sn ->
                    AuthInfo.getPwdByBluetooth(mac)?.let {
                        BLog.i(tag, "connectToRobot auth get ble sn: $sn : sn, pwd: ***")
                        AuthInfo.setPwdBySN(sn, it)
                    }
                    AuthInfo.getTokenByBluetooth(mac)?.let {
                        BLog.i(tag, "connectToRobot auth get ble sn: $sn, token: ***")
                        AuthInfo.setTokenBySN(sn, it)
                    }
                }

            }
        }

        // This runs on every non-null path, whether or not credentials were copied above.
        PwdManager.checkRpcPwd(activity, robotInfo) {
            if (it) onAuthSuccess() else onAuthFailed()
        }
    }
}
