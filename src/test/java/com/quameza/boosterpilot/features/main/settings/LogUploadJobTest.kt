package com.quameza.boosterpilot.features.main.settings

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cloudstub.CloudServer
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.about.SettingsActivity
import com.quameza.boosterpilot.features.account.AccountTestSupport.connectWifi
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import robotstub.RobotStandIn
import java.io.File
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Log upload from robot settings: the range dialog's OK schedules LogUploadWorker through
 * WorkManager; the robot collects and uploads its logs while the phone's own log archive is
 * prepared at the cloud, put into object storage and reported complete; the page says so.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = TestBoosterPilotApplication::class, qualifiers = "w800dp-h360dp-land")
class LogUploadJobTest {
    @Test
    fun rangeConfirmedUploadsThePhoneLogsAndWaitsForTheRobot() {
        val app = RuntimeEnvironment.getApplication()
        connectWifi()
        // A phone log written since three days ago, so it lies in any range the picker offers.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis() - 3 * 86_400_000L))
        File(app.getExternalFilesDir(null), "booster_logs/booster_$stamp.log").apply { parentFile!!.mkdirs(); writeText("app log line\n".repeat(500)) }
        val scopeManager = GlobalContext.get().get<RobotConnectionScopeManager>()
        RobotStandIn.start("127.0.0.31").use { robot ->
            try {
                scopeManager.open(robot.state.robotInfo())
                val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
                ComposeTaps.click(settings, settings.getString(R.string.log_upload))
                ComposeTaps.click(settings, settings.getString(R.string.ok))

                val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("log_upload_" + robot.state.serialNumber).get().singleOrNull()?.state }
                val end = System.currentTimeMillis() + 30_000
                while (work()?.isFinished != true && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(100)
                }
                assertEquals(WorkInfo.State.SUCCEEDED, work())
                // The phone's temporary log archive is removed from the cache once uploaded.
                assertEquals(emptyList<String>(), app.cacheDir.list()!!.filter { it.startsWith(robot.state.serialNumber) && it.endsWith(".zip") })
                assertEquals(1, robot.state.logTasks.size)
                assertEquals("completed", cloud.logUploadStatus(1))
                // The settings page reports the end of the upload in its top notification.
                val tip = settings.getString(R.string.log_upload_running_success_tip)
                val shown = System.currentTimeMillis() + 5_000
                while (ComposeTaps.find(settings, tip).isEmpty() && System.currentTimeMillis() < shown) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                assertEquals(1, ComposeTaps.find(settings, tip).size)
            } finally {
                scopeManager.close()
            }
        }
    }

    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }
}
