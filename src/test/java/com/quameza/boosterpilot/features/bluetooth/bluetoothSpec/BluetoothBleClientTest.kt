/*
 * Tests BluetoothBleClient and BluetoothScanner directly against a BleRobotStandIn that is
 * advertised before each test, with no activity involved. Every request takes a BluetoothCallback.
 * The private Recorder keeps responses and the (timeout, connectError, notSupported) failure flags
 * in arrival order, so assertions index them by position. Requests are sent back to back and then
 * the main looper is idled, so replies and timeouts are driven by looper time rather than real
 * time.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.Manifest
import android.os.Looper
import blestub.BleRobotStandIn
import booster.proto.bluesocket.Socket
import com.google.protobuf.GeneratedMessageV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import java.time.Duration

/** Scan for the BLE robot stand-in, connect with the app's BluetoothBleClient and talk to it. */
@RunWith(RobolectricTestRunner::class)
class BluetoothBleClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var robot: BleRobotStandIn

    /**
     * Only records callbacks; failure flags are stored as a Triple in parameter order.
     */
    private class Recorder : BluetoothCallback {
        val responses = mutableListOf<GeneratedMessageV3?>()
        val failures = mutableListOf<Triple<Boolean, Boolean, Boolean>>()
        override fun onResponse(response: GeneratedMessageV3?) { responses += response }
        override fun onFailure(timeout: Boolean, connectError: Boolean, notSupported: Boolean) {
            failures += Triple(timeout, connectError, notSupported)
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun advertise() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        robot = BleRobotStandIn.advertise(context, "AA:BB:CC:DD:EE:01", "Booster T1-0001", BleRobotStandIn.T1_SERVICE)
    }

    /**
     * Connects to the advertised device, then idles one second of looper time for the GATT link
     * before any request is sent.
     */
    private fun connectedClient(): BluetoothBleClient =
        BluetoothBleClient().also { it.connect(robot.device, "Booster T1-0001"); idle(1000) }

    @Test
    fun scanFindsTheRobotAndWifiIsSetUpOverBle() {
        var found = emptyList<BoosterBluetoothDevice>()
        val scanner = BluetoothScanner(context, object : OnBluetoothDevicesFoundListener {
            // Each callback replaces found with the latest list instead of adding to it.
            override fun onDevicesFound(devices: List<BoosterBluetoothDevice>) { found = devices }
        })
        scanner.startDiscovery()
        // Up to 50 rounds of 20 ms real sleep and one second of looper time; idling stops once
        // anything has been found.
        repeat(50) { if (found.isEmpty()) { Thread.sleep(20); idle(1000) } }
        scanner.stopDiscovery()
        // single() throws if the scan found no device or more than one.
        val device = found.single()
        assertEquals("Booster T1-0001" to "Booster T1", device.name to device.model)

        val client = BluetoothBleClient()
        client.connect(device.bluetoothDevice!!, device.name)
        idle(1000)
        val calls = Recorder()
        // Three requests in a row; the responses are read at indexes 0, 1 and 2 below, so they
        // must arrive in the order they were sent.
        client.sendGetWifiListRequest(calls)
        client.sendConnectWifiRequest("Booster-Lab", "lab-pass-1", calls)
        client.getRobotSN(calls)
        idle(100)
        val list = calls.responses[0] as Socket.BluetoothGetConnectableWifiListResponse
        // wifiListList is the protobuf getter for the repeated wifiList field.
        assertEquals(listOf("Booster-Lab", "Guest"), list.wifiListList.map { it.id })
        assertTrue((calls.responses[1] as Socket.BluetoothConnectWifiResponse).success)
        assertEquals(robot.serialNumber, (calls.responses[2] as Socket.BluetoothGetSNResponse).sn)
        assertEquals("Booster-Lab", robot.connectedWifi)
        client.close()
    }

    @Test
    fun aRequestLargerThanTheMtuFailsWithoutBeingWritten() {
        val client = connectedClient()
        val calls = Recorder()
        // Only the 600-character request is reported as a failure, with connectError set, and only
        // the 400-character request reaches the robot.
        client.sendConnectWifiRequest("Booster-Lab", "x".repeat(600), calls)
        client.sendConnectWifiRequest("Booster-Lab", "x".repeat(400), calls)
        idle(100)
        assertEquals(listOf(Triple(false, true, false)), calls.failures)
        assertEquals(1, robot.requests.size)
        // The robot's only reply, to the 400-character request, carries success false.
        assertTrue(!(calls.responses.single() as Socket.BluetoothConnectWifiResponse).success)
    }

    @Test
    fun anUnansweredRequestTimesOutAfterTwentySeconds() {
        val client = connectedClient()
        // The robot stops replying, so only the client's timer can end the request.
        robot.answering = false
        val calls = Recorder()
        client.getRobotSN(calls)
        // At 19 s there is no failure yet; the extra 1.5 s, 20.5 s in total, produces exactly one
        // timeout failure.
        idle(19_000)
        assertTrue(calls.failures.isEmpty())
        idle(1_500)
        assertEquals(listOf(Triple(true, false, false)), calls.failures)
    }

    @Test
    fun failedWritesAndRefusalsReachTheCallerAsFailures() {
        val notReady = Recorder()
        // A client that was never connected reports a connect error for its request.
        BluetoothBleClient().getRobotSN(notReady)
        val client = connectedClient()
        // The last GATT opened on the robot's device is the one connectedClient has just made.
        val gatt = Shadow.extract<ShadowBluetoothDevice>(robot.device).bluetoothGatts.last()
        // Writes on this GATT now return 257 instead of 0, and the request that follows is
        // reported as a connect error.
        Shadow.extract<ShadowBluetoothGatt>(gatt).setWriteCharacteristicResult(257)
        val refused = Recorder()
        client.getRobotSN(refused)
        // Writes return 0 again, so the next requests reach the robot.
        Shadow.extract<ShadowBluetoothGatt>(gatt).setWriteCharacteristicResult(0)
        // With the API version rejected and a password enabled, getVersion fails with only
        // notSupported set, and getRobotSN fails with all three flags false.
        robot.apiVersionSupported = false
        robot.passwordEnabled = true
        val robotSays = Recorder()
        client.getVersion(robotSays)
        client.getRobotSN(robotSays)
        idle(100)
        assertEquals(listOf(Triple(false, true, false)), notReady.failures)
        assertEquals(listOf(Triple(false, true, false)), refused.failures)
        assertEquals(listOf(Triple(false, false, true), Triple(false, false, false)), robotSays.failures)
    }
}
