package com.quameza.boosterpilot.features.main.repo

import android.os.Looper
import booster.proto.Base.RpcApiId
import booster.proto.rpc.Rpc.RobotMoveRequest
import com.google.protobuf.GeneratedMessageV3
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn

/**
 * Driving with the joystick: a burst of moves is thinned to the newest pending one while a request
 * is in flight, and the final stop always reaches the robot.
 */
@RunWith(RobolectricTestRunner::class)
class ThrottleRpc2RobotSenderTest {

    @Test
    fun burstIsThinnedAndTheStopArrives() {
        val robot = RobotStandIn.start("127.0.0.1")
        val sender = ThrottleRpc2RobotSender(
            RobotControlRpcSender(ConnectedRobotSession(robot.state.robotInfo())),
            Dispatchers.IO,
            Dispatchers.IO
        )
        try {
            // Responses and failures both count, so the total is how many of the 51 requests were
            // answered in any way.
            val answered = AtomicInteger()
            val callback = object : RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) { answered.incrementAndGet() }
                override fun onFailure(e: RpcException) { answered.incrementAndGet() }
            }
            // Fifty moves sent back to back, vx from 0.01 up to 0.50.
            repeat(50) { i ->
                sender.sendRequestWithThrottle(RpcApiId.ROBOT_MOVE, RobotMoveRequest.newBuilder().setVx(0.01f * (i + 1)).build(), callback)
            }
            // A request with no fields set leaves vx at protobuf's default 0, so this is the stop.
            sender.sendRequestWithThrottle(RpcApiId.ROBOT_MOVE, RobotMoveRequest.newBuilder().build(), callback)
            val deadline = System.currentTimeMillis() + 10_000
            // Waits until the robot reports vx 0 and at least one answer has come back, failing
            // after 10 s of real time.
            while (robot.state.vx != 0f || answered.get() == 0) {
                assertTrue("the stop did not reach the robot: vx=${robot.state.vx}, answered=${answered.get()}", System.currentTimeMillis() < deadline)
                // The sender's answers come back through the main looper.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // A further wait, so that a move still in flight would have had time to overwrite the
            // stop before vx is read again.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0f, robot.state.vx)
            // At most 50 answers for 51 requests, so some of the burst was dropped and never sent.
            assertTrue("every request was answered: ${answered.get()}", answered.get() < 51)
        } finally {
            // The sender goes first, so it stops using the connection before the robot closes.
            sender.close()
            robot.close()
        }
    }
}
