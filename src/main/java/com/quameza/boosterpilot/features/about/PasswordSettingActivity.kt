/*
 * Screen for turning a password on or off for the current robot and for opening the screen that
 * updates it. The switch, the arrow and the update row all check the view model's
 * isPasswordEnabled flow. When a password is set, the arrow and row open PasswordUpdateActivity;
 * otherwise they open the set-password dialog. Confirming a dialog calls updatePassword, and the
 * collected passwordUpdateState then shows loading, result or wrong-password feedback on whichever
 * dialog is held in currentDialog.
 */
package com.quameza.boosterpilot.features.about

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.databinding.ActivityPasswordSettingBinding
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.PasswordDialog
import com.quameza.boosterpilot.ui.component.PasswordDialog2
import com.quameza.boosterpilot.ui.component.PwdDialog
import com.quameza.boosterpilot.ui.component.TopSnackBar
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.robot.aboutBodyResFromModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordSettingActivity : ActionBarActivityLight() {
    private lateinit var binding: ActivityPasswordSettingBinding
    private val passwordSettingViewModel: PasswordSettingViewModel by viewModel()
    /**
     * Read through the view model on every access rather than stored in the activity.
     */
    private val robotSession: RobotSession get() = passwordSettingViewModel.robotSession
    private val topSnackBar = TopSnackBar(this)

    /**
     * Holds the dialog opened most recently, so only that dialog receives loading and result
     * feedback from the state collector.
     */
    private var currentDialog: PwdDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordSettingBinding.inflate(layoutInflater)

        // The inflated layout is placed inside the content_frame of the base activity's layout,
        // keeping its action bar around it.
        val flContent = findViewById<FrameLayout>(R.id.content_frame)
        flContent.addView(binding.root)

        setActionBarTitle(getString(R.string.password_setting))

        setupFullBodyView()
        initSwitchButton()

        observeViewModel()

        // The arrow and the update row share this branch: update the password if one is set,
        // otherwise create one.
        binding.ivArrow.setOnClickListener {
            if (passwordSettingViewModel.isPasswordEnabled.value) {
                startActivity(Intent(this, PasswordUpdateActivity::class.java))
            } else {
                enablePwd()
            }
        }

        binding.updatePasswordRow.setOnClickListener {
            if (passwordSettingViewModel.isPasswordEnabled.value) {
                startActivity(Intent(this, PasswordUpdateActivity::class.java))
            } else {
                enablePwd()
            }
        }

        // The switch's shown state comes from the isPasswordEnabled collector, not from this call
        // directly.
        passwordSettingViewModel.refreshPasswordStatus()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun disablePwd() {
        val pwDialog = PasswordDialog(this, object : PasswordDialog.OnFinishBtnClickListener {
            override fun onClick(dialog: PasswordDialog, pwd: String) {
                passwordSettingViewModel.updatePassword(false, pwd)
            }
        })
        pwDialog.setTitle(getString(R.string.cancel_password))
        pwDialog.setRobotName(robotSession.currentRobot?.robotName ?: "")

        // If the dialog is cancelled, the switch has already been flipped by the user, so it is
        // reset to the stored value. For example, with a password enabled the user flips the
        // switch off and cancels, and the switch returns to on. This reset matches the stored
        // value, so the change listener opens no new dialog.
        pwDialog.setOnDismissListener {
            binding.switchEnablePassword.isChecked = passwordSettingViewModel.isPasswordEnabled.value
        }

        pwDialog.show()
        currentDialog = pwDialog
    }

    private fun enablePwd() {
        val pwdDialog = PasswordDialog2(this, object : PasswordDialog2.OnFinishBtnClickListener {
            override fun onClick(dialog: PasswordDialog2, pwd: String) {
                passwordSettingViewModel.updatePassword(true, pwd)
            }
        })
        pwdDialog.setTitle(getString(R.string.set_password))

        pwdDialog.setOnDismissListener {
            binding.switchEnablePassword.isChecked = passwordSettingViewModel.isPasswordEnabled.value
        }

        pwdDialog.show()
        currentDialog = pwdDialog

    }

    private fun initSwitchButton() {
        binding.switchEnablePassword.isClickable = true
        binding.switchEnablePassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != passwordSettingViewModel.isPasswordEnabled.value) {
                if (isChecked) {
                    enablePwd()
                } else {
                    disablePwd()
                }
            }
        }
    }

    private fun observeViewModel() {
        this.launchOnStarted {
            // Setting isChecked re-enters the change listener, but the values are equal there, so
            // no dialog opens and no loop forms.
            passwordSettingViewModel.isPasswordEnabled.collect { isEnabled ->
                binding.switchEnablePassword.isChecked = isEnabled

            }
        }

        this.launchOnStarted {
            passwordSettingViewModel.passwordUpdateState.collect { state ->
                when (state) {
                    PasswordUpdateUiState.Idle -> {
                        // no action needed
                    }

                    PasswordUpdateUiState.Loading -> {
                        currentDialog?.showLoading()
                    }

                    PasswordUpdateUiState.Success -> {
                        currentDialog?.hideLoading()
                        // Only success closes the dialog; on failure it stays open so the user can
                        // retry.
                        currentDialog?.dismiss()
                        topSnackBar.showTopNotification(msg = getString(R.string.request_success))
                        passwordSettingViewModel.clearPasswordUpdateState()
                    }

                    PasswordUpdateUiState.Failure -> {
                        currentDialog?.hideLoading()
                        topSnackBar.showTopNotification(msg = getString(R.string.request_failed))
                        passwordSettingViewModel.clearPasswordUpdateState()
                    }

                    PasswordUpdateUiState.IncorrectPassword -> {
                        currentDialog?.hideLoading()
                        // The dialog stays open and shows the wrong-password error so the user can
                        // enter the password again.
                        currentDialog?.showPwWrong()
                        passwordSettingViewModel.clearPasswordUpdateState()
                    }
                }
            }
        }
    }

    private fun setupFullBodyView() {
        // The model is null when no robot or robot info is available, and the nullable value is
        // passed straight to the extension.
        val model = robotSession.currentRobot?.robotInfo?.model
        binding.robotImg.setImageResource(model.aboutBodyResFromModel())
    }

}
