package com.quameza.boosterpilot.features.main.robotcontrol

/**
 * State of the camera-closed notice on the control screen (MainRobotView hides it when CLOSED).
 */
enum class EnumCameraState {
    OPEN,
    CLOSED
}
