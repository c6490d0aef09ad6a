/*
 * Turns WebSocket pushes from one robot into updates on the shared GroupAgentManagerViewModel.
 * Text frames are JSON push events: an agent state transition to "Active" ends that robot's
 * transition timeout check with SUCCESS. Binary frames are protobuf envelopes passed to the
 * model's handlePushEvent, tagged with this robot and its IP.
 */
package com.quameza.boosterpilot.features.group.control

import booster.agent.manager.BoosterAgentAppEvent
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.robotcontrol.PushAgentStateTransition
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.CommonWebSocketMessageListener
import com.google.gson.Gson
import okhttp3.WebSocket
import okio.ByteString

internal class RobotAgentStateListener(
    private val robotIp: String,
    private val model: GroupAgentManagerViewModel,
    private val robot: RobotsManager.CurrentRobot,
) : CommonWebSocketMessageListener {

    override fun onMessage(webSocket: WebSocket, text: String) {
        BLog.d(GroupAgentManagerViewModel.TAG, "WebSocket message from $robotIp: $text")
        val event: RobotPushEvent = Gson().fromJson(text, RobotPushEvent::class.java)
        // The event body holds a second JSON document, so it is parsed again; events with a null
        // body are ignored.
        if (event.event == "agent_state_transition" && event.body != null) {
            val transition = Gson().fromJson(event.body, PushAgentStateTransition::class.java)
            if (transition.to == "Active") {
                val agentId = event.agentId
                val robot = robot
                val currentPendingId = model.pendingAgentIdMap[robot]
                BLog.d(
                    GroupAgentManagerViewModel.TAG,
                    "Agent state transition completed for $agentId on robot $robotIp exist: $currentPendingId "
                )
                // Success is reported only while the model still records a pending agent id for
                // this robot, so transitions with nothing pending change nothing.
                if (model.pendingAgentIdMap[robot] != null) {
                    model.finishTransitionTimeoutCheck(robot, GroupAgentManagerViewModel.AgentTransitionResult.SUCCESS)
                }
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val envelope = try {
            BoosterAgentAppEvent.AppEventEnvelope.parseFrom(bytes.toByteArray())
        } catch (e: Exception) {
            BLog.e(GroupAgentManagerViewModel.TAG, "parse WebSocket protobuf message failed", e)
            // A frame that fails to parse is logged and dropped, and the model never sees it.
            return
        }
        model.handlePushEvent(robot, robotIp, envelope)
    }
}
