/*
 * Runs the screen for recording (teaching) robot motion: a 3D model of the robot follows live
 * joint data, text labels show joint angles, and a mode switch bar changes the robot mode. All
 * state comes from RecordingViewModel through flows, which are collected only while the activity
 * is at least STARTED. A recording goes through these steps: the user taps the start icon, the
 * view model asks for a countdown, a 3-step countdown runs, then startRecording shows a 10-minute
 * progress circle and starts the real recording. Stopping resets the controls, and when the
 * stopRecording flow emits true the activity finishes.
 */
package com.quameza.boosterpilot.features.orchestration.recording

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityOrthRecordingBinding
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.ui.activity.ActionBarActivity
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.CircleAnimationHelper
import com.quameza.boosterpilot.urdfrender.Model
import com.quameza.boosterpilot.urdfrender.UrdfRender
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordingActivity : ActionBarActivity() {


    /**
     * Inflated in onCreate before initView and initMvvm run, so any earlier access throws.
     */
    lateinit var binding: ActivityOrthRecordingBinding

    /**
     * Created in initView from the robot type; every use goes through safe calls, so any update
     * that arrives before it exists is ignored.
     */
    var urdfRender: UrdfRender? = null


    private val recordingVM by viewModel<RecordingViewModel>()

    /**
     * A new helper is created for each recording in startRecording and stopped in stopRecording.
     */
    private var circleProgress: CircleAnimationHelper? = null

    /**
     * Each flow gets its own coroutine, which is cancelled when the activity stops and started
     * again on the next start.
     */
    private fun initMvvm() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.recordingDataRad.collect { joints ->
                    urdfRender?.updateJoints(joints)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.recordingDataDegree.collect {
                    // Labels map indices 0–1 to head yaw and pitch, 2–5 to left arm 1–4 and 6–9 to
                    // right arm 1–4; each raw value is divided by 10, so 453 shows as 45.3 with
                    // the degree suffix.
                    binding.headYaw.text = jointValueText(it.a[0] / 10f)
                    binding.headPitch.text = jointValueText(it.a[1] / 10f)
                    binding.leftArm2.text = jointValueText(it.a[3] / 10f)
                    binding.leftArm1.text = jointValueText(it.a[2] / 10f)
                    binding.leftArm4.text = jointValueText(it.a[5] / 10f)
                    binding.leftArm3.text = jointValueText(it.a[4] / 10f)
                    binding.rightArm2.text = jointValueText(it.a[7] / 10f)
                    binding.rightArm1.text = jointValueText(it.a[6] / 10f)
                    binding.rightArm4.text = jointValueText(it.a[9] / 10f)
                    binding.rightArm3.text = jointValueText(it.a[8] / 10f)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.showCountDown.collect {
                    // A false value does nothing; the countdown only starts on true.
                    if (it) {
                        showCountDown()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.stopRecording.collect {
                    if (it) {
                        // The controls are reset before finish() so the animation is stopped
                        // first.
                        stopRecording()
                        finish()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.recordIconEnable.collect {
                    // When enabled, the icon and hint invite recording; otherwise the hint tells
                    // the user to switch to walk mode first.
                    if (it) {
                        binding.recordInit.setImageResource(R.drawable.ic_recording_init)
                        binding.hintText.setText(R.string.please_move_robot_to_record)
                    } else {
                        binding.recordInit.setImageResource(R.drawable.ic_recording_disable)
                        binding.hintText.setText(R.string.please_switch_to_walk_mode_before_teaching)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.modeBarRobotType.collect { robotType ->
                    binding.modeSwitchBar.updateRobotType(robotType)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.robotMode.collect { robotModeUI ->
                    if (robotModeUI != null) {
                        // The bar is only updated once a switch has finished and a mode is known,
                        // which also closes any open mode dialog.
                        if (!robotModeUI.isSwitching && robotModeUI.currentMode != null) {
                            binding.modeSwitchBar.dismissChangeRobotModeDialog()
                            binding.modeSwitchBar.updateRobotMode(robotModeUI.currentMode)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingVM.modeSwitchFailure.collect {
                    // On failure the dialog is both dismissed and hidden, then the failure message
                    // is shown as a toast.
                    binding.modeSwitchBar.dismissChangeRobotModeDialog()
                    binding.modeSwitchBar.hideChangeRobotModeDialog()
                    CommonToast.show(it.message)
                }
            }
        }
    }

    private fun initView() {
        // 初始化（开始之前）录制按钮可见，录制中按钮不可见，动画控件不可见
        binding.recordInit.setVisibility(View.VISIBLE)
        binding.recordOngoing.setVisibility(View.GONE)
        binding.recordingCircle.setVisibility(View.GONE)

        binding.recordInit.setOnClickListener {
            // Taps are ignored while the icon is disabled; the mode bar is hidden so the mode
            // can't change during a recording.
            if (recordingVM.recordIconEnable.value) {
                recordingVM.tryStartRecording()
                binding.modeSwitchBar.setVisibility(View.GONE)
            }
        }

        binding.recordOngoing.setOnClickListener {
            // The mode bar is shown again as soon as the user asks to stop.
            recordingVM.stopRecording()
            binding.modeSwitchBar.setVisibility(View.VISIBLE)
        }

        binding.modeSwitchBar.updateRobotType(recordingVM.modeBarRobotType.value)

        binding.modeSwitchBar.setOnModeSwitchBarClickListener(object :
            ChangeRobotModeDialog.OnModeSwitchBarClickListener {
            override fun onModeSwitchBarClick(robotMode: Entity.RobotMode) {
                // The view model can block any mode change, and a blocked tap is only logged.
                if (isModeOperationForbidden()) {
                    BLog.i("RecordingActivity", "forbiddenModeOperationDelegate return true")
                    return
                }
                when (robotMode) {
                    // Only these three modes are forwarded; any other mode is ignored.
                    Entity.RobotMode.DAMPING, Entity.RobotMode.PREPARE, Entity.RobotMode.WALKING -> {
                        recordingVM.switchRobotMode(robotMode)
                    }

                    else -> {}
                }
            }

        })

        val robotType = recordingVM.modeBarRobotType.value
        // Any robot type other than K1, null included, renders the T1 model.
        val robotModel = if (RobotType.K1 == robotType) {
            Model.RobotModel.K1
        } else {
            Model.RobotModel.T1
        }
        urdfRender = UrdfRender(robotModel, binding.robotContainer, this)
        // Rendering starts from the initial joint data; once the callback fires, radian data from
        // the view model drives the model while the activity is started.
        urdfRender?.start(OrchConst.initialJointsData) {
            lifecycleScope.launch {
                this@RecordingActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    recordingVM.recordingDataRad.collect { joints ->
                        BLog.d("RecordingActivity", "receiving push data: ${joints.HEAD_ROLL}, ${joints.HEAD_PITCH}")
                        urdfRender?.updateJoints(joints)
                    }
                }
            }
        }
    }

    private fun isModeOperationForbidden(): Boolean {
        return recordingVM.isModeOperationForbidden()
    }

    private fun jointValueText(value: Float): String {
        return "$value${OrchConst.degreeConstStr}"

    }

    /**
     * Whole seconds are truncated and padded to two digits, so 125000 ms gives 125 s, which
     * becomes "02:05 / 10:00".
     */
    fun getTimeHintStr(time: Long): String {
        val totalSeconds = (time / 1000L)
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val minutesFormat = if (minutes < 10) {
            "0$minutes"
        } else {
            "$minutes"
        }
        val secondsFormat = if (seconds < 10) {
            "0$seconds"
        } else {
            "$seconds"
        }
        return "$minutesFormat:$secondsFormat / 10:00"

    }

    /**
     * The binding must be inflated before initView and initMvvm because both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrthRecordingBinding.inflate(layoutInflater)
        val realView = binding.root
        addRootView(realView)
        setActionBarTitle("")
        setRootBackground(R.drawable.bg_app_orch)

        initView()

        initMvvm()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Closing the screen hides the mode dialog, tells the view model to stop recording for quit,
     * and allows the screen to turn off again.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.modeSwitchBar.hideChangeRobotModeDialog()
        recordingVM.stopRecordingForQuit()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun showCountDown() {
        binding.recordInit.setVisibility(View.GONE)
        binding.recordCountdown.setVisibility(View.VISIBLE)
        // Counts 3 steps, then moves on to startRecording.
        binding.recordCountdown.start(3) {
            startRecording()

        }


    }

    fun startRecording() {
        binding.recordInit.setVisibility(View.GONE)
        binding.recordCountdown.setVisibility(View.GONE)
        binding.recordOngoing.setVisibility(View.VISIBLE)
        binding.recordingCircle.setVisibility(View.VISIBLE)
        binding.hintText.setText(getTimeHintStr(0L))
        // The circle spans 10 × 60 × 1000 = 600000 ms; the callback updates the hint and asks the
        // view model to stop once the elapsed time passes 600000.
        circleProgress =
            CircleAnimationHelper(binding.recordingCircle, 10 * 60 * 1000L, 0L, false).apply {
                setTimeCallback { elapsedTime ->
                    binding.hintText.text = getTimeHintStr(elapsedTime)
                    // 超过 10 分钟自动停止录制
                    if (elapsedTime > 10 * 60 * 1_000L) {
                        recordingVM.stopRecording(true)
                    }
                }
            }
        circleProgress?.startAnimation()
        // The view model's real recording begins only after the countdown and the animation have
        // started.
        recordingVM.startRealRecording()
    }

    /**
     * Puts the start icon and the default hint back and stops the progress circle; it changes no
     * view model state.
     */
    fun stopRecording() {
        binding.recordInit.setVisibility(View.VISIBLE)
        binding.recordOngoing.setVisibility(View.GONE)
        binding.recordingCircle.setVisibility(View.GONE)
        binding.hintText.setText(R.string.please_move_robot_to_record)
        circleProgress?.stopAnimation()
    }


}
