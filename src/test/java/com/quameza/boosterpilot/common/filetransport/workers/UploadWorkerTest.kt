package com.quameza.boosterpilot.common.filetransport.workers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.common.filetransport.FileTransportManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import robotstub.RobotStandIn
import java.io.File

/**
 * File upload: FileTransportManager schedules UploadFileTransportWorker through WorkManager (set
 * up by the test application as the device's start-up provider does); the robot stand-in's agent
 * manager receives the whole file.
 */
@Config(application = TestBoosterPilotApplication::class)
@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {
    @Test
    fun fileIsUploadedToTheAgentManager() {
        val app = RuntimeEnvironment.getApplication()
        // Anything that queries the active network's capabilities now sees Wi-Fi.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        RobotStandIn.start("127.0.0.1").use { robot ->
            val file = File(app.cacheDir, "agent.bin").apply { writeBytes(ByteArray(700 * 1024) { (it % 251).toByte() }) }
            val manager = FileTransportManager(app)
            assertTrue(manager.startFileTransport("job1", file.absolutePath, "agent.bin", ip = "127.0.0.1"))
            val until = System.currentTimeMillis() + 30_000
            // Keeps waiting while no status exists yet (null != false), while it runs, and while
            // it stopped without success; it exits only when not running and succeeded, or at the
            // deadline.
            while (System.currentTimeMillis() < until && manager.getTransportStatus("job1")?.let { it.isRunning || !it.succeeded } != false) {
                // Runs what is queued on the main looper, then sleeps so work on other threads can
                // advance.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(200)
            }
            val status = manager.getTransportStatus("job1")
            // The status in the message shows its error when the upload did not succeed.
            assertTrue("$status", status!!.succeeded)
            val upload = robot.agentManager.uploads.values.single()
            assertEquals(file.length().toInt(), upload.data.size())
            assertTrue(upload.complete())
        }
    }
}
