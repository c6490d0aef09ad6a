/*
 * Starts a loopback WebSocketServer on a system-chosen port that sends one ROBOT_STATUS_MSG as
 * soon as a client connects. The message holds one hot, limited joint and one disconnected IMU.
 * StatusActivity is launched at that server through intent extras, and the test checks the list
 * rows and the alert and warning counters. The port is known only once the server has bound, so
 * setUp waits for it. The websocket delivers on its own thread, so the test polls the adapter
 * while idling the main looper.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import booster.proto.Base
import booster.proto.Entity
import booster.proto.msg.Msg
import com.quameza.boosterpilot.R
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The status page lists what the robot's websocket sends and counts its warnings and alerts. */
@RunWith(RobolectricTestRunner::class)
class StatusActivityTest {
    /** Loopback stand-in for the robot's status websocket: one ROBOT_STATUS_MSG per connection. */
    private val robot = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            // Built per connection, so each client receives the same single status.
            val status = Msg.RobotStatusMsg.newBuilder()
                .addJointStatus(
                    Entity.RobotJointStatus.newBuilder().setName("left_knee").setTemperature(71)
                        .setTemperatureLevel(Entity.StatusLevel.LEVEL_WARNING)
                        .setIsLimited(true).setIsConnected(true)
                )
                .addImuStatus(Entity.RobotImuStatus.newBuilder().setIsConnected(false))
                .build()
            // The status is serialised into the payload of a WebsocketMsg tagged ROBOT_STATUS_MSG
            // and sent as a binary frame.
            conn.send(
                Base.WebsocketMsg.newBuilder().setMsgId(Base.WebsocketMsgId.ROBOT_STATUS_MSG)
                    .setPayload(status.toByteString()).build().toByteArray()
            )
        }
        override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}
        override fun onMessage(conn: WebSocket, message: String) {}
        override fun onMessage(conn: WebSocket, message: ByteBuffer) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
        override fun onStart() {}
    }

    @Before
    fun setUp() {
        // Sets SO_REUSEADDR on the listening socket, so a rebinding right after the previous
        // test's server closed is not refused.
        robot.isReuseAddr = true
        robot.start()
        // Port 0 was requested, and robot.port reads as 0 or less until the socket is bound.
        while (robot.port <= 0) Thread.sleep(10)
    }

    @After
    fun tearDown() {
        // Waits up to 1000 ms for open connections to close.
        robot.stop(1000)
    }

    @Test
    fun listShowsTheRobotStatusFromItsWebsocket() {
        // The port travels as a string. Asking to hide the list until the first data means a
        // visible list later proves that data arrived.
        val intent = Intent(RuntimeEnvironment.getApplication(), StatusActivity::class.java)
            .putExtra(StatusActivity.EXTRA_WS_HOST, "127.0.0.1")
            .putExtra(StatusActivity.EXTRA_WS_PORT, robot.port.toString())
            .putExtra(StatusActivity.EXTRA_TARGET_SN, "SN-1")
            .putExtra(StatusActivity.EXTRA_HIDE_LIST_UNTIL_FIRST_DATA, true)
        val activity = Robolectric.buildActivity(StatusActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.robot_status_recycler)

        // Waits up to 10 s for more than the four section headers, meaning at least one robot row
        // has been added.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.adapter.itemCount <= 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle lets the pending adapter update and layout finish before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // Four section headers plus the joint and the IMU the robot sent.
        assertEquals(6, activity.adapter.itemCount)
        assertEquals(android.view.View.VISIBLE, list.visibility)
        // Scrolled through as a user would: a landscape window shows only some of the rows.
        val titles = (0 until activity.adapter.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_title)?.text?.toString() }
        }
        assertEquals(true, "left_knee" in titles)
        // The limited joint and the lost IMU are alerts; the joint's temperature is a warning.
        assertEquals("2", activity.findViewById<TextView>(R.id.alert_cnt_tv).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.warning_cnt_tv).text.toString())
        // Finishes the activity so that it does not outlive the test.
        activity.finish()
    }
}
