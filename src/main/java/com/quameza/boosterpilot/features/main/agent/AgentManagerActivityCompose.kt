/*
 * Runs the agent manager screen. onCreate hands this activity to the view model's file transport,
 * starts one collector per view model stream to turn its events into toasts and dialogs, and then
 * sets the Compose route as content. onResume reloads the agent list each time the screen comes
 * back to the front. Two navigation helpers close the screen, and one of them first opens the
 * robot main control activity.
 */
package com.quameza.boosterpilot.features.main.agent

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.activity.compose.setContent

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.RobotMainControlActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog

import booster.agent.base.BoosterAgentBase

import org.koin.androidx.viewmodel.ext.android.viewModel

class AgentManagerActivityCompose : BaseActivity() {
    private val viewModel: AgentManagerViewModel by viewModel()

    /**
     * Each stream gets its own launchOnStarted block. Dialogs from one stream are therefore never
     * queued behind another stream's collector. This is called once from onCreate, before the
     * content is set.
     */
    private fun initVmDialogs() {
        launchOnStarted {
            viewModel.uiEffect.collect { effect ->
                when (effect) {
                    AgentManagerViewModel.UiEffect.LowBattery -> {
                        val msg = getString(R.string.operation_low_battery)
                        CommonToast.show(msg, Gravity.CENTER)
                    }
                }
            }
        }
        // Only a true emission shows the notice dialog; a false one is just logged.
        launchOnStarted {
            viewModel.startAgentWrongStatus.collect {
                BLog.d(TAG, "startAgentWrongStatus $it")
                if (it) {
                    showWrongStatusDialog()
                }
            }
        }
        launchOnStarted {
            viewModel.showInstallErrorDialog.collect {
                // The payload splits into the agent name, a raw message and an upload state pair.
                // That pair holds a nullable failed flag and an operation status code.
                val (agentName, rawErrorMessage, uploadState) = it
                val (shouldUploadFailed, errorCode) = uploadState
                BLog.d(
                    TAG,
                    "showInstallErrorDialog $agentName $rawErrorMessage $shouldUploadFailed $errorCode"
                )
                // Order matters here. The upload-failed flag wins over any code, so a true flag
                // with a parse-error code still shows the upload-failed text. Because of the "==
                // true" check, a null flag counts as not failed. A code matching none of the five
                // statuses falls back to the upload-failed text too.
                val errorMessage = when {
                    shouldUploadFailed == true -> getString(R.string.agent_file_upload_failed)
                    errorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_AGENT_PACKAGE_PARSE_ERROR.number -> getString(
                        R.string.agent_file_parse_failed
                    )

                    errorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_INSUFFICIENT_STORAGE.number -> getString(
                        R.string.agent_insufficient_storage
                    )

                    errorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_AGENT_PACKAGE_NOT_SIGNED.number -> getString(
                        R.string.agent_package_unsigned
                    )

                    errorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_AGENT_PACKAGE_SIGNATURE_ERROR.number -> getString(
                        R.string.agent_signature_verification_failed
                    )

                    errorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_INTERNAL_SERVER_ERROR.number -> getString(
                        R.string.agent_service_internal_error
                    )

                    else -> {
                        getString(R.string.agent_file_upload_failed)
                    }

                }

                // The raw message goes in as bitmapUrl, while errorMsg carries the mapped,
                // readable text.
                AgentInstallFailDialog(
                    context = this@AgentManagerActivityCompose,
                    titleContent = getString(R.string.agent_install_failed, agentName),
                    bitmapUrl = rawErrorMessage,
                    errorMsg = errorMessage
                ).show()
            }
        }
        launchOnStarted {
            viewModel.showConfirmDialog.collect {
                val agentName = it.agentName
                BLog.d(TAG, "showConfirmDialog $it")

                // Only the confirm button acts: it passes the same emitted request back to
                // confirmAgentInstall, and cancel just closes the dialog.
                val title = getString(R.string.confirm_install_agent, agentName)
                val leftTxt = getString(R.string.cancel)
                val rightTxt = getString(R.string.confirm)
                BoosterCustomContentIconDialogLight(
                    context = this@AgentManagerActivityCompose,
                    titleContent = title,
                    leftTextContent = leftTxt,
                    rightTextContent = rightTxt,
                    leftListener = {},
                    rightListener = {
                        viewModel.confirmAgentInstall(it)
                    },
                    leftBgResId = R.drawable.bg_bounds_bcbcbc_radius_80,
                    rightBgResId = R.drawable.bg_main_btn,
                    leftTextColorResId = R.color.color_text_main_black,
                    rightTextColorResId = R.color.white
                ).show()
            }
        }
        launchOnStarted {
            // Shows a single-button notice that the picked file couldn't be parsed; its button
            // does nothing beyond closing the dialog.
            viewModel.showAgentFileDialog.collect {
                BLog.d(TAG, "showAgentFileDialog")
                BoosterCustomContentIconDialogLight(
                    context = this@AgentManagerActivityCompose,
                    titleContent = getString(R.string.unable_to_parse_file),
                    rightTextContent = getString(R.string.confirm),
                    rightListener = {},
                    rightBgResId = R.drawable.bg_main_btn,
                    rightTextColorResId = R.color.white,
                ).show()
            }
        }

        launchOnStarted {
            viewModel.showAgentUninstallFailDialog.collect {
                BLog.d(TAG, "showAgentUninstallFailDialog")

                BoosterIconDialogLight(
                    context = this@AgentManagerActivityCompose,
                    titleContent = getString(R.string.notice),
                    messageContent = getString(R.string.agent_uninstall_tip),
                    positiveTextContent = getString(R.string.known),
                    positiveListener = {},
                    positiveBgResId = R.drawable.bg_main_btn,
                    positiveTextColorResId = R.color.white,
                ).show()
            }
        }
    }

    /**
     * Shared by the wrong-status collector; it shows a one-button notice with an empty listener.
     */
    fun showWrongStatusDialog() {
        BoosterIconDialogLight(
            context = this,
            titleContent = getString(R.string.notice),
            messageContent = getString(R.string.switch_agent_notice),
            positiveTextContent = getString(R.string.known),
            positiveListener = {},
            positiveBgResId = R.drawable.bg_main_btn,
            positiveTextColorResId = R.color.white,
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transport gets this activity before any collector or content exists.
        viewModel.initFileTransportManager(this)
        initVmDialogs()

        setContent {
            // The route's install-from-file menu entry opens the picker through viewModel.startFilePicker.
            AgentManagerComposeRoute(
                model = viewModel,
                onClose = { finish() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first, so the list is reloaded after returning from
        // the file picker or another screen.
        viewModel.getAgents()
    }

    companion object {
        private const val TAG = "AgentManagerActivityCompose"
    }

    data class EdgeSlot(
        val ratioToEdge: Float,
        val enterAnim: Int,
        val exitAnim: Int,
    )

    fun openRobotMainControlWithSlideFromAnchor(anchor: View) {
        finish()
    }

    fun openRobotMainControlWithoutReveal() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing control activity in the task and drops
        // everything above it, instead of stacking a second copy.
        val intent = Intent(this, RobotMainControlActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        // Passing 0, 0 right after finish turns off the open and close animations, so the switch
        // happens without a visible transition.
        overridePendingTransition(0, 0)
    }
}
