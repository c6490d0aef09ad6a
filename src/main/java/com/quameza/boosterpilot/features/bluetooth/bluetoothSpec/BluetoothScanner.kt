/*
 * Collects nearby Bluetooth devices into a map keyed by address and reports a snapshot of that map
 * to the listener once per second. BLE scan results are filtered on a single-thread coroutine
 * scope, which accepts only named devices that advertise a service UUID from
 * BluetoothConst.SVC_LIST. Classic discovery broadcasts go straight to onFoundDevice. Each
 * sighting overwrites its entry with a fresh timestamp, and a Main-thread loop drops entries older
 * than 60 seconds before building each snapshot. A start method must run first to begin scanning
 * and reporting; stopDiscovery stops the scans, cancels the scopes and ends the reporting loop.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.ParcelUuid
import android.text.TextUtils

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.findRobotModel

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher

class BluetoothScanner(
    context: Context,
    listener: OnBluetoothDevicesFoundListener? = null
) {
    val TAG = "BluetoothScanner"

    /**
     * The receiver is registered and unregistered on this same application context.
     */
    private val _context: Context = context.applicationContext
    /**
     * Read on first use from the BluetoothManager system service. When this is null, isEnabled
     * returns false and every scan call is skipped by the safe calls. NONE adds no locking on
     * first access.
     */
    private val _bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        val bluetoothManager = context.getSystemService(BluetoothManager::class.java)
        bluetoothManager?.adapter
    }

    /**
     * Lazy, so the scanner read on first access is kept for the life of this object, including
     * null if none was available then.
     */
    private val _bluetoothLeScanner: BluetoothLeScanner? by lazy(LazyThreadSafetyMode.NONE) {
        _bluetoothAdapter?.bluetoothLeScanner
    }

    @SuppressLint("MissingPermission")
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    @SuppressLint("MissingPermission")
    private val scanFilter = listOf(
        ScanFilter.Builder()
            .setServiceUuid(ParcelUuid(BluetoothConst.LEGACY_SVC_UUID))
            .build()
    )

    /**
     * Scope for the alternating loop in startDiscoveryOld. It is replaced after each cancel,
     * because a cancelled scope can no longer launch.
     */
    private var _scope = CoroutineScope(Dispatchers.Main + Job())
    
    /**
     * With a single thread, handleScanResult jobs run one at a time in the order they were
     * submitted.
     */
    val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Recreated by both start methods, because stopDiscovery cancels it.
     */
    private var _bleInfoScope = CoroutineScope(singleThreadDispatcher + Job())
    /**
     * Holds the once-per-second timeout-and-report loop, which is replaced on every start.
     */
    private var _cacheScope = CoroutineScope(Dispatchers.Main + Job())

    private var _listener: OnBluetoothDevicesFoundListener? = listener
    /**
     * Guards both start methods against a second start until stopDiscovery clears it.
     */
    private var _isScanning = false
    /**
     * Chooses which half of the cycle the startDiscoveryOld loop runs next.
     */
    private var _isScanningBle = false

    // Thread-safe map to store discovered devices with their discovery timestamp, BLE flag, and model
    private var _receivedDevices = ConcurrentHashMap<String, BluetoothDeviceData>()

    // Timeout duration in milliseconds (how long to keep a device after it was last seen)
    private val _deviceTimeoutMillis = 60000L  // 1 minute timeout

    @SuppressLint("MissingPermission")
    private val _bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Get BluetoothDevice object from the Intent
                val device: BluetoothDevice? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    }

                // Classic results carry a fixed model string and fall back to the default rssi of
                // -79, because this path reads no RSSI from the intent.
                onFoundDevice(device, false, "Booster T1")
            }
        }
    }

    // Check devices that haven't been seen for longer than the timeout period
    private fun checkDeviceTimeout() {
        val currentTime = System.currentTimeMillis()
        val iterator = _receivedDevices.entries.iterator()

        // ConcurrentHashMap iterators tolerate onFoundDevice writing during the walk, so removal
        // through the iterator is allowed here.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val deviceData = entry.value
            val timeSinceLastDiscovery = currentTime - deviceData.timestamp

            // If this device hasn't been seen for longer than the timeout period, remove it
            if (timeSinceLastDiscovery > _deviceTimeoutMillis) {
                iterator.remove()
            }
        }
    }

    // Start periodic cache checking
    private fun startPeriodicCacheCheck() {
        // Cancelling first keeps two report loops from running at once.
        _cacheScope.cancel()
        // Create a new coroutine scope
        _cacheScope = CoroutineScope(Dispatchers.Main + Job())

        _cacheScope.launch {
            while (true) {
                checkDeviceTimeout()

                // Builds a fresh list from the cache on every tick; a device with a null name is
                // shown as "Unnamed Device".
                val devices = _receivedDevices.values.map { data ->
                    BoosterBluetoothDevice().apply {
                        name = data.device.name ?: "Unnamed Device"
                        address = data.device.address
                        bluetoothDevice = data.device
                        isBleDevice = data.isBleDevice
                        model = data.model
                        rssi = data.rssi
                    }
                }

                // Call onDevicesFound with the current list of devices
                _listener?.onDevicesFound(devices)

                BLog.d(TAG, "startPeriodicCacheCheck ${devices.size}")
                delay(1000)
            }
        }
    }

    // Stop the periodic cache check
    private fun stopPeriodicCacheCheck() {
        _cacheScope.cancel()
    }

    fun handleScanResult(result: ScanResult) {
        // If this scope has been cancelled by stopDiscovery, the launch never runs, so late
        // callbacks are dropped.
        _bleInfoScope.launch {
            result.device?.let outer@ { device ->
                var isValidDevice = false
                var validUUID: UUID? = null

                // Every advertised UUID is checked. When more than one matches, the last match
                // becomes validUUID and picks the model.
                for (uuid in result.scanRecord?.serviceUuids ?: emptyList()) {
                    if(BluetoothConst.SVC_LIST.contains(uuid.uuid)) {
                        BLog.d(TAG, "handleScanResult uuid valid ${uuid.uuid}, name: ${device.name}")
                        validUUID = uuid.uuid
                        isValidDevice = true
                    }
                }

                // Devices with no name, or with no matching service UUID, are dropped before they
                // reach the cache.
                if(TextUtils.isEmpty(device.name) || !isValidDevice) return@outer
                BLog.d(TAG, "handleScanResult validUUID $validUUID  devicename ${device.name} rssi ${result.rssi}")

                onFoundDevice(device, true, validUUID?.findRobotModel(), result.rssi)
            }
        }
    }

    private val _bleScanCallback: ScanCallback = object : ScanCallback() {

        // Each result is handed off to the single-thread scope, so the callback returns without
        // doing the filtering itself.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            handleScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
            for(r in results) {
                handleScanResult(r)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }
    }


    fun isEnabled(): Boolean {
        return _bluetoothAdapter?.isEnabled == true
    }

    public fun onFoundDevice(device: BluetoothDevice?, isBleDevice: Boolean, model: String?, rssi: Int = -79) {
        device?.name?.let { name ->
            BLog.d(TAG, "onFoundDevice $name , $isBleDevice, ${device.address}, $model, rssi: $rssi")

            val address: String? = device.address

            // Covers both a null address (null != false is true) and an empty one (true != false
            // is true); either case returns without caching.
            if(address?.isEmpty() != false) return

            // Update the cache with the current device and timestamp
            val timestamp = System.currentTimeMillis()

            // Store the device data with timestamp, BLE flag, and model in the cache
            val deviceData = BluetoothDeviceData(device, timestamp, isBleDevice, model, rssi)
            // One entry per address: a repeat sighting refreshes its timestamp and RSSI, and a BLE
            // and a classic sighting of the same address overwrite each other.
            _receivedDevices[address] = deviceData
        }
    }

    fun startDiscovery() {
        if (_isScanning)
            return

        _isScanning = true
        // A fresh scope is needed, because a previous stopDiscovery leaves the old one cancelled.
        _bleInfoScope = CoroutineScope(singleThreadDispatcher + Job())

        // Start periodic cache checking
        startPeriodicCacheCheck()

        try {
            // The null filter list lets every advertiser through; filtering happens in
            // handleScanResult. A failure here is logged, but the report loop keeps running.
            _bluetoothLeScanner?.startScan(null, scanSettings, _bleScanCallback)
        } catch (e: Exception) {
            BLog.e(TAG, "start ble scan failed", e)
        }
        BLog.d(TAG, "start ble scan")
    }


    /**
     * Alternates between BLE scanning and classic discovery inside one coroutine until _isScanning
     * turns false.
     */
    fun startDiscoveryOld() {
        if (_isScanning)
            return

        // Start periodic cache checking
        startPeriodicCacheCheck()

        _bleInfoScope = CoroutineScope(singleThreadDispatcher + Job())

        _context.registerReceiver(_bluetoothReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))

        _scope.cancel()
        _scope = CoroutineScope(Dispatchers.Main + Job())
        _isScanningBle = false

        _scope.launch {
            _isScanning = true

            while (_isScanning) {
                // One cycle is 100 ms of gap, 40 s of BLE, another 100 ms of gap, then 8 s of
                // classic discovery, about 48.2 s in all. The loop stops after the current delay
                // once _isScanning becomes false or _scope is cancelled.
                if (_isScanningBle) {
                    // Stop BLE scanning
                    _bluetoothLeScanner?.stopScan(_bleScanCallback)
                    BLog.d(TAG, "stop ble scan")

                    delay(100)

                    val result = _bluetoothAdapter?.startDiscovery()
                    BLog.d(TAG, "start classic scan $result")


                    // Update the scanning state to false after completion
                    _isScanningBle = false
                    // Stop scanning after a certain period
                    delay(8000)
                } else {
                    val result = _bluetoothAdapter?.cancelDiscovery()
                    BLog.d(TAG, "stop classic scan $result")

                    delay(100)

                    // Start BLE scanning
                    _bluetoothLeScanner?.startScan(null, scanSettings, _bleScanCallback)
                    BLog.d(TAG, "start ble scan")

                    // Update the scanning state to true once BLE scanning has started
                    _isScanningBle = true
                    // Stop scanning after a certain period
                    delay(40000)
                }
            }
        }
    }


    /**
     * Any exception from the calls inside the try is logged, and the method still clears
     * _isScanning and stops the report loop.
     */
    fun stopDiscovery() {
        try {
            if (_isScanning) {
                BLog.d(TAG, "stop stop Discovery")
                _bluetoothLeScanner?.stopScan(_bleScanCallback)
                _scope.cancel()
                _bleInfoScope.cancel()
                _context.unregisterReceiver(_bluetoothReceiver)
                BLog.d(TAG, "stop stop Discovery done")
            }
        } catch (ex: Exception) {
            BLog.d(TAG, "Encounter error in stopping discovery")
        }

        // Cleared even when stopping threw, so a later start call is not blocked.
        _isScanning = false

        // Stop periodic cache checking
        stopPeriodicCacheCheck()
    }
}
