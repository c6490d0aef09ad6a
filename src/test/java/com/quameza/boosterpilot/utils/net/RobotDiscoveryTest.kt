package com.quameza.boosterpilot.utils.net

import android.os.Looper
import booster.proto.Base.RpcApiId
import booster.proto.Entity
import booster.proto.rpc.Rpc
import com.google.protobuf.GeneratedMessageV3
import com.quameza.boosterpilot.TestBoosterPilotApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robotstub.RobotStandIn
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Robot discovery and first request: the robot stand-in announces its RobotInfo over UDP, the app's
 * UdpBroadcastListener (port 9000) receives it, and the app's Rpc2RobotSender asks the announced
 * address for GET_ROBOT_STATUS; the answer carries the stand-in's current state.
 */
@Config(application = TestBoosterPilotApplication::class)
@RunWith(RobolectricTestRunner::class)
class RobotDiscoveryTest {
    @Test
    fun announcedRobotAnswersStatusFromItsState() {
        RobotStandIn.start("127.0.0.1").use { robot ->
            synchronized(robot.state) { robot.state.name = "Stand-in Seven" }
            val announced = LinkedBlockingQueue<Entity.RobotInfo>()
            val listener = UdpBroadcastListener(9000)
            listener.startListening { announced.offer(it) }
            try {
                // Other robots on this machine may announce too; this one is known by its serial number.
                val until0 = System.currentTimeMillis() + 10_000
                var info: Entity.RobotInfo? = null
                while (info?.serialNumber != robot.state.serialNumber && System.currentTimeMillis() < until0) {
                    info = announced.poll(1, TimeUnit.SECONDS)
                }
                assertEquals(robot.state.serialNumber, info?.serialNumber)
                info!!

                val answers = LinkedBlockingQueue<Any>()
                Rpc2RobotSender(info.ip, 50051, info.serialNumber, info.name).sendRequest(
                    RpcApiId.GET_ROBOT_STATUS,
                    Rpc.GetRobotStatusRequest.newBuilder().setSerialId(info.serialNumber).build(),
                    object : Rpc2RobotSender.RpcCallback {
                        override fun onFailure(e: Rpc2RobotSender.RpcException) { answers.offer(e) }
                        override fun onResponse(rpcResponse: GeneratedMessageV3) { answers.offer(rpcResponse) }
                    },
                )
                // The answer is handed over on the main looper.
                var answer: Any? = null
                val until = System.currentTimeMillis() + 10_000
                while (answer == null && System.currentTimeMillis() < until) {
                    shadowOf(Looper.getMainLooper()).idle()
                    answer = answers.poll(100, TimeUnit.MILLISECONDS)
                }
                val status = answer as? Rpc.GetRobotStatusResponse ?: error("no status: $answer")
                assertEquals("Stand-in Seven", status.robotInfo.nickname)
                assertEquals(Entity.RobotMode.DAMPING, status.mode)
            } finally {
                listener.stopListening()
            }
        }
    }
}
