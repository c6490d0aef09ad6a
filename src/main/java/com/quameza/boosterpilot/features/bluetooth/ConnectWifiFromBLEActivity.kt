/*
 * Hosts the Wi-Fi-over-BLE screen. It prepares the Bluetooth device from the intent and gives its
 * client and the ConnectionViewModel to ConnectWifiFromBleViewModel, then renders that model's
 * uiState and reacts to its one-off events. The screen switches between a Wi-Fi list and a
 * password form, and picking a list item selects it and returns to the form. Events open one
 * dialog at a time, ask for an RPC password check, or move on to the main control screen. The
 * Bluetooth client is closed on destroy unless the activity is only being recreated for a
 * configuration change.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityConnectWifiFromBleBinding
import com.quameza.boosterpilot.features.bluetooth.BluetoothDeviceConnectionViewModel.PrepareResult
import com.quameza.boosterpilot.features.main.robotcontrol.RobotMainControlActivity
import com.quameza.boosterpilot.features.main.viewModel.ConnectionViewModel
import com.quameza.boosterpilot.global.PwdManager
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.setVisible
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Wi-Fi over BLE: the robot scans Wi-Fi over Bluetooth, the user picks a network and enters its
 * password, the robot joins it and the app then finds and connects to the robot on that network.
 * Extras: extra_robot_model (default "K1") and the BoosterBluetoothDevice
 * (getBoosterBluetoothDeviceExtra); the flow itself is ConnectWifiFromBleViewModel.
 */
class ConnectWifiFromBLEActivity : ActionBarActivityLight() {

    private lateinit var binding: ActivityConnectWifiFromBleBinding
    /**
     * Comes from Koin, while the two view models below come from the androidx activity factory.
     */
    private val viewModel: ConnectWifiFromBleViewModel by viewModel()
    private val connectionViewModel: ConnectionViewModel by viewModels()
    private val bluetoothConnectionViewModel: BluetoothDeviceConnectionViewModel by viewModels()
    /**
     * Selects the tapped network and returns to the password form; the second argument is ignored.
     */
    private val wifiAdapter = IconTextIconAdapter { item, _ ->
        viewModel.selectWifi(item)
        showWifiList(false)
    }
    /**
     * Kept only in the activity, outside the UI state.
     */
    private var isPasswordVisible = false
    private var dialog: BoosterIconDialogLight? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectWifiFromBleBinding.inflate(layoutInflater)
        // Adds the layout into the base activity's content_frame rather than calling
        // setContentView.
        findViewById<FrameLayout>(R.id.content_frame).addView(binding.root)
        setActionBarTitle(getString(R.string.connect_type_wifi))

