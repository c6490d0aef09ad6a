package com.quameza.boosterpilot.urdfrender

/**
 * Missing from the first commit; written from its callers (UrdfRender, the orchestration editor and
 * recording): the robot models the render page knows and the ten upper-body joints it moves, in the
 * order JointsData and the joint arrays take them.
 */
object Model {
    enum class RobotModel { T1, K1 }

    enum class RobotJoint {
        HEAD_ROLL, HEAD_PITCH,
        LEFT_SHOULDER_PITCH, LEFT_SHOULDER_ROLL, LEFT_ELBOW_PITCH, LEFT_ELBOW_YAW,
        RIGHT_SHOULDER_PITCH, RIGHT_SHOULDER_ROLL, RIGHT_ELBOW_PITCH, RIGHT_ELBOW_YAW
    }
}
