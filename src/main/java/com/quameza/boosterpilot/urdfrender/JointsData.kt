package com.quameza.boosterpilot.urdfrender

/**
 * One pose of the ten joints in radians, in the order of [Model.RobotJoint]; a null joint keeps
 * its current angle. Serialised with Gson into the render page's URL, keyed by joint name.
 */
class JointsData(
    head_yaw: Float?,
    head_pitch: Float?,
    arm_left_yaw: Float?,
    hand_left: Float?,
    arm_left_pitch: Float?,
    arm_left_roll: Float?,
    arm_right_yaw: Float?,
    hand_right: Float?,
    arm_right_pitch: Float?,
    arm_right_roll: Float?,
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
