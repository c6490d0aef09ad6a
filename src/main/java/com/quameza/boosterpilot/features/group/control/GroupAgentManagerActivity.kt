package com.quameza.boosterpilot.features.group.control

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog

class GroupAgentManagerActivity : BaseActivity() {

    companion object {
        private const val TAG = "GroupAgentManagerActivity"
    }

    private val viewModel: GroupAgentManagerViewModel by viewModels()
    private fun initVM() {
        launchOnStarted {
            // A false emission is only logged. The activity finishes only when true arrives.
            viewModel.finishCurrentActivity.collect {
                BLog.d(TAG, "finishCurrentActivity $it")
                if (it) finish()
            }
        }
        launchOnStarted {
            // Each true emission shows a new notice dialog whose button callback adds no action.
            // False is only logged.
            viewModel.startAgentWrongStatus.collect {
                BLog.d(TAG, "startAgentWrongStatus $it")
                if (it) {
                    BoosterIconDialogLight(
                        this@GroupAgentManagerActivity,
                        R.drawable.ic_dialog_alert_title,
                        getString(R.string.notice),
                        getString(R.string.switch_agent_notice),
                        getString(R.string.known),
                        null,
                        {},
                        negativeBgResId = R.drawable.bg_main_btn,
                        negativeTextColorResId = R.color.white,
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVM()
        setContent {
            GroupAgentManagerComposeRoute(
                model = viewModel,
                onBack = ::finish,
                onAgentSelected = { agent ->
                    viewModel.agentClicked(agent)
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the agent list is reloaded each time this
        // screen returns to the foreground.
        viewModel.getAgents()
    }
}
