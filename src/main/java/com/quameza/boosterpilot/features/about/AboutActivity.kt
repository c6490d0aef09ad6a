/*
 * Shows the selected robot as a body image and an info list, and lets the user rename it through a
 * single-input dialog. onCreate reads the robot from AboutViewModel and finishes at once if there
 * is none. Otherwise it builds the image, list and dialog, then collects view model flows. Tapping
 * the first list row opens the dialog. Its finish button passes a non-empty, changed name to the
 * view model, and the edit state flow then drives loading, success and failure. Every robot
 * emitted by currentRobot is drawn again through renderRobot, which also updates _currentRobot.
 */
package com.quameza.boosterpilot.features.about

import android.os.Bundle
import android.text.InputType
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.databinding.ActivityAboutBinding
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.SingleInputDialog
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.aboutBodyResFromModel
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : ActionBarActivityLight() {
    companion object {
        private const val TAG = "AboutActivity"
    }

    private lateinit var _binding: ActivityAboutBinding
    val aboutViewModel: AboutViewModel by viewModel()
    private lateinit var _currentRobot: RobotInfoWrapper
    private lateinit var _recyclerView: RecyclerView
    lateinit var _editInfoDialog: SingleInputDialog

    /**
     * An empty name shows a toast and leaves the dialog open. An unchanged name just closes the
     * dialog and sends no request. Any other name keeps the dialog open until the edit state flow
     * reports success or failure.
     */
    private val _editInfoDialogListener = object : SingleInputDialog.OnFinishBtnClickListener {
        override fun onClick() {
            BLog.d(TAG, "edit info dialog finish button clicked")
            val newRobotName = _editInfoDialog.getInputText()
            if(newRobotName.isEmpty()) {
                Toast.makeText(this@AboutActivity, getString(R.string.invalid_empty_name), Toast.LENGTH_SHORT).show()
                return
            }
            if(newRobotName == _currentRobot.robotName) {
                _editInfoDialog.dismiss()
                return
            }
            aboutViewModel.sendEditRobotNameRequest(newRobotName)
        }
    }
    /**
     * Only position 0 reacts. The dialog is filled with the current name each time, so text typed
     * before a cancel is replaced. Other positions do nothing.
     */
    private val _adapter = RobotInfoRecyclerAdapter(this) { position ->
        BLog.d(TAG, "item clicked at position $position")
        when (position) {
            0 -> {
                _editInfoDialog.setInputText(_currentRobot.robotName)
                _editInfoDialog.show()
            }
            else -> {
            }
        }
    }

    /**
     * Both collectors read _editInfoDialog and _currentRobot, so this must run after both are
     * initialised, as onCreate does; touching either lateinit earlier would throw.
     */
    private fun observeViewModel() {
        launchOnStarted {
            aboutViewModel.currentRobot.filterNotNull().collect { robot ->
                renderRobot(robot)
            }
        }
        launchOnStarted {
            aboutViewModel.editRobotNameState.collect { state ->
                when (state) {
                    is EditRobotNameUiState.Idle -> Unit
                    is EditRobotNameUiState.Loading -> {
                        _editInfoDialog.showLoading()
                    }
                    is EditRobotNameUiState.Success -> {
                        renderRobot(state.robot)
                        Toast.makeText(this@AboutActivity, getString(R.string.edit_success), Toast.LENGTH_SHORT).show()
                        _editInfoDialog.hideLoading()
                        _editInfoDialog.dismiss()
                        // Clearing the state after handling keeps the same Success from being
                        // acted on again if the flow delivers it once more.
                        aboutViewModel.clearEditRobotNameState()
                    }
                    is EditRobotNameUiState.Failure -> {
                        Toast.makeText(
                            this@AboutActivity,
                            "${getString(R.string.edit_failed)}: ${state.reason ?: getString(R.string.unknown_error)}",
                            Toast.LENGTH_LONG
                        ).show()
                        // On failure the dialog stays open with the typed name, so the user can
                        // try again.
                        _editInfoDialog.hideLoading()
                        aboutViewModel.clearEditRobotNameState()
                    }
                }
            }
        }
    }

    /**
     * Keeps _currentRobot in step with what is shown, so the row click and the dialog's
     * unchanged-name check both use the latest name.
     */
    fun renderRobot(robot: RobotInfoWrapper) {
        _currentRobot = robot
        _binding.robotImg.setImageResource(robot.robotInfo.model.aboutBodyResFromModel())
        _adapter.updateItemsWithRobotInfo(robot)
    }

    private fun setupFullBodyView() {
        _binding.robotImg.setImageResource(_currentRobot.robotInfo.model.aboutBodyResFromModel())
    }

    private fun setupRecyclerView() {
        _recyclerView = _binding.robotInfoRecycler
        // These checks keep an existing layout manager or adapter from being replaced if this
        // setup runs again.
        if (_recyclerView.layoutManager == null) {
            _recyclerView.layoutManager = LinearLayoutManager(this)
        }
        if(_recyclerView.adapter == null) {
            _recyclerView.adapter = _adapter
        }
    }

    private fun setupRobotInfoEditDialog() {
        _editInfoDialog = SingleInputDialog(this, _editInfoDialogListener)
        _editInfoDialog.setTitle(getString(R.string.robot_name))
        _editInfoDialog.setInputText(_currentRobot.robotName)
        _editInfoDialog.setHint(getString(R.string.robot_name_edit_hint))
        _editInfoDialog.setFinishBtnText(getString(R.string.confirm))
        _editInfoDialog.setInputType(InputType.TYPE_CLASS_TEXT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAboutBinding.inflate(layoutInflater)
        val contentFrame = findViewById<FrameLayout>(R.id.content_frame)
        contentFrame.addView(_binding.root)

        // Nothing to show without a selected robot
        val currentRobot = aboutViewModel.currentRobot.value
        if (currentRobot == null) {
            finish()
            return
        }
        // Must be set before the setup calls below, because setupFullBodyView and
        // setupRobotInfoEditDialog read _currentRobot directly.
        _currentRobot = currentRobot

        setActionBarTitle(getString(R.string.about_this_robot))
        setupFullBodyView()
        setupRecyclerView()
        setupRobotInfoEditDialog()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including the first after onCreate. This screen sees the result only
        // through the currentRobot collector in observeViewModel.
        aboutViewModel.refreshCurrentRobot()
    }
}
