/*
 * Keeps a row of joint slider bars and a rendered robot model in step with a robot pose held as an
 * Int per joint. Construction picks joint limits by robot type, sets up each bar with them and
 * orders the bars by their own index. updateOnSelected and updateOnPlaying push a whole pose to
 * bars and model. notifyUpdate writes one dragged joint back into the selected frame and reports
 * it through the callback. A null currentFrameInfo marks playing mode: edits are ignored and bar
 * clicks are reported as playing clicks.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.urdfrender.Model
import com.quameza.boosterpilot.urdfrender.UrdfRender
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType

private const val TAG = "ProgressBarsManager"

class ProgressBarsManager(
    views: Array<IBarsListener>,
    urdfRender: UrdfRender,
    robotSession: RobotSession,
    callback: IBarsManagerCallback
) {
    /**
     * Assigned at the end of init, after the bars have been set up with this manager.
     */
    private lateinit var urdfRender: UrdfRender
    private lateinit var callback: IBarsManagerCallback
    /**
     * Position i holds the bar whose getInitedIndex returned i, so pose index i drives it.
     */
    private val orderedViews = ArrayList<IBarsListener>(10)
    /**
     * The frame being edited; null while playing.
     */
    private var currentFrameInfo: FrameInfo? = null

    init {
        // Any type other than K1, including a missing robot, falls back to the T1 limits.
        val robotType = robotSession.currentRobot?.robotInfo?.model.findRobotType()
        val jointRecord =
            if (robotType == RobotType.K1) OrchConst.K1_JOINTS_MIN_MAX else OrchConst.T1_JOINTS_MIN_MAX
        var i = 0
        // Views and jointRecord rows are matched by position, so jointRecord needs at least as
        // many rows as there are views.
        views.forEach {
            // bar ranges are ten times the joint angle limits
            it.setup(this, jointRecord[i][0] * 10, jointRecord[i][1] * 10)
            // Inserting at j requires j to be no larger than the number of bars added so far.
            it.getInitedIndex().let { j ->
                orderedViews.add(j, it)
            }
            i++
        }
        this.urdfRender = urdfRender
        this.callback = callback
    }

    private fun updateRobotModelByPose(pose: Array<Int>) {
        BLog.i(TAG, "UrdfRender frameInfo.updateRobotModelByPose pose ${pose.joinToString()}")
        map.clear()
        // Integer division truncates the pose value before conversion, e.g. 455 becomes 45.
        pose.forEachIndexed { j, value ->
            val rad = convertAngleToRad(value / 10)
            BLog.e(
                TAG,
                "UrdfRender urdfrender notifyUpdate ${j.indexToRobotJoint()} value ${value} rad ${rad}"
            )
            map[j.indexToRobotJoint()] = rad
        }
        // Every joint in the pose is sent in one updateJoints call.
        urdfRender.updateJoints(map)
    }

    private fun updateSpecificPose(pose: Array<Int>) {
        // The pose may not be longer than orderedViews.
        pose.forEachIndexed { i, j ->
            orderedViews[i].onValueUpdate(j)
        }
        updateRobotModelByPose(pose)
    }

    fun notifyUpdate(index: Int, value: Int) {
        val frameInfo = currentFrameInfo ?: return
        // An unchanged value sends nothing to the renderer or callback; a changed one updates the
        // model for that single joint.
        if (frameInfo.robotPose[index] != value) {
            frameInfo.robotPose[index] = value
            map.clear()
            val rad = convertAngleToRad(value / 10)
            map[index.indexToRobotJoint()] = rad
            urdfRender.updateJoints(map)
            callback.onFrameInfoUpdate(frameInfo)
        }
    }

    fun onActionUp() {
        val frameInfo = currentFrameInfo ?: return
        callback.onTrackingEnd(frameInfo)
    }

    fun onProgressBarClick(reHandleMotionEvent: Runnable) {
        val frameInfo = currentFrameInfo
        if (frameInfo != null) {
            callback.onTrackingBegin(frameInfo)
        } else {
            callback.onProgressBarClickWhenPlaying()
        }
        // The motion event is run again after either callback.
        reHandleMotionEvent.run()
    }

    fun updateOnPlaying(pose: Array<Int>) {
        BLog.i(TAG, "UrdfRender updateOnPlaying")
        // Dropping the frame switches notifyUpdate and onActionUp to no-ops.
        currentFrameInfo = null
        updateSpecificPose(pose)
    }

    fun updateOnSelected(frameInfo: FrameInfo) {
        BLog.i(
            TAG,
            "UrdfRender updateOnSelected frameInfo.robotPose id ${frameInfo.id} ${frameInfo.robotPose.joinToString()}"
        )
        currentFrameInfo = frameInfo
        val pose = frameInfo.robotPose
        // Does the same work as updateSpecificPose, but keeps the frame so later slider drags edit
        // it.
        frameInfo.robotPose.forEachIndexed { i, j ->
            orderedViews[i].onValueUpdate(j)
        }
        updateRobotModelByPose(pose)
    }

    fun updateOnUndo(frameInfo: FrameInfo) {
        // Bars and model are refreshed only when the undone frame is the one selected; the
        // callback fires in every case.
        currentFrameInfo?.run {
            if (frameInfo.id == this.id) {
                updateSpecificPose(frameInfo.robotPose)
            }
        }
        callback.onFrameInfoUpdate(frameInfo)
    }

    /**
     * Scratch map reused by both render paths and cleared before each use.
     */
    val map = HashMap<Model.RobotJoint, Float>()
}
