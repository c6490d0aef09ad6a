/*
 * Runs the firmware update screen for the robot in the current session. It shows version, size and
 * release notes, then a download or install progress bar, and finally closes with a result toast.
 * Data comes from flows in OTAViewModel and OtaPreparationViewModel, collected in launchOnStarted
 * blocks. The uiStage pair (stage, isSuccess) picks which views are visible and whether back is
 * allowed. A start click goes to the preparation view model, which answers with a StartUpgrade or
 * LowBattery effect. Only StartUpgrade in the READY stage leads to realStartUpgrade, which
 * installs or downloads.
 */
package com.quameza.boosterpilot.features.ota

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import booster.proto.Entity

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.databinding.ActivityOtaBinding
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.CommonWithIconDialog
import com.quameza.boosterpilot.utils.animation.FrameAnimationUtils
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.apLoadingFrameDurationMillis
import com.quameza.boosterpilot.utils.robot.apLoadingImageResIds
import com.quameza.boosterpilot.utils.robot.apTypeImageRes
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.api.di.ServiceRegistry
import com.quameza.kmp.dependency.CommToastIcon
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.CommToastType
import com.quameza.kmp.internal.util.RobotType

import java.util.Locale

import kotlinx.coroutines.flow.combine

import org.koin.androidx.viewmodel.ext.android.viewModel

class OTAActivity : ActionBarActivityLight() {

    private val TAG = "OTAActivity"
    private val otaViewModel: OTAViewModel by viewModel()
    /**
     * Non-null while the looping frame animation runs. startUpgradeAnimation checks it, so
     * repeated UPGRADING emissions never create a second animation.
     */
    private var upgradeAnimation: FrameAnimationUtils? = null
    /**
     * Byte count seen by the previous download update. The next update subtracts it to get the
     * speed. It is reset to 0 whenever a download starts or resumes, so the first speed is
     * measured from zero.
     */
    private var lastDownloadSize = 0L
    /**
     * Newest clamped progress. The deferred layout retry in updateProgressImage reads it, so the
     * retry draws the latest value rather than the one it was scheduled with.
     */
    private var latestProgress = 0
    /**
     * Set once the RESULT stage is handled. Any later RESULT emission is ignored, so finish and
     * the toast run only once.
     */
    private var hasHandledResultToast = false

    /**
     * Serial number of the session's robot, or empty if there is none. It is read once in onCreate
     * and passed to every start and progress call.
     */
    private var robotKey: String = ""

    // region View references
    private lateinit var binding: ActivityOtaBinding
    // endregion

    private val adapter = TextItemAdapter()
    /**
     * Binary units: MB_TO_B is 1,048,576 as an Int and GB_TO_B is 1,073,741,824 as a Long, so a
     * size of 1,610,612,736 bytes formats as 1.5GB.
     */
    private val MB_TO_B = 1024 * 1024
    private val GB_TO_B = 1024 * 1024L * 1024

    private val robotSession: RobotSession
        get() = otaViewModel.robotSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        robotKey = robotSession.currentRobot?.robotInfo?.serialNumber.orEmpty()
        BLog.i(TAG, "onCreate: robotKey = $robotKey")

        setActionBarTitle(
            getString(R.string.ota_title),
            getString(R.string.ota_tips)
        )
        configureActionBarStyle()

        binding = ActivityOtaBinding.inflate(layoutInflater)
        findViewById<FrameLayout>(R.id.content_frame).addView(binding.root)
        // The callback is always enabled and decides for itself whether to finish. A back press
        // during an upgrade is therefore consumed and ignored.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        initViews()
        setupViewModel()

