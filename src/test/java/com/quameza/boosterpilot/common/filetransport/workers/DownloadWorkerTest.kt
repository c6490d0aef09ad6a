package com.quameza.boosterpilot.common.filetransport.workers

import booster.agent.manager.BoosterAgentApi.OrchestrationInfo
import booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.common.filetransport.FileTransportManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robotstub.RobotStandIn
import java.io.File

/**
 * File download: FileTransportManager schedules DownloadFileTransportWorker through WorkManager;
 * an action on the robot stand-in, larger than one chunk, arrives on the phone byte for byte, and one
 * the robot lacks is refused.
 */
@Config(application = TestBoosterPilotApplication::class)
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    @Test
    fun actionOnTheRobotArrivesIntactAndAnUnknownOneIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        RobotStandIn.start("127.0.0.51").use { robot ->
            // About 840 KB: more than the first 500 KB chunk.
            val action = OrchestrationInfo.newBuilder().setId("long").setName("Long")
                .addAllTracks((1..60_000).map { OrchestrationTrackInfo.newBuilder().setTrackId("t$it").setDurationMs(it.toLong()).build() }).build()
            robot.agentManager.orchestrations["default"]!!["long"] = action
            val file = File(app.cacheDir, "long.orch").apply { createNewFile() } // as the app makes it before a download
            val manager = FileTransportManager(app)
            assertTrue(manager.startFileTransport("dl", file.absolutePath, "Long", download = true, ip = "127.0.0.51", downloadId = "long"))
            val until = System.currentTimeMillis() + 30_000
            awaitEnd(manager, "dl", until)
            assertTrue("${manager.getTransportStatus("dl")}", manager.getTransportStatus("dl")!!.succeeded)
            assertArrayEquals(action.toByteArray(), file.readBytes())

            // An action the robot doesn't have is refused, not answered with other data.
            assertTrue(manager.startFileTransport("none", file.absolutePath, "None", download = true, ip = "127.0.0.51", downloadId = "no-such-action"))
            awaitEnd(manager, "none", until)
            assertEquals("Failed to get download info", manager.getTransportStatus("none")!!.errorMessage)
        }
    }

    @Test
    fun aForeignPartFileAtTheTargetIsNotReportedAsDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        RobotStandIn.start("127.0.0.51").use { robot ->
            val action = OrchestrationInfo.newBuilder().setId("short").setName("Short").build()
            robot.agentManager.orchestrations["default"]!!["short"] = action
            // Left over from another file: half the action's length, other bytes.
            val file = File(app.cacheDir, "short.orch").apply { writeBytes(ByteArray(action.serializedSize / 2) { 7 }) }
            val manager = FileTransportManager(app)
            assertTrue(manager.startFileTransport("part", file.absolutePath, "Short", download = true, ip = "127.0.0.51", downloadId = "short"))
            awaitEnd(manager, "part", System.currentTimeMillis() + 30_000)
            assertEquals("Download failed", manager.getTransportStatus("part")!!.errorMessage)
        }
    }

    private fun awaitEnd(manager: FileTransportManager, jobId: String, until: Long) {
        while (System.currentTimeMillis() < until && manager.getTransportStatus(jobId)?.isRunning != false) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }
}