        // Leaves when the device extra is missing, or when the device was prepared but connecting
        // fails. Any other prepare result carries on without starting a connection here.
        val prepareResult = bluetoothConnectionViewModel.prepareFromIntent(intent)
        if (prepareResult == PrepareResult.MissingDevice ||
            (prepareResult == PrepareResult.Prepared && !bluetoothConnectionViewModel.connectCurrentBluetoothDevice(false))
        ) {
            finish()
            return
        }
        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "Wi-Fi 连接详情页")

        // Passes a lambda, so each time the view model calls it, it gets the Bluetooth view
        // model's client as it is at that moment.
        viewModel.setBluetoothClientProvider { bluetoothConnectionViewModel.getBluetoothClient() }
        viewModel.setConnectionViewModel(connectionViewModel)

        binding.wifiList.layoutManager = LinearLayoutManager(this)
        binding.wifiList.adapter = wifiAdapter
        // Each time the list opens, a new scan starts.
        binding.switchWifi.setOnClickListener {
            showWifiList(true)
            viewModel.startScanWifiList()
        }
        // Tapping the SSID acts like the switch button.
        binding.wifiSSID.setOnClickListener { binding.switchWifi.performClick() }
        binding.listBack.setOnClickListener { showWifiList(false) }
        binding.eyeIcon.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            // Keeps the text class and toggles only the password variation; moving the selection
            // to the end keeps the cursor after the typed text.
            binding.passwordText.inputType = InputType.TYPE_CLASS_TEXT or
                if (isPasswordVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.eyeIcon.setImageResource(if (isPasswordVisible) R.drawable.ic_hide_password else R.drawable.ic_show_password)
            binding.passwordText.setSelection(binding.passwordText.text.length)
        }
        binding.enterBtn.setOnClickListener {
            viewModel.startConnect(binding.passwordText.text.toString())
        }

        // Collection runs only while the screen is started and begins again on each return to that
        // state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(::render) }
                launch { viewModel.event.collect(::handleEvent) }
            }
        }
        // The screen opens on the list with a scan already running.
        showWifiList(true)
        viewModel.startScanWifiList()
    }

    private fun render(state: ConnectWifiFromBleUiState) {
        wifiAdapter.setItems(state.wifiList)
        binding.loading.setVisible(state.isScanningWifi)
        binding.ssidText.text = state.currentSSID
        // Open networks hide the password field.
        binding.wifiPassword.setVisible(!state.selectedWifiIsOpen)
        // Enabled only when a connect is possible and none is running, which blocks a second
        // attempt.
        binding.enterBtn.isEnabled = state.canConnect && !state.isConnecting
        binding.actionBarLoading.setVisible(state.isConnecting)
        binding.wifiConnectHint.setVisible(state.isConnecting)
        if (state.isConnecting) {
            binding.wifiConnectHint.text = getString(R.string.scaning_robot_wifi_tip, state.currentSSID)
        }
    }

    private fun showWifiList(show: Boolean) {
        binding.fadeFrameLayout.setVisible(show)
        binding.listBack.setVisible(show)
        binding.connectGroup.setVisible(!show)
    }

    /**
     * fromGetSn goes back to the view model so it knows which stage to cancel or retry.
     */
    private fun handleEvent(event: ConnectWifiFromBleEvent) {
        when (event) {
            is ConnectWifiFromBleEvent.ShowFailureDialog -> showDialog(
                getString(R.string.failed_to_connect_robot),
                getString(R.string.cancel),
                getString(R.string.retry),
                { viewModel.cancelFailure(event.fromGetSn) },
                { viewModel.retryFailure(binding.passwordText.text.toString(), event.fromGetSn) }
            )
            // Dialogs with one button pass null for both the positive label and its action.
            ConnectWifiFromBleEvent.ShowWifiDiffDialog -> showDialog(
                getString(R.string.scaning_robot_wifi_tip, viewModel.uiState.value.currentSSID),
                getString(R.string.known), null, { viewModel.cancelFailure(false) }, null
            )
            ConnectWifiFromBleEvent.ShowBadNetworkDialog -> showDialog(
                getString(R.string.no_network_available),
                getString(R.string.known), null, { viewModel.cancelFailure(false) }, null
            )
            // Acknowledging this dialog closes the screen.
            ConnectWifiFromBleEvent.ShowBackToDevicesDialog -> showDialog(
                getString(R.string.failed_to_connect_robot),
                getString(R.string.known), null, { finish() }, null
            )
            is ConnectWifiFromBleEvent.RequestRpcPasswordCheck ->
                PwdManager.checkRpcPwd(this, event.robotInfo) { result ->
                    viewModel.onRpcPasswordCheckResult(result, event.robotInfo)
                }
            // Dismisses any dialog before leaving, and marks main control to return to the devices
            // list.
            ConnectWifiFromBleEvent.NavigateMainControl -> {
                dialog?.dismiss()
                startActivity(Intent(this, RobotMainControlActivity::class.java)
                    .putExtra("extra_return_to_devices", true))
                finish()
            }
            ConnectWifiFromBleEvent.Finish -> finish()
        }
    }

    private fun showDialog(
        title: String,
        negative: String,
        positive: String?,
        onNegative: () -> Unit,
        onPositive: (() -> Unit)?,
    ) {
        // Shows nothing once the activity is finishing or destroyed. The previous dialog is
        // dismissed first, so at most one is on screen.
        if (isFinishing || isDestroyed) return
        dialog?.dismiss()
        dialog = BoosterIconDialogLight(
            this, R.drawable.ic_dialog_alert_title, title, null, negative, positive, onNegative, onPositive
        ).also { it.show() }
    }

    /**
     * The client is closed only on a real destroy, because these view models survive a
     * configuration change and still need it.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
        if (!isChangingConfigurations) {
            bluetoothConnectionViewModel.closeBluetoothClient()
        }
    }
}
