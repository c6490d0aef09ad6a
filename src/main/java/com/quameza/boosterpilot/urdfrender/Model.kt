package com.quameza.boosterpilot.urdfrender

/** The robot models the 3D render page draws, and the ten upper-body joints it poses. */
object Model {
    enum class RobotModel { T1, K1 }

    /** In the order of a frame's joint array (index 0..9). */
    enum class RobotJoint {
        HEAD_ROLL,
        HEAD_PITCH,
        LEFT_SHOULDER_PITCH,
        LEFT_SHOULDER_ROLL,
        LEFT_ELBOW_PITCH,
        LEFT_ELBOW_YAW,
        RIGHT_SHOULDER_PITCH,
        RIGHT_SHOULDER_ROLL,
        RIGHT_ELBOW_PITCH,
        RIGHT_ELBOW_YAW,
    }
}