        // Keeps the screen awake while this page is open. onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so an activity returning to the foreground refreshes the update
        // info. If a download or install is already running, it moves back into the UPGRADING
        // stage.
        otaViewModel.requestUpdateInfo()
        otaViewModel.checkIfDownloadingOrInstalling()
    }

    override fun onDestroy() {
        BLog.i(TAG, "onDestroy: robotKey = $robotKey")
        stopUpgradeAnimation()
        changeRobotModeDialog?.dismiss()
        changeRobotModeDialog = null
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    /**
     * Tracks at most one damping dialog. Its dismiss listener clears this only when the field
     * still points at that same instance.
     */
    private var changeRobotModeDialog: ChangeRobotModeDialog? = null

    private val otaPreparationViewModel: OtaPreparationViewModel by viewModel()

    private fun configureActionBarStyle() {
        boosterActionBar.findViewById<TextView>(R.id.action_bar_subtitle).also { subtitle ->
            subtitle.setTextColor(getColor(R.color.color_main_black_50))
            // The cast requires the subtitle's parent to be a ConstraintLayout; otherwise it
            // throws ClassCastException.
            val lp = subtitle.layoutParams as ConstraintLayout.LayoutParams
            lp.marginStart = resources.getDimensionPixelSize(R.dimen.d_4dp)
            subtitle.layoutParams = lp
        }
    }

    // region Back handling
    override fun onBackBtnClicked() {
        if (!couldGoBack()) return
        finish()
    }

    private fun handleBackPress() {
        if (!couldGoBack()) return
        finish()
    }

    /**
     * Back is blocked while UPGRADING, and in READY unless isSuccess is true. For example, (READY,
     * false) blocks, while (READY, true), UPDATED and RESULT allow finishing.
     */
    private fun couldGoBack(): Boolean {
        val (stage, isSuccess) = otaViewModel.uiStage.value
        return stage != OTAViewModel.OtaUIStage.UPGRADING
                && (stage != OTAViewModel.OtaUIStage.READY || isSuccess)
    }
    // endregion

    // region Setup
    private fun initViews() {
        binding.otaDetailsView.layoutManager = LinearLayoutManager(this)
        binding.otaDetailsView.adapter = adapter
        // Inserts spacing between release-note rows via ItemSpacingDecoration.
        binding.otaDetailsView.addItemDecoration(ItemSpacingDecoration(12))
        setupUpgradeVisuals()
        setupOtaScrollEffects()
        // Moves the start button into the action bar before its text and click listener are set
        // below.
        setupStartButton()
        binding.startBtn.text = getString(R.string.ota_start_update)
        binding.startBtn.setOnClickListener { startUpgrade() }

        launchOnStarted {
            // Downloading and installing states arrive together as one pair
            otaViewModel.combinedIngStates.collect { (downloading, installing) ->
                BLog.i(TAG, "check if installing or downloading, downloading = $downloading, installing = $installing")

                // Any ongoing download or install forces the UPGRADING stage, which shows the
                // progress views and starts the animation.
                if (installing || downloading) {
                    otaViewModel.updateUiStage(OTAViewModel.OtaUIStage.UPGRADING)
                }

                // If both flags are true, install progress wins. Download polling resets the speed
                // baseline first, so the first speed value is not negative or inflated.
                if (installing) {
                    otaViewModel.getInstallProgress(robotKey)
                } else if (downloading) {
                    lastDownloadSize = 0L
                    otaViewModel.getDownloadProgress(robotKey)
                }
            }
        }
    }

    private fun startUpgrade() {
        // The click does not start anything directly. The preparation view model checks mode and
        // battery, then emits an effect that handleOtaPreparationEffect acts on.
        otaPreparationViewModel.onStartUpgradeClick()
    }

    private fun realStartUpgrade() {
        // If the package is already downloaded it goes straight to install with a 0% bar.
        // Otherwise it shows 0 of the total size and starts the download.
        if (otaViewModel.isRowDownloaded.value) {
            updateInstallInfo(0)
            otaViewModel.startInstall(robotKey)
        } else {
            lastDownloadSize = 0L
            updateDownloadingInfo(0L, otaViewModel.sizeInByte.value)
            otaViewModel.starDownload(robotKey)
        }
    }

    private fun handleOtaPreparationEffect(effect: OtaPreparationUiEffect) {
        when (effect) {
            OtaPreparationUiEffect.StartUpgrade -> {
                // StartUpgrade is honoured only in READY. A late or duplicate effect during
                // another stage is logged and dropped.
                if (otaViewModel.uiStage.value.first == OTAViewModel.OtaUIStage.READY) {
                    realStartUpgrade()
                } else {
                    BLog.w(TAG, "ignore StartUpgrade: uiStage=${otaViewModel.uiStage.value.first}")
                }
            }
            OtaPreparationUiEffect.LowBattery -> {
                showLowBatteryDialog()
            }
        }
    }

    private fun renderOtaPreparationState(state: OtaPreparationUiState) {
        // The start button is disabled only while damping mode is needed or being switched to.
        // Checking and Ready leave it enabled.
        binding.startBtn.isEnabled = state != OtaPreparationUiState.NeedsDamping &&
            state != OtaPreparationUiState.SwitchingToDamping

        when (state) {
            OtaPreparationUiState.Checking,
            OtaPreparationUiState.Ready -> {
                dismissChangeRobotModeDialog()
            }
            OtaPreparationUiState.NeedsDamping -> {
                showChangeRobotModeDialog(switching = false)
            }
            OtaPreparationUiState.SwitchingToDamping -> {
                showChangeRobotModeDialog(switching = true)
            }
        }
    }

    private fun showChangeRobotModeDialog(switching: Boolean) {
        // An already showing dialog is reused. It can only be moved into the switching state; a
        // later NeedsDamping does not revert it.
        val activeDialog = changeRobotModeDialog?.takeIf { it.isShowing }
        if (activeDialog != null) {
            if (switching) {
                activeDialog.showSwitchingState()
            }
            return
        }

        val dialog = ChangeRobotModeDialog(
            this,
            Entity.RobotMode.DAMPING,
            object : ChangeRobotModeDialog.OnModeSwitchBarClickListener {
                override fun onModeSwitchBarClick(robotMode: Entity.RobotMode) {
                    // The selected mode is not read; any slide confirmation is reported as a
                    // damping confirmation.
                    otaPreparationViewModel.onDampingConfirmed()
                }
            },
            resolveRobotType(),
            titleResId = R.string.ota_dialog_damping_mode_title,
            slideVerifyTextResId = R.string.ota_dialog_damping_mode_slide_tip
        )
        dialog.setOnDismissListener {
            // The identity check stops an older dialog's dismissal from clearing a newer
            // reference. The view model is notified of the dismissal either way.
            if (changeRobotModeDialog === dialog) {
                changeRobotModeDialog = null
            }
            otaPreparationViewModel.onPreparationDialogDismissed()
        }
        changeRobotModeDialog = dialog
        dialog.show()
        // The switching state is applied after show() so it acts on a visible dialog.
        if (switching) {
            dialog.showSwitchingState()
        }
    }

    private fun dismissChangeRobotModeDialog() {
        changeRobotModeDialog?.dismiss()
        changeRobotModeDialog = null
    }

    /**
     * Not stored in a field, so it is neither reused nor dismissed in onDestroy.
     */
    private fun showLowBatteryDialog() {
        CommonWithIconDialog(
            context = this,
            titleIconResId = R.drawable.ic_title_dialog_power,
            titleResId = R.string.ota_dialog_title_lack_power,
            messageResId = R.string.ota_dialog_content_power,
            negativeTextResId = R.string.back
        ).show()
    }

    /**
     * Detaches the button from its layout parent and places it as the action bar's right custom
     * view at 102dp by 34dp. It stays hidden until the READY stage shows it.
     */
    private fun setupStartButton() {
        (binding.startBtn.parent as? ViewGroup)?.removeView(binding.startBtn)
        val width = resources.getDimensionPixelSize(R.dimen.d_102dp)
        val height = resources.getDimensionPixelSize(R.dimen.d_34dp)
        binding.startBtn.layoutParams = ConstraintLayout.LayoutParams(width, height)
        binding.startBtn.visibility = View.GONE
        setRightCustomView(binding.startBtn)
    }

    private fun resolveRobotType(): RobotType {
        val deviceModel = robotSession.currentRobot?.robotInfo?.model
        // Falls back to K1 whenever the model maps to UNKNOWN, so the images and dialog always get
        // a concrete robot type.
        return deviceModel.findRobotType().takeIf { it != RobotType.UNKNOWN } ?: RobotType.K1
    }

    private fun setupOtaScrollEffects() {
        binding.otaScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateOtaScrollEffects()
        }
        // Posting waits for the first layout, when canScrollVertically can give a real answer.
        binding.otaScrollView.post {
            updateOtaScrollEffects()
        }
    }

    private fun updateOtaScrollEffects() {
        // True when more content lies below the visible area. The bottom fade is shown only then.
        val shouldShowBottomFade = binding.otaScrollView.canScrollVertically(1)
        val targetFadeAlpha = if (shouldShowBottomFade) 1f else 0f
        // Skips work once the alpha has reached its target. A call made mid-animation cancels it
        // and restarts toward the same target.
        if (binding.otaBottomFade.alpha == targetFadeAlpha) return

        binding.otaBottomFade.animate().cancel()
        binding.otaBottomFade
            .animate()
            .alpha(targetFadeAlpha)
            .setDuration(SCROLL_FADE_ANIMATION_DURATION_MILLIS)
            .start()
    }

    private fun setupUpgradeVisuals() {
        val robotType = resolveRobotType()
        binding.typeImage.setImageResource(robotType.apTypeImageRes())
        // Shows the first loading frame as a still image until an upgrade animation starts.
        robotType.apLoadingImageResIds().firstOrNull()?.let { firstLoadingImageResId ->
            binding.loadingImage.setImageResource(firstLoadingImageResId)
        }
    }

    private fun setupViewModel() {
        // OTA preparation (mode/battery)
        launchOnStarted {
            otaPreparationViewModel.uiState.collect { renderOtaPreparationState(it) }
        }

        launchOnStarted {
            otaPreparationViewModel.uiEffect.collect { handleOtaPreparationEffect(it) }
        }

        launchOnStarted {
            // Combining the two flows lets the label update when either value changes. An empty
            // version uses the plain version label.
            otaViewModel.version.combine(otaViewModel.sizeInByte) { version, size ->
                version to size
            }.collect { (version, size) ->

                val v =
                    if (version.isEmpty())
                        getString(R.string.ota_version)
                    else getString(R.string.ota_version_value, version)
                val s = formatOtaSize(size)
                binding.version.text = getString(R.string.ota_version_info, v, s)
            }
        }

        launchOnStarted {
            otaViewModel.updateDetails.collect { details ->
                val list = details.split("\n").filter { it.isNotEmpty() }
                adapter.submitList(list) {
                    binding.otaScrollView.post { updateOtaScrollEffects() }
                }
            }
        }

        launchOnStarted {
            // Every emission from either flow also moves the speed baseline. A change to the total
            // alone shows 0.0MB/s because the current size has not changed.
            combine(
                otaViewModel.downloadSize,
                otaViewModel.sizeInByte
            ) { curSize, totalSize -> curSize to totalSize }.collect { (curSize, totalSize) ->
                updateDownloadingInfo(curSize, totalSize)
            }
        }

        launchOnStarted {
            otaViewModel.installProgress.collect {
                updateInstallInfo(it)
            }
        }

        launchOnStarted {
            otaViewModel.uiStage.collect { (stage, isSuccess) ->
                when (stage) {
                    OTAViewModel.OtaUIStage.UPDATED -> {
                        toUpdatedUI()
                    }
                    OTAViewModel.OtaUIStage.READY -> {
                        toReadyDownloadUI()
                    }
                    OTAViewModel.OtaUIStage.UPGRADING -> {
                        toDownloadingUI()
                    }
                    OTAViewModel.OtaUIStage.RESULT -> {
                        toResultState(isSuccess)
                    }
                }

                // The back button is shown only in READY and UPDATED; couldGoBack still applies
                // its own rule when it is pressed.
                updateBackBtnVisible(stage == OTAViewModel.OtaUIStage.READY || stage == OTAViewModel.OtaUIStage.UPDATED)
            }

        }
    }

    /**
     * Picks GB at 1 GiB and above, otherwise MB, with one decimal. Locale.US keeps the dot
     * separator, so 524,288,000 bytes gives 500.0MB.
     */
    private fun formatOtaSize(sizeInByte: Long): String {
        return if (sizeInByte >= GB_TO_B) {
            val sizeInGb = sizeInByte / GB_TO_B.toDouble()
            String.format(Locale.US, "%.1fGB", sizeInGb)
        } else {
            val sizeInMb = sizeInByte / MB_TO_B.toDouble()
            String.format(Locale.US, "%.1fMB", sizeInMb)
        }
    }
    // endregion

    // region UI helpers
    private fun toUpdatedUI() {
        setActionBarTitle(
            getString(R.string.ota_firmware_update),
            getString(R.string.ota_tips)
        )
        binding.startBtn.visibility = View.GONE
        binding.readyOtaGroup.visibility = View.GONE
        binding.progressBarContainer.visibility = View.GONE
        resetProgressImage()
        stopUpgradeAnimation()
    }

    private fun toReadyDownloadUI() {
        setActionBarTitle(
            getString(R.string.ota_firmware_update),
            getString(R.string.ota_tips)
        )
        binding.startBtn.visibility = View.VISIBLE
        binding.readyOtaGroup.visibility = View.VISIBLE
        binding.progressBarContainer.visibility = View.GONE
        resetProgressImage()
        stopUpgradeAnimation()
        // The ready group just became visible and changed the content height, so the fade is
        // rechecked after layout.
        binding.otaScrollView.post { updateOtaScrollEffects() }
    }

    private fun toDownloadingUI() {
        // The subtitle is cleared during the upgrade.
        setActionBarTitle(
            getString(R.string.ota_title),
            ""
        )
        binding.startBtn.visibility = View.GONE
        binding.readyOtaGroup.visibility = View.GONE
        binding.progressBarContainer.visibility = View.VISIBLE
        resetProgressImage()
        startUpgradeAnimation()
    }

    private fun toResultState(success: Boolean) {
        // Prevents a second finish and toast when RESULT is emitted again or the activity is
        // already closing.
        if (hasHandledResultToast || isFinishing) return

        hasHandledResultToast = true
        binding.startBtn.visibility = View.GONE
        binding.readyOtaGroup.visibility = View.GONE
        binding.progressBarContainer.visibility = View.GONE
        resetProgressImage()
        stopUpgradeAnimation()
        // The toast is posted on a main-looper Handler, not tied to this activity, so it appears
        // about 250 ms after finish. If no CommToastService is registered, nothing is shown.
        showResultToastAfterFinish(success)
        finish()
    }

    private fun showResultToastAfterFinish(success: Boolean) {
        val toastText = getString(
            if (success) R.string.ota_firmware_update_success_toast
            else R.string.ota_firmware_update_failed_toast
        )
        val iconType = if (success) CommToastIcon.SUCCESS else CommToastIcon.ERROR
        val presetType = if (success) CommToastType.NORMAL else CommToastType.FIRMWARE_UPDATE
        // Success toasts last 1500 ms and failure toasts 3000 ms. Failure also uses the
        // firmware-update preset.
        val durationMs = if (success) 1500 else OTA_FAILURE_TOAST_DURATION_MILLIS

        Handler(Looper.getMainLooper()).postDelayed({
            val toastService = ServiceRegistry.get(CommToastService::class)
            toastService?.show(
                toastText,
                durationMs,
                CommToastPosition.TOP,
                iconType,
                presetType
            )
        }, RESULT_TOAST_DELAY_MILLIS)
    }

    private fun startUpgradeAnimation() {
        if (upgradeAnimation != null) return

        val robotType = resolveRobotType()
        // The type image and first frame are set again here in case the robot type resolves
        // differently than at setup.
        binding.typeImage.setImageResource(robotType.apTypeImageRes())
        val loadingImageResId = robotType.apLoadingImageResIds()
        loadingImageResId.firstOrNull()?.let { firstLoadingImageResId ->
            binding.loadingImage.setImageResource(firstLoadingImageResId)
        }

        val config = FrameAnimationUtils.AnimationConfig(
            resourceIds = loadingImageResId,
            frameDuration = robotType.apLoadingFrameDurationMillis(),
            loop = true
        )
        upgradeAnimation = FrameAnimationUtils.create(this, config).apply {
            setAnimationListener(object : FrameAnimationUtils.AnimationListener {
                override fun onFrameChanged(frameIndex: Int, bitmap: Bitmap?) {
                    // frameIndex is used to index the same resource list passed in the config. The
                    // supplied bitmap is not used; the frame is set by resource id.
                    binding.loadingImage.setImageResource(loadingImageResId[frameIndex])
                }
            })
            start()
        }
    }

    private fun stopUpgradeAnimation() {
        upgradeAnimation?.release()
        upgradeAnimation = null
    }

    private fun updateDownloadingInfo(currentSize: Long, totalSize: Long) {
        // Speed is the byte difference since the previous update, shown with an MB/s label. A
        // negative difference is shown as 0. For example, 10 MiB then 12 MiB shows 2.0MB/s.
        val speed = currentSize - lastDownloadSize
        val displaySpeed = if (speed < 0) 0 else speed
        // Without a Locale argument, the decimal separator follows the device locale, unlike
        // formatOtaSize.
        val speedString = String.format("%.1fMB/s", displaySpeed.toDouble() / MB_TO_B)
        lastDownloadSize = currentSize
        val cur = String.format("%.0fMB", currentSize.toDouble() / MB_TO_B)
        val totalSizeInfo = formatOtaSize(totalSize)

        binding.downloadingState.text = "${getString(R.string.ota_downloading)} [$cur/$totalSizeInfo]"
        // For example, 300 MiB of 1200 MiB gives 25. With a total of 0, the division yields NaN or
        // Infinity, which toInt turns into 0 or Int.MAX_VALUE, and updateProgressImage clamps that
        // to 0 or 100.
        updateProgressImage((currentSize.toDouble() / totalSize * 100).toInt())
        binding.speedView.visibility = View.VISIBLE
        binding.speedView.text = speedString
    }

    private fun updateInstallInfo(progress: Int) {
        // Clamped so out-of-range progress never shows above 100% or below 0%.
        val safeProgress = progress.coerceIn(0, 100)
        binding.downloadingState.text = getString(R.string.ota_installing)
        updateProgressImage(safeProgress)
        binding.speedView.visibility = View.VISIBLE
        binding.speedView.text = "$safeProgress%"
    }

    private fun resetProgressImage() {
        updateProgressImage(0)
    }

    /**
     * Width is progress times container width, never less than 1dp. For example, 25% of a 600 px
     * container gives 150 px. At 0% the bar keeps its minimum width but is made invisible.
     */
    private fun updateProgressImage(progress: Int) {
        val safeProgress = progress.coerceIn(0, 100)
        latestProgress = safeProgress

        val containerWidth = binding.progressBarContainer.width
        val minFillWidth = resources.getDimensionPixelSize(R.dimen.d_1dp)
        val targetWidth = when {
            containerWidth <= 0 || safeProgress <= 0 -> minFillWidth
            else -> (safeProgress / 100f * containerWidth).toInt().coerceAtLeast(minFillWidth)
        }

        (binding.progressImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Layout params are reassigned only when the width changes, which avoids a relayout on
            // every identical update.
            if (width != targetWidth) {
                width = targetWidth
                binding.progressImage.layoutParams = this
            }
        }
        binding.progressImage.visibility = if (safeProgress <= 0) View.INVISIBLE else View.VISIBLE

        // The container has no width before layout; retry once it is laid out
        if (containerWidth <= 0 && binding.progressBarContainer.visibility == View.VISIBLE) {
            // The retry keeps posting while the container is visible but still has zero width.
            binding.progressBarContainer.post {
                updateProgressImage(latestProgress)
            }
        }
    }
    // endregion

    private companion object {
        /**
         * Timing constants for the toasts and the scroll fade.
         */
        const val OTA_FAILURE_TOAST_DURATION_MILLIS = 3000
        const val RESULT_TOAST_DELAY_MILLIS = 250L
        const val SCROLL_FADE_ANIMATION_DURATION_MILLIS = 50L
    }
}
