/*
 * Runs the AP direct-connect screen. It prepares a Bluetooth client from the launching intent,
 * requests the connection, and then passes the AP flow to ApConnectingViewModel. The flow starts
 * once three readiness flags are all set. While the activity is started, it collects the view
 * model's uiState, draws the progress, and turns each pending event into a dialog, a password
 * check, navigation or finish, consuming the event afterwards. Unless the activity is only
 * changing configuration, onDestroy stops the AP view model and closes the Bluetooth client.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityApConnectingBinding
import com.quameza.boosterpilot.features.bluetooth.BluetoothDeviceConnectionViewModel.PrepareResult
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.main.robotcontrol.RobotMainControlActivity
import com.quameza.boosterpilot.features.main.viewModel.ConnectionViewModel
import com.quameza.boosterpilot.global.PwdManager
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.ui.component.DebugView
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * AP 直连连接中页面。
 * Activity 负责蓝牙客户端接入、debug 面板与对话框展示，AP 流程交给 ApConnectingViewModel。
 */
class ApConnectingActivity : BaseFakeProgressActivity<ActivityApConnectingBinding>() {

    /**
     * Obtained through Koin's viewModel(), while the two view models below use the androidx
     * viewModels() delegate.
     */
    private val apConnectingViewModel: ApConnectingViewModel by viewModel()
    private val connectViewModel: ConnectionViewModel by viewModels()
    private val bluetoothConnectionViewModel: BluetoothDeviceConnectionViewModel by viewModels()

    /**
     * Set to true in onCreate after the view model is wired and cleared by startFlowIfReady once
     * the flow starts, so later onNewIntent calls do not start it again.
     */
    private var shouldStartFlow = false
    /**
     * True when onCreate received a saved-state bundle; it is passed to start as the resume flag
     * and then cleared, so only the first start resumes.
     */
    private var shouldResumeState = false
    private var isViewModelReady = false
    /**
     * Set once a Bluetooth connect has been requested, or once prepareFromIntent reports
     * Unchanged.
     */
    private var isBluetoothConnectStarted = false
    /**
     * The two dialog references are kept so they can be dismissed before a replacement is shown
     * and in onDestroy.
     */
    private var connectFailDialog: BoosterIconDialogLight? = null
    private var oppoWifiGuideDialog: BoosterIconDialogLight? = null

    /**
     * Read fresh from the Bluetooth view model on every access; its name serves as the target AP
     * SSID.
     */
    private val selectedWifiDevice: BoosterBluetoothDevice?
        get() = bluetoothConnectionViewModel.getSelectedBluetoothDevice()

    /**
     * Created on first access, which happens in the checkDebugPanel call made in onCreate.
     */
    private val debugView: DebugView by lazy { DebugView(this) }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityApConnectingBinding {
        return ActivityApConnectingBinding.inflate(layoutInflater)
    }

    override val typeImage: ImageView get() = binding.typeImage

    override val progressImage: View get() = binding.progressImage

    override val loadingImage: ImageView get() = binding.loadingImage

    override val progressText: TextView get() = binding.progressText

    override val progressPercentTextView: TextView get() = binding.progressPercentText

    /**
     * A progress of 0 hides the image and the percent text; 250 shows them with the configuring
     * text; 400 or more shows the connecting text.
     */
    override fun updateProgressText(progress: Int) {
        super.updateProgressText(progress)
        binding.progressImage.visibility = if (progress > 0) View.VISIBLE else View.INVISIBLE
        binding.progressPercentText.visibility = if (progress > 0) View.VISIBLE else View.INVISIBLE
        // 进度低于 400 时显示配置中，之后显示连接中
        progressText.text = getString(if (progress < 400) R.string.ap_configurating else R.string.ap_connecting)
    }

    override fun onBackBtnClicked() {
        BLog.w(TAG, "onBackBtnClicked")
        closeApServiceAndFinish()
    }

