/*
 * Runs the orchestration editor screen. It inflates the layout, starts a URDF model render and
 * builds the joint progress bars, then links the timeline and frame strip through one shared Timer
 * and passes user actions on to OrchEditorViewModel. onCreate calls initUI before initVM, so the
 * binding, urdfRender and progressBarsManager already exist when the flow collectors (top-level
 * functions that receive this activity) start touching them. While loadedFinish is false, the
 * notice stays hidden, the popup menu items do nothing and leaving skips the save. Every way out
 * of the screen goes through onExitTrigger.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.activity.OnBackPressedCallback
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityOrchEditorBinding
import com.quameza.boosterpilot.features.orchestration.editor.ui.IDelegate
import com.quameza.boosterpilot.features.orchestration.editor.ui.InteractiveMode
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.features.orchestration.recording.RecordingActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.urdfrender.Model
import com.quameza.boosterpilot.urdfrender.UrdfRender
import com.quameza.boosterpilot.utils.common.getScreenSize
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.common.withMinimumDisplayTime
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.internal.util.RobotType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class OrchEditorActivity : BaseActivity()  {
    /**
     * Tag for the BLog calls in this activity.
     */
    val TAG: String = OrchEditorActivity::class.java.simpleName
    internal val viewModel by viewModel<OrchEditorViewModel>()

    lateinit var binding: ActivityOrchEditorBinding
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * A single Timer is shared by selfTimeLine, frameContentView and its selectHelper. initUI
     * registers all three as listeners, scroll deltas are fed into it, and updatePlayTime reads
     * its real time.
     */
    internal val timer = Timer()

    /**
     * Assigned only in initUI. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var urdfRender: UrdfRender
    /**
     * Assigned in initUI, so it is only usable after that call.
     */
    internal lateinit var progressBarsManager: ProgressBarsManager

    // 退出编辑模式是否来自添加操作
    private var exitEditFromAdd = false

    /**
     * A getter, so each access reads the session from the ViewModel again.
     */
    private val robotSession get() = viewModel.robotSession

    internal var hasSaved = false

    /**
     * Stays false until frame loading has finished. It gates the notice, the popup actions and the
     * save that runs on exit.
     */
    internal var loadedFinish = false

    /**
     * The exit-edit button and its divider are visible only while edit mode is on.
     */
    internal fun enterOrExitEdit(enter: Boolean) {
        binding.exitEdit.setVisible(enter)
        binding.editDivider.setVisible(enter)
    }

    /**
     * Uses INVISIBLE rather than GONE, so delete and paste keep their layout space and the bar
     * does not shift while playback runs.
     */
    internal fun enterOrExitPlay(enter: Boolean) {
        val visibility = if (enter) View.INVISIBLE else View.VISIBLE
        binding.delete.visibility = visibility
        binding.paste.visibility = visibility
    }

    /**
     * Drops the frames held by the shared FramesManager singleton, then closes the activity.
     */
    internal fun exitAndClearAll() {
        FramesManager.instance.clearAll()
        finish()
    }

    /**
     * Integer division truncates, and negative input is clamped to zero. For example, 125400 ms
     * becomes 125 s, which formats as "02:05". Minutes are not capped, so 6000000 ms gives
     * "100:00".
     */
    private fun formatPlayTime(timeInMs: Int): String {
        var seconds = timeInMs / 1000
        if (seconds < 0) seconds = 0
        val mins = seconds / 60
        val secs = seconds % 60
        return String.format("%02d:%02d", mins, secs)
    }

    private fun hideNotice() {
        binding.noticeContainer.setVisible(false)
    }

    /**
     * Before loading finishes there is nothing to save, so the screen closes at once. Otherwise
     * the loading overlay stays up while the ViewModel saves. Its result is relaunched on the main
     * dispatcher in lifecycleScope, so onExitTriggerRoutine touches views on the main thread and
     * does not run once the activity is destroyed.
     */
    private fun onExitTrigger() {
        if (!loadedFinish) {
            exitAndClearAll()
            return
        }
        setFullScreenLoadingVisible(true)
        viewModel.saveOnExit { saved, isNotEmpty ->
            lifecycleScope.launch(Dispatchers.Main) {
                onExitTriggerRoutine(this@OrchEditorActivity, saved, isNotEmpty)
            }
        }
    }

    /**
     * Switches both the spinner animation and its container, so the two always change together.
     */
    internal fun setFullScreenLoadingVisible(show: Boolean) {
        binding.progressBar.setLoading(show)
        binding.progressBarContainer.setVisible(show)
    }

    /**
     * Builds a focusable popup with two entries and places it to the left of the anchor, centred
     * on it vertically.
     */
    private fun showLeftMenu(anchorView: View) {
        val popupView = LayoutInflater.from(this).inflate(
            R.layout.popup_orch_editor_operate_group,
            null
        )
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // A tap before loading finishes only dismisses the popup.
        popupView.findViewById<View>(R.id.add_frame).setOnClickListener {
            if (loadedFinish) {
                viewModel.addOneFrame()
            }
            popupWindow.dismiss()
        }
        popupView.findViewById<View>(R.id.teaching).setOnClickListener {
            if (loadedFinish) {
                startActivity(
                    Intent(this@OrchEditorActivity, RecordingActivity::class.java).apply {
                        // Copies the agent id from this activity's intent. If that extra is
                        // missing, the recording screen receives a null extra.
                        putExtra(OrchConst.EXTRA_AGENT_ID, intent.getStringExtra(OrchConst.EXTRA_AGENT_ID))
                    }
                )
            }
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measured with UNSPECIFIED before showing, because the offsets below need the popup's
        // size before it has been laid out.
        popupView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        val margin = 10f // dp
        val marginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin,
            anchorView.resources.displayMetrics
        ).toInt()

        // showAsDropDown starts from the anchor's bottom-left corner. The x offset puts the
        // popup's right edge marginPx left of the anchor. The y offset works out to -(popupHeight
        // + anchorHeight)/2, which centres the popup on the anchor. For example, a 200x120 popup,
        // a 48 px anchor and a 20 px margin give offsetX -220 and offsetY -(60+48)+24 = -84.
        val offsetX = -(popupWidth + marginPx)
        val offsetY = -(popupHeight / 2 + anchorView.height) + anchorView.height / 2
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY)
    }

    /**
     * Each notice state pairs a text with a text size. All three currently use d_14dp.
     */
    enum class NoticeState(
        @StringRes val textResId: Int,
        @DimenRes val textSizeDimenResId: Int
    ) {
        EMPTY(R.string.orch_editor_notice_empty, R.dimen.d_14dp),
        EDIT(R.string.orch_editor_notice_edit, R.dimen.d_14dp),
        UNSELECTED(R.string.orch_editor_notice_unselected, R.dimen.d_14dp),
    }

    /**
     * Priority order: an empty frame list shows EMPTY even in edit mode, EDIT comes before
     * UNSELECTED, and UNSELECTED is suppressed during playback. Any other case, or loading not yet
     * finished, hides the notice.
     */
    internal fun updateNotice() {
        if (!loadedFinish) {
            hideNotice()
            return
        }
        val state = when {
            viewModel.originFrameList.isEmpty() -> {
                NoticeState.EMPTY
            }
            viewModel.interactiveMode.value == InteractiveMode.EDIT -> {
                NoticeState.EDIT
            }
            !viewModel.frameSelected.value && viewModel.interactiveMode.value != InteractiveMode.PLAYING -> {
                NoticeState.UNSELECTED
            }
            else -> {
                null
            }
        }?: run {
            hideNotice()
            return
        }

        binding.noticeText.setText(state.textResId)
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        binding.noticeText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(state.textSizeDimenResId)
        )
        binding.noticeContainer.setVisible(true)
    }

    internal fun updatePlayTime() {
        val last = viewModel.originFrameList.lastOrNull()
        // The total time is the end time of the last frame. It is 0 for an empty list or a
        // negative end time, which keeps coerceIn's range valid.
        val maxTime = if ((last?.endTimeInMs?: 0) < 0) 0 else last?.endTimeInMs?: 0
        // The timer can run past the last frame. For example, an end of 5000 ms with a timer at
        // 7200 ms shows "00:05/00:05".
        val currentTime = timer.getRealTime().coerceIn(0, maxTime)

        val currentStr = formatPlayTime(currentTime)
        val maxStr = formatPlayTime(maxTime)
        binding.playTimeText.text = "$currentStr/$maxStr"
    }

    fun initUI() {
        binding = ActivityOrchEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setFullScreenLoadingVisible(false)

        // Urdf
        val robotModelType = viewModel.modeBarRobotType.value
        val modelType = when (robotModelType) {
            RobotType.K1 -> Model.RobotModel.K1
            else -> Model.RobotModel.T1
        }
        urdfRender = UrdfRender(modelType, binding.modelContainer, this)
        // Starts from the initial joint data. The ViewModel is told the render is ready only
        // inside this callback, and onDestroy clears that flag again.
        urdfRender.start(OrchConst.initialJointsData) {
            BLog.i(TAG, "urdfRender ready")
            viewModel.setRenderReady(true)
        }

        viewModel.init(urdfRender)

        // Ten bars cover head yaw and pitch plus four joints per arm. They drive urdfRender and
        // robotSession and report back through the callback below.
        progressBarsManager = ProgressBarsManager(
            arrayOf<IBarsListener>(
                binding.headYaw,
                binding.headPitch,
                binding.leftShoulderPitch,
                binding.leftShoulderRoll,
                binding.leftShoulderYaw,
                binding.leftShoulderElbow,
                binding.rightShoulderPitch,
                binding.rightShoulderRoll,
                binding.rightShoulderYaw,
                binding.rightShoulderElbow
            ),
            urdfRender,
            robotSession,
            object : IBarsManagerCallback {
                // Tracking begin and end bracket a bitmap preview. When a frame is selected, they
                // also bracket a pose edit on the first selected index. With no selection, only
                // the preview runs.
                override fun onTrackingBegin(frameInfo: FrameInfo) {
                    viewModel.bitmapLoader.beginPreview(frameInfo)
                    binding.frameContentView.apply {
                        if (getSelectedIndexes().isNotEmpty()) {
                            viewModel.startTrackingModifyPose(getSelectedIndexes()[0])
                        }
                    }
                }
                override fun onTrackingEnd(frameInfo: FrameInfo) {
                    viewModel.bitmapLoader.finishPreview(frameInfo)
                    binding.frameContentView.apply {
                        if (getSelectedIndexes().isNotEmpty()) {
                            viewModel.finishTrackingModifyPose(getSelectedIndexes()[0])
                        }
                    }
                }
                // Each bar change refreshes the preview bitmap and redraws the strip thumbnail.
                override fun onFrameInfoUpdate(frameInfo: FrameInfo) {
                    viewModel.bitmapLoader.updatePreview(frameInfo)
                    binding.frameContentView.onFrameThumbnailChanged()
                }

                // Touching a bar during playback stops the timeline playback.
                override fun onProgressBarClickWhenPlaying() {
                    binding.frameContentView.stopPlayingByTimeline(true)
                }
            }
        )
        binding.selfTimeLine.timer = timer
        binding.frameContentView.timer = timer
        // Both the timeline and the frame strip listen to the same timer, so their positions stay
        // in step.
        timer.addListener(binding.selfTimeLine)
        timer.addListener(binding.frameContentView)
        timer.addListener(binding.frameContentView.selectHelper)

        //返回键点击逻辑
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onExitTrigger()
            }
        })
        //退出按钮点击逻辑
        binding.actionBarBack.setOnClickListener {
            onExitTrigger()
        }
        //播放按钮点击逻辑
        binding.play.setOnClickListener {
            if (binding.frameContentView.isPlaying()) {
                binding.frameContentView.stopPlayingByTimeline(true)
            } else {
                binding.frameContentView.enterPlayingByTimeline()
            }
        }
        //多选按钮点击逻辑
        binding.multi.setOnClickListener {
            // Enters the multi-select edit mode.
            binding.frameContentView.enterEditMode()
        }
        // Deletes the selected frames, then leaves edit mode with exitEditFromAdd false, so the
        // edit bars get hidden.
        binding.delete.setOnClickListener {
            viewModel.removeFrames(binding.frameContentView.getSelectedIndexes())
            exitEditFromAdd = false
            binding.frameContentView.exitEditMode()
        }
        // Delete and paste start disabled, and onFrameSelected enables them once there is a
        // selection.
        binding.delete.isEnabled = false
        // The flag is set before exitEditMode. That way it is already in place when the EDIT to
        // NORMAL change reaches onInteractiveModeChanged, which keeps the edit bars visible.
        binding.paste.setOnClickListener {
            viewModel.addFrames(binding.frameContentView.getSelectedIndexes())
            exitEditFromAdd = true
            binding.frameContentView.exitEditMode()
        }
        binding.paste.isEnabled = false
        binding.exitEdit.setOnClickListener {
            exitEditFromAdd = false
            binding.frameContentView.exitEditMode()
        }
        binding.undo.setOnClickListener {
            viewModel.undo()
        }
        // Undo and redo start disabled, and their enabled state is then driven by the undoEnable
        // and redoEnable flows.
        binding.undo.isEnabled = false
        binding.redo.setOnClickListener {
            viewModel.redo()
        }
        binding.redo.isEnabled = false

        // Touches on the timeline are forwarded to the frame strip, so both areas scroll the same
        // content.
        binding.selfTimeLine.touchDelegate = Consumer<MotionEvent> { event ->
            if (event != null) {
                binding.frameContentView.dispatchTouchEvent(event, true)
            }
        }
        // Only scroll deltas are passed on. For example, scrolling the strip from x=100 to x=130
        // scrolls the timeline by 30 px and advances the timer by 30 px of width.
        binding.frameContentView.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.selfTimeLine.scrollBy(scrollX-oldScrollX, scrollY-oldScrollY)
            timer.onScroll(scrollX-oldScrollX)
            updatePlayTime()
        }
        binding.frameContentView.delegate = object : IDelegate {
            override fun onFrameSelected(hasSelected: Boolean, frameInfo: FrameInfo?) {
                binding.delete.isEnabled = hasSelected
                binding.paste.isEnabled = hasSelected
                // show implies that frameInfo is non-null, which is the condition for the !!
                // below.
                val show = hasSelected && frameInfo != null
                BLog.i(TAG, "onFrameSelected hasSelected $hasSelected frameInfo $frameInfo")
                binding.editBarsLeft.setVisible(show)
                binding.editBarsRight.setVisible(show)
                if (show) {
                    progressBarsManager.updateOnSelected(frameInfo!!)
                }
                viewModel.updateFrameSelected(hasSelected)
            }
            override fun getBitmap(
                    frameInfo: FrameInfo,
                    indexRangeLeft: Int,
                    indexRangeRight: Int
                ): Bitmap? {
                return viewModel.getBitmap(frameInfo, indexRangeLeft, indexRangeRight)
            }

            override fun onDragbegin(index: Int) {
                viewModel.startTrackingModifyDuration(index)
            }
            override fun onDragging(index: Int, draggedWidth: Int) {
                // The timer converts the dragged pixel width into a duration for that frame.
                viewModel.updateItemDuration(index, timer.getDurationByUIWidth(draggedWidth))
            }
            override fun onDragFinish(index: Int) {
                viewModel.finishTrackingModifyDuration(index)
            }

            override fun onPlaying(pose: Array<Int>, fromUser: Boolean) {
                progressBarsManager.updateOnPlaying(pose)
                updatePlayTime()
                // When the user scrubs, the edit bars appear and the notice is hidden.
                if (fromUser) {
                    binding.editBarsLeft.setVisible(true)
                    binding.editBarsRight.setVisible(true)
                    hideNotice()
                }
            }

            override fun onSwap(source: Int, target: Int) {
                viewModel.swapFrame(source, target)
            }

            // Kept inside the delegate object and starting as null, so the very first mode change
            // never counts as leaving edit mode.
            var preState: InteractiveMode? = null
            override fun onInteractiveModeChanged(state: InteractiveMode) {
                BLog.i(TAG, "onInteractiveModeChanged preState $preState state $state")
                binding.middleTimePosLine.setVisible(state != InteractiveMode.SWIPE)
                // The operate group is hidden in SWIPE, PLAYING and EDIT.
                binding.operateGroup.setVisible(state != InteractiveMode.SWIPE && state != InteractiveMode.PLAYING && state != InteractiveMode.EDIT)
                binding.play.setImageResource(
                    if (state == InteractiveMode.PLAYING) {
                        R.drawable.ic_orch_pause
                    } else {
                        R.drawable.ic_orch_play
                    }
                )
                // The edit bars show during playback, or right after edit mode ends through paste.
                // Every other transition hides them.
                binding.editBarsLeft.setVisible(
                    (preState == InteractiveMode.EDIT && state == InteractiveMode.NORMAL && exitEditFromAdd)
                            || state == InteractiveMode.PLAYING
                )
                binding.editBarsRight.setVisible(
                    (preState == InteractiveMode.EDIT && state == InteractiveMode.NORMAL && exitEditFromAdd)
                            || state == InteractiveMode.PLAYING
                )
                // The ViewModel is updated first, and preState is overwritten last so the next
                // call can compare against this state.
                viewModel.updateInteractiveMode(state)
                preState = state
            }
        } // end of setDelegate

        // Bitmaps loaded asynchronously are pushed into the frame strip when they arrive.
        viewModel.bitmapLoader.bitmapLoadListener = object : BitmapLoader.IBitmapLoadListener {
            override fun onLoad(frameInfo: FrameInfo, content: Bitmap) {
                binding.frameContentView.onBitmapRequiredFetch(frameInfo, content)
            }
        }

        //底部区域高度按屏幕高度的 116/390 比例适配
        binding.container.post {
            binding.middleTimePosLine.layoutParams = binding.middleTimePosLine.layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                val screenMiddleX = (this@OrchEditorActivity).getMiddleTimePosLine()
                marginStart = screenMiddleX
            }
            binding.bottomContainer.apply {
                val height = screenHeight * 116f / 390
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    this.height = height.toInt()
                }
            }
        }
        binding.operateGroup.setOnClickListener { view -> showLeftMenu(view) }
        binding.bottomFiller.setOnClickListener { binding.frameContentView.selectHelper.unselect() }
    }

    /**
     * Nine flows feed the screen through collector functions that receive this activity.
     * frameLoadFinish uses lifecycleScope.launch, while the rest, and load, go through
     * launchOnStarted.
     */
    fun initVM() {
        lifecycleScope.launch {
            viewModel.frameLoadFinish.collect(frameLoadFinishCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.changedIndexes.collect(changedIndexesCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.newFramesGot.collect(newFramesGotCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.framesDeleted.collect(framesDeletedCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.selectedAndInteractiveMode.collect(selectedAndInteractiveModeCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.undoEnable.collect(undoEnableCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.redoEnable.collect(redoEnableCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            viewModel.changedPose.collect(changedPoseCollector(this@OrchEditorActivity))
        }
        launchOnStarted {
            // The saving state is wrapped by withMinimumDisplayTime(1000L) before it is collected.
            viewModel.isSaving.withMinimumDisplayTime(1000L).collect(isSavingCollector(this@OrchEditorActivity))
        }

        launchOnStarted {
            viewModel.load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BLog.i(TAG, "onCreate $savedInstanceState orch_edit_bar_margin_top ${resources.getDimension(
            R.dimen.orch_edit_bar_margin_top
        )}")
        // Screen size is captured before initUI, because the layout block that initUI posts reads
        // screenHeight.
        screenWidth = this.getScreenSize().widthPixels
        screenHeight = this.getScreenSize().heightPixels

        initUI()
        initVM()
        // Reports true only on ON_RESUME. Every other lifecycle event, including ON_START and
        // ON_PAUSE, reports false.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            viewModel.updateIfActivityShown(event == Lifecycle.Event.ON_RESUME)
        })

        //避免在编排界面休眠
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        BLog.i(TAG, "onDestroy")
        // Clears the keep-screen-on flag that onCreate added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Marks the render as not ready, undoing the true that the render start callback set.
        viewModel.setRenderReady(false)
    }
}
