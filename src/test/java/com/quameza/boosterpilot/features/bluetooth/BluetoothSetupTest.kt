package com.quameza.boosterpilot.features.bluetooth

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import blestub.BleRobotStandIn
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.DefaultActiveRobotSessionProvider
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.getBoosterBluetoothDeviceExtra
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn
import java.time.Duration

/** The Bluetooth setup jobs: robot list, connect type, AP connect and Wi-Fi over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h360dp-land")
class BluetoothSetupTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Replaced by advertise before each test, so every test talks to a freshly advertised device.
     */
    private lateinit var ble: BleRobotStandIn
    /**
     * Set only by the tests that need a network robot; otherwise it stays null, and the safe call
     * in stopRobot skips it.
     */
    private var robot: RobotStandIn? = null

    /**
     * Advances the main looper's clock by ms and runs every task that falls due, including delayed
     * ones; no real time passes.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Makes up to 100 rounds of 50 ms real sleep plus 200 ms of looper time, which caps it near 5
     * s of real time and 20 s of looper time. After the condition holds, the remaining rounds
     * still evaluate it but neither sleep nor idle. Nothing is returned, so when time runs out the
     * caller's asserts report it.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) { if (!what()) { Thread.sleep(50); idle(200) } }
    }

    /**
     * Builds the scope manager over a new, empty Koin application instead of the global one, with
     * a new DefaultActiveRobotSessionProvider on each call.
     */
    private fun scopeManager() = RobotConnectionScopeManager(koinApplication { }.koin, DefaultActiveRobotSessionProvider())

    @Before
    fun advertise() {
        // Granted before advertising and before any page is built.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        // The address and name given here are what later assertions compare against.
        ble = BleRobotStandIn.advertise(context, "AA:BB:CC:DD:EE:07", "Booster T1-0007", BleRobotStandIn.T1_SERVICE)
    }

    @After
    fun stopRobot() {
        robot?.close()
    }

    @Test
    fun scannedRobotIsListedAndOpensTheConnectTypePage() {
        val activity = Robolectric.buildActivity(BluetoothDevicesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.devices)
        // Waits for the scan results to reach the RecyclerView's adapter.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Exactly one row, so the advertised robot is listed once.
        assertEquals(1, list.adapter!!.itemCount)
        idle(2000) // taps are debounced over 1.5 s from the clock's start
        // Row 0 must already be laid out for findViewHolderForAdapterPosition to return it, hence
        // the !!.
        WindowTaps.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BleConnectTypeActivity::class.java.name, next.component!!.className)
        // The model extra is T1, which matches the T1_SERVICE that was advertised.
        assertEquals("T1", next.getStringExtra("extra_robot_model"))
        // The device travels in the intent and is read back with getBoosterBluetoothDeviceExtra.
        assertEquals("AA:BB:CC:DD:EE:07", next.getBoosterBluetoothDeviceExtra()!!.address)
    }

    /** Robot list -> tap the scanned robot -> the connect type page. */
    private fun openConnectTypePage(): BleConnectTypeActivity {
        val listPage = Robolectric.buildActivity(BluetoothDevicesActivity::class.java).setup().get()
        val list = listPage.findViewById<RecyclerView>(R.id.devices)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        idle(2000) // taps are debounced over 1.5 s from the clock's start
        WindowTaps.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The list page's started intent is passed in, so the connect type page receives the same
        // extras.
        return Robolectric.buildActivity(BleConnectTypeActivity::class.java, shadowOf(listPage).nextStartedActivity)
            .setup().get()
    }

    @Test
    fun connectTypeHandsTheRobotToTheWifiPage() {
        val typePage = openConnectTypePage()
        // The Wi-Fi option is found in the Compose content by its resource text.
        ComposeTaps.tap(typePage, typePage.getString(R.string.connect_type_wifi))
        val next = shadowOf(typePage).nextStartedActivity
        assertEquals(ConnectWifiFromBLEActivity::class.java.name, next.component!!.className)
        assertEquals("T1", next.getStringExtra("extra_robot_model"))
        assertEquals("Booster T1-0007", next.getBoosterBluetoothDeviceExtra()!!.name)
        // The page asks for the list while the GATT link is still coming up; it fills on open.
        val wifiPage = Robolectric.buildActivity(ConnectWifiFromBLEActivity::class.java, next).setup().get()
        // Two seconds of looper time for the page's queued BLE work.
        idle(2000)
        val wifiList = wifiPage.findViewById<RecyclerView>(R.id.wifiList)
        // Reads each bound row's item_text in adapter order, so the two network names must also
        // arrive in this order.
        assertEquals(listOf("Booster-Lab", "Guest"), (0 until wifiList.adapter!!.itemCount)
            .map { wifiList.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_text).text.toString() })
    }

    @Test
    fun robotHotspotStartsTheRobotApOnTheFirstAttempt() {
        val typePage = openConnectTypePage()
        ComposeTaps.tap(typePage, typePage.getString(R.string.connet_method_ap))
        // Only set up, never kept: the result is observed on the BLE side through ble.apOn.
        Robolectric.buildActivity(ApConnectingActivity::class.java, shadowOf(typePage).nextStartedActivity).setup()
        idle(3000)
        // The version check waits for the GATT link instead of using up its tries before it is ready.
        assertTrue(ble.apOn)
        // No dialog may still be showing after the three seconds.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun apConnectSniffFindsTheRobotOnTheApAddress() {
        robot = RobotStandIn.start("127.0.0.1")
        // The AP host property is pointed at the loopback address where the robot was started; the
        // sniff is expected to report that address as the ip.
        System.setProperty("boosterpilot.robot.ap.host", "127.0.0.1")
        val vm = ApConnectingViewModel(SavedStateHandle(), scopeManager())
        var found: booster.proto.Entity.RobotInfo? = null
        val job = MainScope().launch { found = vm.sniffRobot() } // the reply is posted to the main looper
        // waitFor idles the looper, which lets the reply posted there resume sniffRobot.
        waitFor { job.isCompleted }
        // The serial number comes from the robot's own state, so a match shows the sniff reached
        // this robot.
        assertEquals(robot!!.state.serialNumber, found!!.serialNumber)
        assertEquals("127.0.0.1", found!!.ip)
    }

    @Test
    fun wifiOverBleJoinsTheRobotToTheChosenNetworkThenFindsItThere() {
        robot = RobotStandIn.start("127.0.0.1")
        // Connects the app's BluetoothBleClient straight to the advertised device, then gives the
        // GATT setup one second of looper time.
        val client = BluetoothBleClient().also { it.connect(ble.device, "Booster T1-0007"); idle(1000) }
        val vm = ConnectWifiFromBleViewModel(scopeManager())
        // The view model uses the already connected client through this provider.
        vm.setBluetoothClientProvider { client }
        val events = mutableListOf<ConnectWifiFromBleEvent>()
        // Collected on MainScope, so events are recorded only while the main looper is idled.
        val collector = MainScope().launch { vm.event.collect { events += it } }
        vm.startScanWifiList()
        idle(200)
        // Two networks in the order the robot lists them, and the scanning flag is cleared once
        // the list arrives.
        assertEquals(listOf("Booster-Lab", "Guest"), vm.uiState.value.wifiList.map { it.name })
        assertFalse(vm.uiState.value.isScanningWifi)

        // Booster-Lab, the first entry, is selected before its password is sent over BLE.
        vm.selectWifi(vm.uiState.value.wifiList[0])
        vm.startConnect("lab-pass-1")
        idle(200)
        // The BLE robot records which SSID it was told to join.
        assertEquals("Booster-Lab", ble.connectedWifi)
        // The robot answered with its Wi-Fi address; the app sniffs it there and asks for the RPC password check.
        waitFor { events.any { it is ConnectWifiFromBleEvent.RequestRpcPasswordCheck } }
        val check = events.filterIsInstance<ConnectWifiFromBleEvent.RequestRpcPasswordCheck>().first()
        // The check is requested for the robot that answered on the network, matched by serial
        // number.
        assertEquals(robot!!.state.serialNumber, check.robotInfo.serialNumber)
        // Still connecting: the flow waits for the password check result before it goes further.
        assertTrue(vm.uiState.value.isConnecting)
        // The collector and client are stopped here, since @After closes only robot.
        collector.cancel()
        client.close()
    }

    @Test
    fun wifiOverBleOpensTheRobotOnlyAfterItsPasswordCheckPasses() {
        // Password protection is turned on with password secret1 before the robot is found.
        robot = RobotStandIn.start("127.0.0.1").also { it.state.password = "secret1"; it.state.passwordEnabled = true }
        val client = BluetoothBleClient().also { it.connect(ble.device, "Booster T1-0007"); idle(1000) }
        val vm = ConnectWifiFromBleViewModel(GlobalContext.get().get()) // the app's own, as the page gets it
        vm.setBluetoothClientProvider { client }
        val events = mutableListOf<ConnectWifiFromBleEvent>()
        val collector = MainScope().launch { vm.event.collect { events += it } }
        vm.startScanWifiList()
        idle(200)
        vm.selectWifi(vm.uiState.value.wifiList[0])
        vm.startConnect("lab-pass-1")
        waitFor { events.any { it is ConnectWifiFromBleEvent.RequestRpcPasswordCheck } }
        // No password is stored for this robot; the user cancels the password dialog, so the check fails.
        waitFor { events.any { it is ConnectWifiFromBleEvent.NavigateMainControl } }
        // Sends false back with the robotInfo taken from the first check request.
        vm.onRpcPasswordCheckResult(false, events.filterIsInstance<ConnectWifiFromBleEvent.RequestRpcPasswordCheck>().first().robotInfo)
        idle(200)
        // After a failed check the failure dialog event must appear, and there must be no
        // navigation to main control.
        assertTrue(events.any { it is ConnectWifiFromBleEvent.ShowFailureDialog })
        assertFalse(events.any { it is ConnectWifiFromBleEvent.NavigateMainControl })
        collector.cancel()
        client.close()
    }
}