    /**
     * The client is prepared before super.onCreate. A MissingDevice result finishes straight after
     * super.onCreate, before any view model is wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        shouldResumeState = savedInstanceState != null
        val intent = getIntent()
        val prepareResult = prepareBluetoothClient(intent)
        super.onCreate(savedInstanceState)

        if (prepareResult == PrepareResult.MissingDevice) {
            finish()
            return
        }

        setupViewModel()
        shouldStartFlow = true
        // Pending events are restored before the flow starts, so the collector set up in
        // setupViewModel can replay them.
        apConnectingViewModel.restorePendingEvents()

        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "AP 直连详情页")

        // The debug toggle flips the global BluetoothBleClient.debug flag, which checkDebugPanel
        // reads to attach or detach the panel.
        setDebugFlagCallback {
            BLog.d(TAG, "Debug flag triggered")
            BluetoothBleClient.debug = !BluetoothBleClient.debug
            if (BluetoothBleClient.debug) {
                CommonToast.show("Ble debug enabled!")
            } else {
                CommonToast.show("Ble debug disabled!")
            }
            checkDebugPanel()
        }
        checkDebugPanel()

        // Prepared requires a new connect with reconnect set to false, and a failed request
        // finishes the screen. Unchanged counts as already started without issuing a connect.
        // MissingDevice has already returned above.
        when (prepareResult) {
            PrepareResult.Prepared -> {
                if (!bluetoothConnectionViewModel.connectCurrentBluetoothDevice(false)) {
                    finish()
                    return
                }
                isBluetoothConnectStarted = true
            }
            PrepareResult.Unchanged -> {
                isBluetoothConnectStarted = true
            }
            PrepareResult.MissingDevice -> Unit
        }
        startFlowIfReady()
    }

    /**
     * setIntent makes later getIntent calls see the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Checked before prepareBluetoothClient, so it reflects whether a client existed for the
        // previous intent.
        val shouldReconnect = bluetoothConnectionViewModel.getBluetoothClient() != null
        when (prepareBluetoothClient(intent)) {
            PrepareResult.Prepared -> {
                checkDebugPanel()
                if (!bluetoothConnectionViewModel.connectCurrentBluetoothDevice(shouldReconnect)) {
                    finish()
                    return
                }
                isBluetoothConnectStarted = true
                startFlowIfReady()
            }
            PrepareResult.Unchanged -> {
                isBluetoothConnectStarted = true
                startFlowIfReady()
            }
            PrepareResult.MissingDevice -> finish()
        }
    }

    /**
     * Nothing extra is saved; resuming relies only on the bundle being non-null in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Dialogs are dismissed before super.onDestroy so that no window stays attached to the
     * destroyed activity.
     */
    override fun onDestroy() {
        dismissConnectFailDialog()
        dismissOppoWifiGuideDialog()
        super.onDestroy()
        // During a configuration change the view models survive, so the AP flow and the Bluetooth
        // client are kept.
        if (!isChangingConfigurations) {
            apConnectingViewModel.stop()
            bluetoothConnectionViewModel.closeBluetoothClient()
        }
    }

