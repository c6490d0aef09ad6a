/*
 * Shows robots discovered on the local network in a three-column grid and opens a connection to
 * the one the user taps. ConnectionViewModel supplies the list through displayItems, and the
 * activity switches between the grid, a loading panel and a no-Wi-Fi panel depending on what it
 * holds. Discovery restarts whenever the Wi-Fi connected or enabled state or the SSID reported by
 * NetworkStateListener changes. Each restart also re-arms a 15-second timeout held in checkJob. A
 * tapped robot must pass PwdManager's password check before the connection scope is opened and the
 * control screen is launched.
 */
package com.quameza.boosterpilot.features.main.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.databinding.ActivityDevicesBinding
import com.quameza.boosterpilot.databinding.ViewLayoutMidCustomBinding
import com.quameza.boosterpilot.features.bluetooth.BluetoothDevicesActivity
import com.quameza.boosterpilot.features.main.robotcontrol.RobotMainControlActivity
import com.quameza.boosterpilot.features.main.viewModel.ConnectionViewModel
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.global.PwdManager
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper.EventType
import com.quameza.boosterpilot.utils.common.NetworkStateListener
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.IPAddressUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DevicesActivity : ActionBarActivityLight() {
    internal val TAG = "DevicesActivity"
    private lateinit var threeColumnAdapter: ThreeColumnRobotAdapter
    private lateinit var binding: ActivityDevicesBinding

    internal val connectionViewModel: ConnectionViewModel by viewModels()
    /**
     * Holds the single pending timeout coroutine. startTimeOutCheck cancels and replaces it, so
     * only the most recently started 15-second window can act.
     */
    var checkJob: Job? = null

    private val robotConnectionScopeManager: RobotConnectionScopeManager by inject()

    /**
     * Null until onCreate inflates the middle action-bar view. The SSID collector writes its
     * scanning tip through this binding.
     */
    internal var midBind: ViewLayoutMidCustomBinding? = null
    private var midView: View? = null
    private var networkListener: NetworkStateListener? = null

    /**
     * These two fields separate the first SSID emission from later ones. If the first value is
     * "Lab", it is only recorded. A later "Guest" then clears and restarts discovery, while a
     * repeated "Lab" does nothing.
     */
    internal var hasObservedWifiSsid: Boolean = false
    internal var lastObservedWifiSsid: String? = null

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions -> onRequestPermissionsResult(permissions) }

    /**
     * Requests INTERNET and ACCESS_WIFI_STATE together, but only when at least one of them is not
     * yet granted. Otherwise it just logs.
     */
    private fun checkAndRequestPermissions() {
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE
                )
            } else {
                arrayOf(
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE
                )
            }

        // 检查是否有任何权限未授予
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (!allGranted) {
            requestPermissionLauncher.launch(permissions)
        } else {
            BLog.i(TAG, "All permissions already granted")
        }
    }

    /**
     * Only ROBOT_INFO items with a non-null robotInfo react. The progress overlay stays visible
     * until PwdManager calls back with the check result.
     */
    private fun onRobotItemClicked(item: RobotInfoListItem) {
        if (item.itemType == RobotInfoListItem.ItemType.ROBOT_INFO) {
            val robotInfo = item.robotInfo
            if (robotInfo != null) {
                BLog.i(TAG, "onRobotItemClicked: ${robotInfo}")
                binding.progressBarContainer.visibility = View.VISIBLE
                PwdManager.checkRpcPwd(
                    this, robotInfo
                ) { success ->
                    binding.progressBarContainer.visibility = View.GONE
                    if (success) {
                        // The connection scope is opened for this robot before
                        // RobotMainControlActivity is started, and only after a successful
                        // password check.
                        robotConnectionScopeManager.open(robotInfo)
                        startActivity(Intent(this, RobotMainControlActivity::class.java))

                        DeprecatedTrackingHelper.tracking(
                            EventType.ROBOT_CONNECT,
                            "连接机器人列表页::连接",
                            "connection_mode" to "WiFi from devices page",
                            "robot_model" to robotInfo.model,
                            "connect_success" to true
                        )
                    } else {
                        // A failed check is tracked with an empty page label and "wrong password"
                        // as the reason.
                        DeprecatedTrackingHelper.tracking(
                            EventType.ROBOT_CONNECT,
                            "",
                            "failure_reason" to "wrong password",
                            "connect_success" to false
                        )
                    }
                }

                // This click event is recorded immediately, without waiting for the password
                // result. The connection mode is "WiFi" when any network is available and "AP
                // Direct" otherwise.
                val connectionMode = if(NetworkUtils.isNetworkAvailable(this@DevicesActivity)) {
                    "WiFi from devices page"
                }else{
                    "AP Direct from devices page"
                }
                DeprecatedTrackingHelper.tracking(
                    EventType.CLICK,
                    "连接机器人列表页::连接",
                    "connection_mode" to connectionMode,
                    "robot_model" to robotInfo.model
                )
            }
        }
    }

    /**
     * The grant map is only logged. The SSID is re-read whatever the user chose, so the scanning
     * tip reflects the current access.
     */
    private fun onRequestPermissionsResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        networkListener?.updateWifiSsid()
        BLog.i(TAG, "onRequestPermissionsResult $permissions")
    }

    internal fun updateActionBarViews() {
        // Passes whether the middle custom view is visible. onCreate makes it visible, and this
        // file never hides it.
        updateLoadingVisible(midView?.visibility == View.VISIBLE)
    }

    override fun onBackBtnClicked() {
        super.onBackBtnClicked()
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.CLICK,
            "连接机器人列表页::返回"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.i(TAG, "onCreate ${this}")

        // The binding is added into the base layout's content_frame rather than set as the whole
        // content view, so the inherited action bar stays in place.
        binding = ActivityDevicesBinding.inflate(layoutInflater)
        val contentFrame = findViewById<FrameLayout>(R.id.content_frame)
        contentFrame.addView(binding.root)

        val actionbarTitle =
            getString(R.string.connect_robot)
        setActionBarTitle(actionbarTitle)

        val viewLayoutMidCustomBinding = ViewLayoutMidCustomBinding.inflate(layoutInflater)
        val viewMid = viewLayoutMidCustomBinding.root
        midView = viewMid
        viewMid.visibility = View.VISIBLE
        setMidCustomView(viewMid)
        midBind = viewLayoutMidCustomBinding

        // Tapping the right action-bar view opens the Bluetooth device list instead.
        val rightViewShadow = LayoutInflater.from(this).inflate(R.layout.view_layout_right_custom, null)
        rightViewShadow.setOnClickListener {
            BLog.e(TAG, "onClick rightView")
            startActivity(Intent(this, BluetoothDevicesActivity::class.java))
        }
        setRightShadowView(rightViewShadow)


        // Initialize the adapter
        threeColumnAdapter = ThreeColumnRobotAdapter(onItemClick = { item ->
            onRobotItemClicked(item)
        })

        // Set up RecyclerView with 3 columns
        binding.devicesRecyclerView.apply {
            // Three columns, matching the spacing decoration added just below.
            layoutManager = GridLayoutManager(this@DevicesActivity, 3)
            adapter = threeColumnAdapter

            // Add item decoration for spacing
            addItemDecoration(ThreeColumnRobotAdapter.GridItemDecoration(3))
        }

        // Observe the display items from ViewModel
        connectionViewModel.displayItems.observe(this) { items ->
            BLog.d(
                TAG,
                "isConnectedToWifi when displayItems changed connected: ${NetworkUtils.isConnectedToWifi()}"
                        +
                        " itemsize ${items.size} ")

            // An empty list shows the loading panel, never the no-Wi-Fi panel. Only the timeout in
            // startTimeOutCheck switches to that one.
            if (items.isNotEmpty()) {
                binding.devicesRecyclerView.visibility = View.VISIBLE
                binding.loadingGroup.visibility = View.GONE
                binding.noWifiGroup.visibility = View.GONE
            } else {
                binding.devicesRecyclerView.visibility = View.GONE
                binding.loadingGroup.visibility = View.VISIBLE
                binding.noWifiGroup.visibility = View.GONE
            }
            updateActionBarViews()

            // Update the adapter's data
            threeColumnAdapter.updateItems(items)
        }

        // 创建网络监听器，辅助判定当前 Wi-Fi 是否可用。
        networkListener = NetworkStateListener()
        // The listener is started once here. Its flows are collected below through
        // launchOnStarted.
        networkListener!!.startListening()

        launchOnStarted {
            // combine emits when either Wi-Fi flow changes. Each pair triggers a full restart:
            // stop listening, clear the items, listen again, then re-arm the timeout.
            combine(
                networkListener!!.wifiConnectedState,
                networkListener!!.wifiEnabledState
            ) { wifiConnected, wifiEnabled ->
                wifiConnected to wifiEnabled
            }.collect { (wifiConnected, wifiEnabled) ->
                BLog.d(
                    TAG,
                    "wifiConnectedState changed: devices ${connectionViewModel.displayItems.value?.size}, isWifiEnabled $wifiEnabled, isWifiConnected $wifiConnected")
                connectionViewModel.stopUdpListening()
                connectionViewModel.resetItems()
                connectionViewModel.startUdpListening()

                startTimeOutCheck()

                updateActionBarViews()
            }
        }

        launchOnStarted {
            networkListener!!.wifiSsidState.collect { ssid ->
                if (!hasObservedWifiSsid) {
                    hasObservedWifiSsid = true
                    lastObservedWifiSsid = ssid
                } else if (lastObservedWifiSsid != ssid) {
                    BLog.d(
                        TAG,
                        "Wi-Fi SSID changed: $lastObservedWifiSsid -> $ssid, clear robot items")
                    lastObservedWifiSsid = ssid
                    connectionViewModel.stopUdpListening()
                    connectionViewModel.resetItems()
                    connectionViewModel.startUdpListening()
                    startTimeOutCheck()
                }

                // A null or empty SSID gets the generic tip. Otherwise the SSID is inserted into
                // the format string.
                if (ssid.isNullOrEmpty()) {
                    midBind?.midCustomView?.text =
                        getString(R.string.scaning_robot_wifi_tip_no_ssid)
                } else {
                    midBind?.midCustomView?.text =
                        String.format(getString(R.string.scaning_robot_wifi_tip), ssid)
                }
            }
        }

        // Retry from the no-Wi-Fi panel resumes listening without clearing items and shows the
        // loading panel while the new timeout runs.
        binding.reconnect.setOnClickListener {
            connectionViewModel.startUdpListening()

            startTimeOutCheck()

            binding.devicesRecyclerView.visibility = View.GONE
            binding.loadingGroup.visibility = View.VISIBLE
            binding.noWifiGroup.visibility = View.GONE
        }

        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.APP_PAGE,
            "连接机器人列表页"
        )

        // 添加动态权限申请
        checkAndRequestPermissions()

    }

    /**
     * Listening and the timeout restart on every resume, pairing with the stop in onStop.
     */
    override fun onResume() {
        super.onResume()
        connectionViewModel.startUdpListening()

        IPAddressUtils.logIpInfo()

        startTimeOutCheck()
    }

    override fun onStop() {
        super.onStop()
        connectionViewModel.stopUdpListening()
    }

    /**
     * Waits 15000 ms in lifecycleScope, so the wait ends with the activity. If the list is still
     * empty and Wi-Fi is not connected, it stops listening and shows the no-Wi-Fi panel. When
     * Wi-Fi is connected, listening continues and the loading panel stays.
     */
    fun startTimeOutCheck() {
        checkJob?.cancel()
        checkJob = lifecycleScope.launch {
            delay(15000)
            // A null value, meaning no list has been posted yet, does not count as empty, so the
            // no-Wi-Fi panel is not shown.
            if (connectionViewModel.displayItems.value?.isEmpty() == true) {
                BLog.d(TAG, "timeOutCheck no device found")
                if (!NetworkUtils.isConnectedToWifi()) {
                    connectionViewModel.stopUdpListening()

                    binding.devicesRecyclerView.visibility = View.GONE
                    binding.loadingGroup.visibility = View.GONE
                    binding.noWifiGroup.visibility = View.VISIBLE

                    updateActionBarViews()
                }
            }
        }
    }
}
