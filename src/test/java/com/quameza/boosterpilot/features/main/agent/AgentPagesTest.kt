package com.quameza.boosterpilot.features.main.agent

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import booster.proto.Entity
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.ui.component.BoosterWebView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The agent pages against the robot stand-in: the manager (list, install from a file) and the web components. */
@RunWith(RobolectricTestRunner::class)
class AgentPagesTest {
    private lateinit var robot: RobotStandIn
    /**
     * Read on each use, so it always gives the application Robolectric has set up for the running
     * test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private companion object { const val IP = "127.0.0.22" } // a loopback of its own

    /** Serves the one file the picker hands back, as a document provider would. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf(file!!.name)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        /**
         * Set by the test before the provider is registered; the provider's own methods have no
         * other way to know which file to serve.
         */
        companion object { var file: File? = null }
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: () -> Boolean) {
        repeat(200) { if (!what()) { Thread.sleep(50); idle() } }
        assertTrue(what())
    }

    @Before
    fun connect() {
        robot = RobotStandIn.start(IP)
        // The scope manager is the Koin singleton the activities use, so opening it here connects
        // them to this robot.
        GlobalContext.get().get<RobotConnectionScopeManager>().open(
            Entity.RobotInfo.newBuilder().setSerialNumber(robot.state.serialNumber).setIp(IP)
                .setPlatform(Entity.PlatformType.SINGLE).setVersion("1.8.0.0").build()
        )
    }

    @After
    fun disconnect() {
        // Closed before the robot, so the app's connection ends before the robot's sockets go
        // away.
        GlobalContext.get().get<RobotConnectionScopeManager>().close()
        robot.close()
    }

    /**
     * The Kotlin compiler stores a delegated property's delegate in a field named
     * "viewModel$delegate"; reading the Lazy's value returns the view model, building it if the
     * activity had not yet done so.
     */
    private fun managerViewModel(activity: AgentManagerActivityCompose): AgentManagerViewModel =
        AgentManagerActivityCompose::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(activity).let { (it as Lazy<*>).value as AgentManagerViewModel }

    @Test
    fun agentManagerListsTheRobotsAgentsAndClosesOnceASwitchedAgentIsActive() {
        val activity = Robolectric.buildActivity(AgentManagerActivityCompose::class.java).setup().get()
        val vm = managerViewModel(activity)
        // With 200 rounds of 100 ms looper time, this waitFor allows up to 20 s of looper time.
        waitFor { vm.agentsViewData.value.map { it.id } == listOf("default", "soccer") }

        // Robolectric's uptime advances with the looper time idle() runs, so it measures how long
        // the switch took in page time.
        val clickedAt = SystemClock.uptimeMillis()
        ComposeTaps.tap(activity, "Soccer")
        waitFor { activity.isFinishing }
        // On the robot's word, not at the page's own 10 s timeout.
        assertTrue(SystemClock.uptimeMillis() - clickedAt < 10_000)
        assertEquals("soccer", robot.agentManager.activeAgentId)
    }

    @Test
    fun agentFileIsUploadedAndInstalledAfterConfirming() {
        val agentFile = File(context.cacheDir, "chess.agent")
        // A minimal agent archive: an agent.json declaring id "chess" with an icon path, and a
        // three-byte icon.png.
        ZipOutputStream(agentFile.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("agent.json"))
            zip.write("""{"id":"chess","locale_name":{"en":"Chess"},"app_image":{"icon":"/icon.png"}}""".toByteArray())
            zip.putNextEntry(ZipEntry("icon.png"))
            zip.write(byteArrayOf(1, 2, 3))
        }
        PickedFiles.file = agentFile
        // The provider answers on authority "picked.files", matching the uri below.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.files")
        val picked = Uri.parse("content://picked.files/chess.agent")
        // The shadow resolver also hands back the file's stream for this uri, so a plain
        // openInputStream reads the same bytes as the provider.
        shadowOf(context.contentResolver).registerInputStream(picked, agentFile.inputStream())

        val activity = Robolectric.buildActivity(AgentManagerActivityCompose::class.java).setup().get()
        val vm = managerViewModel(activity)
        waitFor { vm.agentsViewData.value.isNotEmpty() }
        vm.startFilePicker()
        // The picker intent must be taken before answering it, since receiveResult is matched
        // against it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { ShadowDialog.getLatestDialog() is BoosterCustomContentIconDialogLight }
        val confirm = ShadowDialog.getLatestDialog() as BoosterCustomContentIconDialogLight
        // The confirm dialog must name the agent read from the archive, checked without regard to
        // case.
        assertTrue(confirm.binding.tvTitle.text.contains("chess", ignoreCase = true))
        WindowTaps.tap(confirm.binding.btnRight)
        // Checked right after the tap, without idling: confirming queues the install at once.
        assertEquals(1, vm.installingAgents.value.size)

        waitFor { "chess" in robot.agentManager.agents }
        // The install leaves the queue only once the list read back shows "chess".
        waitFor { vm.installingAgents.value.isEmpty() && vm.agentsViewData.value.any { it.id == "chess" } }
    }

    @Test
    fun webComponentPassesPageMessagesToTheAgent() {
        val intent = Intent(context, WebActivity::class.java)
            .putExtra(WebActivity.EXTRA_AGENT_ID, "soccer").putExtra(WebActivity.EXTRA_AGENT_IP, IP)
            .putExtra(WebActivity.EXTRA_AGENT_VERSION, "1.0.0").putExtra(WebActivity.EXTRA_COMPONENT_ID, "panel")
            .putExtra(WebActivity.EXTRA_WEB_PATH, "web/panel.zip")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        val web = activity.findViewById<BoosterWebView>(R.id.boosterWebView)
        // Calls the bridge the page's JavaScript talks to directly, with {"ping":1}; a reply
        // containing NO_LISTENER would mean the message found no receiver.
        val answer = runBlocking { web.NativeBridgeInterface().handleAgentMessage(JSONObject().put("ping", 1)) }
        assertFalse(answer.contains("NO_LISTENER"))
    }

    @Test
    fun webComponentWithoutItsResourceCloses() {
        // Only the agent id is given, without IP, version, component or web path extras, so the
        // activity has nothing to load.
        val intent = Intent(context, WebActivity::class.java).putExtra(WebActivity.EXTRA_AGENT_ID, "soccer")
        // finish() in onCreate: as on a device, the activity goes no further than create.
        assertTrue(Robolectric.buildActivity(WebActivity::class.java, intent).create().get().isFinishing)
    }

    @Test
    fun onlineComponentLoadsItsUrlInTheRequestedOrientation() {
        // EXTRA_ORIENTATION set to 1 must give USER_LANDSCAPE, and the URL extra must be what the
        // web view loads.
        val intent = Intent(context, LandOnlineComponentWebActivity::class.java)
            .putExtra(OnlineComponentWebActivity.EXTRA_URL, "https://example.test/page")
            .putExtra(OnlineComponentWebActivity.EXTRA_AGENT_IP, IP)
            .putExtra(OnlineComponentWebActivity.EXTRA_ORIENTATION, 1)
        val activity = Robolectric.buildActivity(LandOnlineComponentWebActivity::class.java, intent).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
        val web = activity.findViewById<BoosterWebView>(R.id.boosterWebView)
        assertEquals("https://example.test/page", shadowOf(web).lastLoadedUrl)
    }
}
