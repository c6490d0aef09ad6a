package com.quameza.boosterpilot.urdfrender

/**
 * Missing from the first commit; written from its callers: ten joint angles in radians, in
 * Model.RobotJoint's order. Callers build it positionally or with the names below and read it by
 * joint name; Gson writes the joint-named fields into the render page's URL (initialJoints=...).
 */
class JointsData(
    head_yaw: Float?, head_pitch: Float?,
    arm_left_yaw: Float?, hand_left: Float?, arm_left_pitch: Float?, arm_left_roll: Float?,
    arm_right_yaw: Float?, hand_right: Float?, arm_right_pitch: Float?, arm_right_roll: Float?,
) {
    val HEAD_ROLL: Float? = head_yaw
    val HEAD_PITCH: Float? = head_pitch
    val LEFT_SHOULDER_PITCH: Float? = arm_left_yaw
    val LEFT_SHOULDER_ROLL: Float? = hand_left
    val LEFT_ELBOW_PITCH: Float? = arm_left_pitch
    val LEFT_ELBOW_YAW: Float? = arm_left_roll
    val RIGHT_SHOULDER_PITCH: Float? = arm_right_yaw
    val RIGHT_SHOULDER_ROLL: Float? = hand_right
    val RIGHT_ELBOW_PITCH: Float? = arm_right_pitch
    val RIGHT_ELBOW_YAW: Float? = arm_right_roll
}
