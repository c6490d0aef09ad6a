package com.quameza.boosterpilot.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothScanner
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.OnBluetoothDevicesFoundListener
import com.quameza.boosterpilot.features.main.ui.MainActivity

/**
 * Base of the Bluetooth robot lists (BluetoothDevicesActivity, GroupingBluetoothDevicesActivity).
 * It checks the Bluetooth and location permissions ([updatePermissionUI], [requestPermissions]),
 * reports each one and the overall result to the subclass, and while the page is started and the
 * permissions are granted it scans, handing what is found to [onItems].
 */
abstract class BaseBluetoothActivity : ActionBarActivityLight(), OnBluetoothDevicesFoundListener {

    val handler = Handler(Looper.getMainLooper())
    var permissionRequestState = MainActivity.PermissionRequestState.REQUESTED
        private set
    private val scanner by lazy { BluetoothScanner(this, this) }
    private var started = false

    private val bluetoothPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { updatePermissionUI() }

    fun requestPermissions() {
        permissionLauncher.launch(bluetoothPermissions + locationPermissions)
    }

    /** Reports each permission, then the overall state; starts or stops the scan to match. */
    fun updatePermissionUI() {
        val bluetooth = bluetoothPermissions.all { isGranted(it) }
        val location = locationPermissions.all { isGranted(it) }
        onBluetoothPermission(bluetooth)
        onLocationPermission(location)
        if (bluetooth && location) {
            permissionRequestState = MainActivity.PermissionRequestState.GRANTED
            onPermissionGranted()
        } else {
            permissionRequestState = MainActivity.PermissionRequestState.DENIED
            onPermissionNotGranted()
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    open fun onBluetoothPermission(granted: Boolean) {}

    open fun onLocationPermission(granted: Boolean) {}

    open fun onPermissionGranted() {
        if (started) scanner.startDiscovery()
    }

    open fun onPermissionNotGranted() {
        scanner.stopDiscovery()
    }

    /** Devices found by the scan (called on the main thread). */
    abstract fun onItems(items: List<BoosterBluetoothDevice>)

    override fun onDevicesFound(devices: List<BoosterBluetoothDevice>) {
        handler.post { onItems(devices) }
    }

    override fun onStart() {
        super.onStart()
        started = true
        updatePermissionUI()
    }

    override fun onStop() {
        super.onStop()
        started = false
        scanner.stopDiscovery()
    }
}
