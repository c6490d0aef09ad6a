package com.quameza.boosterpilot.utils.maincontrol

import com.quameza.boosterpilot.utils.common.Version

/**
 * MAIN_CONTROL 状态 WebSocket 客户端端口常量。
 *
 * robot ≥ 1.6.0.0：使用固定端口 51112。
 *
 * robot < 1.6.0.0 或无法判断版本：使用设备自带的 websocket_port。
 */
object MainControlStatusWebSocketPort {

    /** robot ≥ 1.6.0.0 使用的状态端口。 */
    const val STATUS_ONLY_PORT: Int = 51112

    /**
     * 根据后端 robotVersion 选择实际应连接的 MAIN_CONTROL 状态 WebSocket 端口。
     *
     * @param robotVersion 后端返回的 `robotVersion` 字段，可为空。
     * @param deviceWebsocketPort 设备自带的 `websocket_port`（robot < 1.6.0.0 用）。
     * @return 实际连接端口（字符串形式）
     */
    fun resolve(robotVersion: String?, deviceWebsocketPort: String): String {
        val version = Version.fromString(robotVersion.orEmpty())
        // If fromString returns null, `== true` makes the check false, so the device port is used.
        val useStatusOnly = version?.isAtLeast(1, 6, 0, 0) == true
        return if (useStatusOnly) STATUS_ONLY_PORT.toString() else deviceWebsocketPort
    }

    /**
     * 根据视频链路是否启用，决定 MAIN_CONTROL websocket 应使用的端口。
     *
     * - 视频**启用**：复用 LAN websocket/video 端口；
     * - 视频**禁用**：使用 [STATUS_ONLY_PORT]（51112）。
     *
     * @param isCameraViewEnabled 当前是否启用视频链路。
     * @param deviceWebsocketPort 设备本地配置的 LAN websocket/video 端口。
     * @return 实际连接端口。
     */
    fun resolveForCameraView(
        isCameraViewEnabled: Boolean,
        deviceWebsocketPort: Int,
    ): Int {
        // Robot version is not consulted here; only the camera flag picks the port.
        return if (isCameraViewEnabled) {
            deviceWebsocketPort
        } else {
            STATUS_ONLY_PORT
        }
    }
}
