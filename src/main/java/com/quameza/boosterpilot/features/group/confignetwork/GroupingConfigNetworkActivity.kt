/*
 * Screen where the user enters Wi-Fi credentials for batch network configuration, then hands them
 * to GroupingDevicesConfigStatusActivity. It shows either the credential form or a no-Wi-Fi
 * prompt, and the action bar's right "connect" view is visible only with the form. The SSID field
 * is refreshed from the network state flow, from onResume and from the no-Wi-Fi button, all
 * through updateCurrentSSID. The eye icon toggles password visibility and gets an enlarged touch
 * area.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityGroupConfigNetworkBinding
import com.quameza.boosterpilot.databinding.LayoutGroupConfigNetworkRightBinding
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper.EventType
import com.quameza.boosterpilot.utils.common.NetworkStateListener
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.common.launchOnStarted

class GroupingConfigNetworkActivity : ActionBarActivityLight() {
    private val binding by lazy {
        ActivityGroupConfigNetworkBinding.inflate(layoutInflater)
    }
    private val rightBinding by lazy {
        LayoutGroupConfigNetworkRightBinding.inflate(layoutInflater)
    }
    private lateinit var networkListener: NetworkStateListener
    /**
     * Last SSID read. Stays empty until a non-null SSID is read, and it is sent as the extra
     * exactly as stored.
     */
    private var currentSSID: String = ""
    /**
     * Flipped on each eye-icon tap. The new value picks both the input type and the icon.
     */
    var isPasswordVisible = false

    companion object {
        private const val TAG = "GroupingConfigNetworkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addViewToFrame(binding.root)
        setActionBarTitle(getString(R.string.group_config_network_enter))
        setRightCustomView(rightBinding.root)
        rightBinding.rightTitleView.text = getString(R.string.group_connect)
        // This is the only call, so the connect view is always fully enabled and opaque.
        updateRightEnabled(true)
        rightBinding.rightTitleView.setOnClickListener {
            DeprecatedTrackingHelper.tracking(
                EventType.CLICK,
                "批量配置网络-填写 wifi 信息::连接"
            )
            // The password is read from the field at tap time, while the SSID comes from the last
            // updateCurrentSSID call.
            val intent = Intent(
                this,
                GroupingDevicesConfigStatusActivity::class.java
            )
            intent.putExtra(
                "extra_ap_name",
                currentSSID
            )
            intent.putExtra(
                "extra_password",
                binding.passwordText.text.toString()
            )
            startActivity(intent)
        }
        binding.toWifiSettings.setOnClickListener {
            DeprecatedTrackingHelper.tracking(
                EventType.CLICK,
                "批量配置网络-填写 wifi 信息::切换手机 Wi-Fi"
            )
            NetworkUtils.openWifiSettings(this)
        }

        val listener = NetworkStateListener()
        listener.startListening()
        // The collector below reads this lateinit field, so it must be assigned before the
        // collector first runs.
        networkListener = listener

        launchOnStarted {
            // A true emission only re-reads the SSID. It never switches between the form and the
            // no-Wi-Fi prompt, and a false emission changes nothing.
            networkListener.networkState.collect { isConnected ->
                if (isConnected) {
                    updateCurrentSSID()
                }
            }
        }

        // The initial group is chosen once, from the Wi-Fi state at creation.
        if (NetworkUtils.isConnectedToWifi()) {
            toConnectGroup()
        } else {
            toNoWifiGroup()
        }

        binding.noWifiConnectButton.setOnClickListener {
            updateCurrentSSID()
            // The form is shown only if Wi-Fi is now connected. Otherwise the prompt stays and the
            // SSID may simply be set to empty.
            if (NetworkUtils.isConnectedToWifi()) {
                toConnectGroup()
            }
        }
        setupPasswordVisibilityToggle()

        // 连接蓝牙附近的设备数量
        binding.wifiConnectHint.text =
            getString(
                R.string.group_config_wifi_tip,
                RobotsManager.robotBluetoothList.size.toString()
            )
        DeprecatedTrackingHelper.tracking(
            EventType.APP_PAGE,
            "批量配置网络-填写 wifi 信息"
        )
    }

    override fun onResume() {
        super.onResume()
        updateCurrentSSID()
    }

    private fun setupPasswordVisibilityToggle() {
        // 1. 设置点击区域
        binding.eyeIcon.post {
            // Runs after layout is posted, so the hit rect has real bounds. Each side grows by
            // 20dp, so a 24dp icon gets a 64dp-square touch area.
            val touchRect = android.graphics.Rect()
            binding.eyeIcon.getHitRect(touchRect)
            val extraPadding = 20.dp2px()
            touchRect.left -= extraPadding
            touchRect.top -= extraPadding
            touchRect.right += extraPadding
            touchRect.bottom += extraPadding
            binding.eyeIcon.touchDelegate =
                android.view.TouchDelegate(touchRect, binding.eyeIcon)
        }

        // 2. 设置点击事件
        binding.eyeIcon.setOnClickListener {
            isPasswordVisible = !isPasswordVisible

            if (isPasswordVisible) {
                // 显示密码
                binding.passwordText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.eyeIcon.setImageResource(R.drawable.ic_hide_password)
            } else {
                // 隐藏密码
                binding.passwordText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.eyeIcon.setImageResource(R.drawable.ic_show_password)
            }

            // 光标移到末尾
            binding.passwordText.setSelection(binding.passwordText.text.length)
        }
    }

    private fun toConnectGroup() {
        binding.connectGroup.visibility = View.VISIBLE
        binding.noWifiGroup.visibility = View.GONE
        rightBinding.root.visibility = View.VISIBLE
    }

    private fun toNoWifiGroup() {
        binding.connectGroup.visibility = View.GONE
        binding.noWifiGroup.visibility = View.VISIBLE
        rightBinding.root.visibility = View.GONE
    }

    fun updateCurrentSSID() {
        // A null SSID becomes empty. An empty value never clears the password but still overwrites
        // currentSSID. So A, then empty, then A again clears the password on the return, because A
        // differs from the stored empty value.
        val newSsid = NetworkUtils.getCurrentWifiSsid() ?: ""
        if (newSsid.isNotEmpty()) {
            // 只有在WiFi真正变化时才清空密码
            if (newSsid != currentSSID) {
                binding.passwordText.text?.clear()
            }
        }
        currentSSID = newSsid
        binding.ssidText.setText(currentSSID)
    }

    private fun updateRightEnabled(enable: Boolean) {
        rightBinding.rightTitleView.isEnabled = enable
        // A disabled state dims the whole right view to half opacity, while the enabled state
        // keeps it fully opaque.
        rightBinding.root.alpha = if (enable) 1f else 0.5f
    }
}
