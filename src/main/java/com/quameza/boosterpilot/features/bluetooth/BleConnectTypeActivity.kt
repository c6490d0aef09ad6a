package com.quameza.boosterpilot.features.bluetooth

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.getBoosterBluetoothDeviceExtra
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.putBoosterBluetoothDevice
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.SystemUtils
import com.quameza.boosterpilot.utils.log.BLog

/**
 * Lets the user pick Wi-Fi or AP connection for the Bluetooth device passed in the launching
 * intent.
 */
class BleConnectTypeActivity : ActionBarActivityLight() {

    private val TAG = "BleConnectTypeActivity"

    private var selectedBluetoothDevice: BoosterBluetoothDevice? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBarTitle = getString(R.string.choose_connect_method)
        setActionBarTitle(actionBarTitle)
        updateSelectedBluetoothDevice(intent)

        val isHarmonyOs = SystemUtils.isHarmonyOs()
        // 获取内容布局的容器
        val contentFrame = findViewById<FrameLayout>(R.id.content_frame)

        // 创建ComposeView并设置内容
        val composeView = ComposeView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                BoosterPilotTheme(false) {
                    BleConnectTypeScreen(
                        {
                            startConnectionActivity(ConnectWifiFromBLEActivity::class.java, "wifi")
                        },
                        {
                            // On HarmonyOS the AP option still responds to clicks but only shows a
                            // toast.
                            if (isHarmonyOs) {
                                CommonToast.show(getString(R.string.ap_not_support_by_current_system))
                            } else {
                                startConnectionActivity(ApConnectingActivity::class.java, "ap")
                            }
                        },
                        dimmed = isHarmonyOs
                    )
                }
            }
        }

        contentFrame.addView(composeView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes later reads of the robot model extra see the new launch.
        setIntent(intent)
        updateSelectedBluetoothDevice(intent)
    }

    private fun fillConnectionIntent(targetIntent: Intent, device: BoosterBluetoothDevice) {
        // The robot model comes from this activity's current intent, with the same K1 fallback the
        // progress screen uses.
        targetIntent.putExtra("extra_robot_model", intent.getStringExtra("extra_robot_model") ?: "K1")
        targetIntent.putBoosterBluetoothDevice(device)
    }

    private fun loggingClickEvent(connectionMode: String) {
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.CLICK,
            "连接方式选择页:$connectionMode",
            "connection_mode" to connectionMode
        )
    }

    private fun startConnectionActivity(
        targetClass: Class<*>,
        connectionMode: String
    ) {
        // When the device is missing, the click is logged, a toast is shown, and no tracking or
        // navigation happens.
        val device = selectedBluetoothDevice
        if (device == null) {
            BLog.w(TAG, "Ignore $connectionMode click, bluetooth device extra is missing")
            CommonToast.show(getString(R.string.request_failed))
            return
        }

        val intent = Intent(this, targetClass).apply {
            fillConnectionIntent(this, device)
        }
        loggingClickEvent(connectionMode)
        startActivity(intent)
    }

    private fun updateSelectedBluetoothDevice(activityIntent: Intent) {
        // Each incoming intent overwrites the selection, so an intent without the extra clears a
        // previously held device.
        selectedBluetoothDevice = activityIntent.getBoosterBluetoothDeviceExtra()
        if (selectedBluetoothDevice == null) {
            BLog.w(TAG, "Missing bluetooth device extra, keys=${activityIntent.extras?.keySet()}")
        }
    }
}