    private fun setupViewModel() {
        // The providers are lambdas, so the AP view model reads the current client and SSID every
        // time it needs them, not a snapshot.
        apConnectingViewModel.setBluetoothClientProvider { bluetoothConnectionViewModel.getBluetoothClient() }
        apConnectingViewModel.setSelectedApSsidProvider { selectedWifiDevice?.name }
        apConnectingViewModel.setConnectionViewModel(connectViewModel)
        isViewModelReady = true

        // Collection restarts each time the activity reaches STARTED. Each event is consumed after
        // it is handled, so a restarted collection does not handle it again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    apConnectingViewModel.uiState.collect { state ->
                        renderProgress(state.progress)
                        state.pendingEvent?.let { event ->
                            handleEvent(event)
                            apConnectingViewModel.consumeEvent(event)
                        }
                    }
                }
            }
        }
    }

    private fun startFlowIfReady() {
        // Example: onCreate with Prepared and a successful connect sets all three flags, so the
        // flow starts. A later onNewIntent finds shouldStartFlow false and only logs.
        if (!shouldStartFlow || !isViewModelReady || !isBluetoothConnectStarted) {
            BLog.d(
                TAG,
                "startFlowIfReady waiting: shouldStartFlow=$shouldStartFlow, isViewModelReady=$isViewModelReady, isBluetoothConnectStarted=$isBluetoothConnectStarted"
            )
            return
        }
        shouldStartFlow = false
        startViewModelFlow()
    }

    private fun startViewModelFlow() {
        val targetApSsid = selectedWifiDevice?.name
        // True only when an SSID is known and the current Wi-Fi network matches it.
        val targetApConnected = targetApSsid != null && NetworkUtils.isConnectedToWifi(targetApSsid)
        apConnectingViewModel.start(shouldResumeState, targetApSsid, targetApConnected)
        shouldResumeState = false
    }

    private fun prepareBluetoothClient(intent: Intent): PrepareResult {
        return bluetoothConnectionViewModel.prepareFromIntent(intent)
    }

    /**
     * Maps each view-model event to its UI action; dialogs that would be left stale are closed
     * before a password check or navigation.
     */
    private fun handleEvent(event: ApConnectingEvent) {
        when (event) {
            is ApConnectingEvent.ShowConnectFailDialog -> {
                showConnectFailDialog(event.retryNodeName, event.isTimeout)
            }

            is ApConnectingEvent.ShowOppoWifiGuideDialog -> showOppoWifiGuideDialog(event.ssid)
            ApConnectingEvent.ShowApiNotSupportedDialog -> showApiNotSupportedDialog()
            is ApConnectingEvent.RequestRpcPasswordCheck -> {
                dismissConnectFailDialog()
                // The check result is sent back together with the robotInfo from the event, so the
                // view model can continue with that robot.
                PwdManager.checkRpcPwd(this, event.robotInfo) { result ->
                    apConnectingViewModel.onRpcPasswordCheckResult(result, event.robotInfo)
                }
            }

            ApConnectingEvent.DismissConnectFailDialog -> dismissConnectFailDialog()
            ApConnectingEvent.NavigateMainControl -> {
                dismissConnectFailDialog()
                dismissOppoWifiGuideDialog()
                navigateMainControl()
            }

            ApConnectingEvent.Finish -> finish()
        }
    }

    private fun showApiNotSupportedDialog() {
        // Posted to the UI thread and skipped if the activity is finishing or destroyed;
        // confirming the dialog finishes the screen.
        runOnUiThread {
            if (isFinishing || isDestroyed) {
                return@runOnUiThread
            }
            BoosterIconDialogLight(
                this,
                R.drawable.ic_dialog_alert_title,
                getString(R.string.connect_ap_fail),
                getString(R.string.connect_ap_fail_tip),
                getString(R.string.known),
                null,
                { finish() }
            ).show()
        }
    }

    /**
     * The title and message are chosen by isTimeout. Cancel clears the view model's waiting state
     * and finishes; retry calls retryCurrentNode with the node name, which may be null.
     */
    fun showConnectFailDialog(retryNodeName: String? = null, isTimeout: Boolean = false) {
        runOnUiThread {
            try {
                if (isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                // Any earlier fail dialog is closed first, so at most one is referenced.
                dismissConnectFailDialog()
                val dialogTitle = if (isTimeout) R.string.connect_ap_timeout else R.string.connect_ap_fail
                val dialogMessage = if (isTimeout) {
                    R.string.connect_ap_wifi_timeout
                } else {
                    R.string.connect_ap_fail_reason
                }
                connectFailDialog = BoosterIconDialogLight(
                    this,
                    R.drawable.ic_dialog_alert_title,
                    getString(dialogTitle),
                    getString(dialogMessage),
                    getString(R.string.cancel),
                    getString(R.string.retry),
                    {
                        apConnectingViewModel.clearWaitingUserAction()
                        connectFailDialog = null
                        finish()
                    },
                    {
                        apConnectingViewModel.retryCurrentNode(retryNodeName)
                    }
                ).also { dialog ->
                    dialog.setOnDismissListener {
                        connectFailDialog = null
                    }
                    dialog.show()
                }
            } catch (e: Exception) {
                BLog.e(TAG, "showConnectFailDialog: ", e)
            }
        }
    }

    private fun dismissConnectFailDialog() {
        // When called off the main thread, it re-posts itself to the UI thread and returns, so the
        // dialog is only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { dismissConnectFailDialog() }
            return
        }
        connectFailDialog?.takeIf { it.isShowing }?.dismiss()
        connectFailDialog = null
    }

    private fun showOppoWifiGuideDialog(ssid: String) {
        runOnUiThread {
            try {
                if (isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                dismissOppoWifiGuideDialog()
                val dialog = BoosterIconDialogLight(
                    this,
                    null,
                    getString(R.string.ap_oppo_wifi_guide_title),
                    getString(R.string.ap_oppo_wifi_guide_content, ssid),
                    getString(R.string.cancel),
                    getString(R.string.ap_oppo_wifi_guide_go),
                    { closeApServiceAndFinish() },
                    {
                        apConnectingViewModel.onOppoWifiGuideConfirmed(ssid)
                    }
                )
                // The dialog cannot be cancelled, so the user must choose to close the AP service
                // or continue with the guide.
                dialog.setCancelable(false)
                dialog.setOnDismissListener {
                    // The identity check stops a late dismiss callback from an old dialog from
                    // clearing a newer dialog that has already been stored.
                    if (oppoWifiGuideDialog === dialog) {
                        oppoWifiGuideDialog = null
                    }
                }
                dialog.show()
                oppoWifiGuideDialog = dialog
            } catch (e: Exception) {
                BLog.e(TAG, "showOppoWifiGuideDialog: ", e)
                // If the dialog fails to show, the view model is told it was dismissed, so the
                // flow is not left waiting on it.
                apConnectingViewModel.onOppoWifiGuideDismissed(ssid)
            }
        }
    }

    private fun dismissOppoWifiGuideDialog() {
        // Re-posts itself to the UI thread in the same way as dismissConnectFailDialog.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { dismissOppoWifiGuideDialog() }
            return
        }
        oppoWifiGuideDialog?.takeIf { it.isShowing }?.dismiss()
        oppoWifiGuideDialog = null
    }

    private fun closeApServiceAndFinish() {
        // The client is taken from the Bluetooth view model and handed to closeApService instead
        // of being closed here.
        val bluetoothClient = bluetoothConnectionViewModel.takeBluetoothClientForDeferredClose()
        apConnectingViewModel.closeApService(bluetoothClient)
        finish()
    }

    private fun navigateMainControl() {
        val intent = Intent(this, RobotMainControlActivity::class.java)
        // These extras tell the main control screen that it was entered from AP mode and should
        // return to the devices screen; finish removes this screen from the back stack.
        intent.putExtra("extra_enter_from_ap", true)
        intent.putExtra("extra_return_to_devices", true)
        startActivity(intent)
        finish()
    }

    private fun checkDebugPanel() {
        // Attaches the debug view and gives it to the Bluetooth view model; when debug is off, it
        // detaches the view and passes null instead.
        if (BluetoothBleClient.debug) {
            debugView.addToParentView(binding.mainContentRoot)
            bluetoothConnectionViewModel.updateDebugView(debugView)
        } else {
            debugView.removeFromParentView()
            bluetoothConnectionViewModel.updateDebugView(null)
        }
    }

    companion object {
        private const val TAG = "ApConnectingActivity"
    }
}
