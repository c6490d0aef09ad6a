/*
 * A ConstraintLayout that hosts the robot remote-control screen: the video surface, background and
 * logo images, the joystick and mode ControlView, a disconnect banner and a toast. Three
 * bindViewModel overloads connect it to AgentViewModel through flows collected in the owner's
 * lifecycleScope, to MainViewModel through LiveData observers and control callbacks, and to
 * OTAViewModel through a dialog helper. A mode bar click records a pending target mode and a start
 * mode, and later robotModeModel updates read these two fields to decide when the mode dialog
 * closes. Input dialogs are kept by component id as weak references, so later emissions either
 * update or dismiss the same dialog. Agent action clicks go to the create callback, a web
 * activity, an online webview activity or the agent view model.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import booster.proto.Entity
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.databinding.ViewMainRobotBinding
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.agent.LandOnlineComponentWebActivity
import com.quameza.boosterpilot.features.main.agent.OnlineComponentWebActivity
import com.quameza.boosterpilot.features.main.agent.WebActivity
import com.quameza.boosterpilot.features.main.robotcontrol.MainViewModel.RobotModeModel
import com.quameza.boosterpilot.features.main.robotcontrol.widget.ComponentInputDialog
import com.quameza.boosterpilot.features.ota.OTADialogHelper
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.ui.component.BoosterToast
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.maincontrol.ControlView
import com.quameza.boosterpilot.ui.component.maincontrol.OnControlListener
import com.quameza.boosterpilot.ui.component.maincontrol.OnDirectionBtnClickListener
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.lang.ref.WeakReference

/**
 * The lifecycleOwner passed here scopes the ack wait in showInputComponent, while each
 * bindViewModel overload collects under the owner it is given.
 */
class MainRobotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val lifecycleOwner: LifecycleOwner,
    val trackingHelper: TrackingHelper
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Set only by showStatusBarDampDialog and cleared in hideModeChangeDialog.
   */
  private var _statusBarModeDialog: ChangeRobotModeDialog? = null
  /**
   * The pending target and start mode are set together in markModeChangeDialogSwitching and
   * cleared together in hideModeChangeDialog. A null target means no switch is waiting, and
   * shouldHideModeChangeDialog then returns false.
   */
  private var _pendingModeChangeDialogTarget: RobotMode? = null
  private var _pendingModeChangeDialogStartMode: RobotMode? = null
  @Suppress("PrivatePropertyName", "KotlinConstantConditions")
  private val TAG = MainRobotView::class.java.simpleName
  @Suppress("PropertyName")
  private val _binding: ViewMainRobotBinding =
    ViewMainRobotBinding.inflate(LayoutInflater.from(context), this, true)
  @Suppress("PropertyName")
  private val _disconnectTextView: TextView = _binding.disconnectStateText
  @Suppress("PropertyName")
  private val _boosterToast: BoosterToast = _binding.boosterToast

  @Suppress("PropertyName")
  internal var _mainVM: MainViewModel? = null
  /**
   * Receives robot info from MainViewModel and is handed to ControlView for the mode bar.
   */
  private val bridgeRobotForModeBar = RobotsManager.CurrentRobot()
  val streamView: GLSurfaceView = _binding.streamView
  val backgroundImageView: ImageView = _binding.mainBackgroundImageView
  val boosterLogoImgView: ImageView = _binding.boosterLogoImg
  val cameraClosedStateView: View = _binding.cameraClosedStateView
  val controlView: ControlView = _binding.controlView

  /**
   * Invoked only for the ActionCreate component id. The default does nothing.
   */
  var createAction: ((String, String) -> Unit) = { _, _ -> }
  private var otaDialogHelper: OTADialogHelper? = null
  /**
   * Weak references keep this map from holding a closed dialog in memory. An entry whose referent
   * has been collected counts as no dialog for that id.
   */
  private val inputDialogs = HashMap<String, WeakReference<ComponentInputDialog>>()

  /**
   * Null until bindViewModel(AgentViewModel) runs. While it is null, tracking events send a null
   * agent_id and action clicks are dropped.
   */
  private var _agentVM: AgentViewModel? = null

  @OptIn(ExperimentalCoroutinesApi::class)
  fun bindViewModel(
    agentViewModel: AgentViewModel,
    lifecycleOwner: LifecycleOwner
  ) {
    _agentVM = agentViewModel

    lifecycleOwner.lifecycleScope.launch { bindAgentViews(lifecycleOwner, agentViewModel) }
    lifecycleOwner.lifecycleScope.launch { bindActionLoading(lifecycleOwner, agentViewModel) }
    lifecycleOwner.lifecycleScope.launch { bindNeedUpgrade(lifecycleOwner, agentViewModel) }

    lifecycleOwner.lifecycleScope.launch {
      // Each manager emission becomes the key set of its components. A null manager yields a
      // single null.
      agentViewModel.webUIManager.flatMapMerge {
        if (it == null) flowOf(null)
        else it.getComponents().map { component ->
          component.keys
        }
      }.flowWithLifecycle(lifecycleOwner.lifecycle).collectLatest {
        // The background is hidden only when a GameComponent key is present. A null or empty set
        // keeps it visible.
        backgroundImageView.visibility =
          if (it?.contains("GameComponent") == true) View.GONE else View.VISIBLE
      }
    }

    lifecycleOwner.lifecycleScope.launch {
      agentViewModel.showDevPanelCard
        .flowWithLifecycle(lifecycleOwner.lifecycle)
        .collectLatest {
          boosterLogoImgView.visibility = if (it.not()) View.GONE else View.VISIBLE
        }
    }

    lifecycleOwner.lifecycleScope.launch {
      agentViewModel.cameraClosedState
        .flowWithLifecycle(lifecycleOwner.lifecycle)
        .collect {
          // The overlay is hidden when the state is CLOSED and shown for every other state.
          cameraClosedStateView.visibility =
            if (it == EnumCameraState.CLOSED) View.GONE else View.VISIBLE
        }
    }

    lifecycleOwner.lifecycleScope.launch {
      agentViewModel.enableHiddenEnvironmentControlView.flowWithLifecycle(lifecycleOwner.lifecycle)
        .collect {
          controlView.visibility = if (it.not()) View.GONE else View.VISIBLE
          // Hiding the controls also drops any pending mode switch and closes both mode dialogs.
          if (it.not()) hideModeChangeDialog()
        }
    }

    lifecycleOwner.lifecycleScope.launch {
      agentViewModel.agentAppMenus.flowWithLifecycle(lifecycleOwner.lifecycle)
        .collectLatest {
          controlView.setChargeBattery(it)
        }
    }
    lifecycleOwner.lifecycleScope.launch {
      agentViewModel.showInputDialogComponent.flowWithLifecycle(lifecycleOwner.lifecycle)
        .collect { component ->
          val dialog = inputDialogs[component.id]?.get()
          // A live dialog for the same id only gets its text replaced, so repeated emissions for
          // one id never stack dialogs.
          if (dialog == null) {
            showInputComponent(component)
          } else {
            dialog.setInputText(component.input)
          }
        }
    }
    lifecycleOwner.lifecycleScope.launch {
      agentViewModel.dismissInputDialogComponent.flowWithLifecycle(lifecycleOwner.lifecycle)
        .collect {
          // Every open input dialog is closed and the map is emptied.
          inputDialogs.values.forEach { weak -> weak.get()?.dismiss() }
          // Cleared after dismissing, so the next show emission for any id opens a new dialog.
          inputDialogs.clear()
        }
    }
  }

  fun bindViewModel(
    viewModel: MainViewModel,
    lifecycleOwner: LifecycleOwner
  ) {
    // Assigned before setupControlView, because the mode bar listener reads the start mode through
    // _mainVM.
    this._mainVM = viewModel

    setupControlView(viewModel)
    viewModel.robot.observe(lifecycleOwner) {
      if (it != null) {
        bridgeRobotForModeBar.updateRobotInfo(it.info)
      }
    }
    viewModel.robotModeModel.observe(lifecycleOwner) {
      if (it != null) {
        // The control view follows the mode only once a switch has settled. Updates that arrive
        // mid-switch or without a mode leave it unchanged.
        if (!it.isSwitching && it.currentMode != null) {
          controlView.onModeChange(it.currentMode ?: RobotMode.UNRECOGNIZED)
        }
        // Checked on every update, including switching ones, which shouldHideModeChangeDialog
        // rejects itself.
        if (shouldHideModeChangeDialog(it)) {
          hideModeChangeDialog()
        }
      }
    }
    viewModel.websocketState.observe(lifecycleOwner) {
      if (it != null) {
        // The banner shows while disconnected or still connecting. Any other non-null state hides
        // it.
        if (it == WebsocketState.DISCONNECTED || it == WebsocketState.CONNECTING) {
          _disconnectTextView.visibility = View.VISIBLE
        } else {
          _disconnectTextView.visibility = View.GONE
        }
      }
    }
  }

  private fun setupControlView(viewModel: MainViewModel) {
    // Seeds the mode bar robot before the first robot LiveData emission arrives.
    viewModel.getCurrentRobot()?.info?.let { bridgeRobotForModeBar.updateRobotInfo(it) }
    controlView.initStickControllerBtn(
      { stickOperationForbidden(viewModel) },
      object : OnDirectionBtnClickListener {
        override fun onClick(direction: Direction) {
          // Every direction is forwarded, but only NONE, the release of the head stick, is
          // tracked, so each gesture produces one event.
          if (direction == Direction.NONE) {
            trackingHelper.track(
              TrackingHelper.EventType.BUTTON_CLICK,
              "遥控主界面",
              "button_name" to "转头摇杆",
              "agent_id" to _agentVM?.agentViewData?.value?.id
            )
          }
          viewModel.onHeadRotateControl(direction)
        }
      },
      object : OnControlListener {
        override fun onControl(valueX: Float, valueY: Float) {
          // Tracking fires only at (0, 0), the stick release, while every value is still forwarded
          // to the view model.
          if (valueX == 0f && valueY == 0f) {
            trackingHelper.track(
              TrackingHelper.EventType.BUTTON_CLICK,
              "遥控主界面",
              "button_name" to "行走摇杆",
              "agent_id" to _agentVM?.agentViewData?.value?.id
            )
          }
          viewModel.onMoveControl(valueX, valueY)
        }
      },
      object : OnControlListener {
        override fun onControl(valueX: Float, valueY: Float) {
          if (valueX == 0f && valueY == 0f) {
            trackingHelper.track(
              TrackingHelper.EventType.BUTTON_CLICK,
              "遥控主界面",
              "button_name" to "转身摇杆",
              "agent_id" to _agentVM?.agentViewData?.value?.id
            )
          }
          viewModel.onRotateControl(valueX, valueY)
        }
      },
      object : ChangeRobotModeDialog.OnModeSwitchBarClickListener {
        override fun onModeSwitchBarClick(mode: RobotMode) {
          // Recorded before the view model call, so the captured start mode is the mode before the
          // switch. Modes other than the three below still get recorded but send no command.
          markModeChangeDialogSwitching(mode)
          when (mode) {
            RobotMode.DAMPING -> viewModel.onDampingBtnClick()
            RobotMode.PREPARE -> viewModel.onPrepareBtnClick()
            RobotMode.WALKING -> viewModel.onWalkingBtnClick()
            else -> {}
          }
        }
      },
      { id, title, state, component ->
        // Only idle components that opt in get a loading request id
        var requestId: Long? = null
        // A request id is taken only for components in state 0 that opt into click loading. It is
        // passed through to actionClicked, and it stays null when no agent view model is bound.
        if (component.state == 0 && component.shouldShowClickLoading()) {
          requestId = _agentVM?.startActionLoading(id)
        }
        onAgentActionItemClick(id, title, state, requestId)
      },
      bridgeRobotForModeBar,
    )
    controlView.initEventListener {
      // Every mode other than PREPARE gets the walking label.
      val trackingTitle = when (it) {
        RobotMode.PREPARE -> "准备"
        else -> "行走"
      }
      DeprecatedTrackingHelper.tracking(
        DeprecatedTrackingHelper.EventType.CLICK,
        "遥控界面::$trackingTitle"
      )
      trackingHelper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "遥控主界面",
        "button_name" to trackingTitle,
        "agent_id" to _agentVM?.agentViewData?.value?.id
      )
    }
  }

  fun showStatusBarDampDialog() {
    val activity = context as? androidx.activity.ComponentActivity
    // Without a ComponentActivity or a CONNECTED socket, the method returns before opening any
    // dialog or sending tracking.
    if (activity == null || _mainVM?.websocketState?.value != WebsocketState.CONNECTED) return
    val robotType = _mainVM?.robot?.value?.info?.model.findRobotType()
    _statusBarModeDialog = ChangeRobotModeDialog(
      activity,
      RobotMode.DAMPING,
      object : ChangeRobotModeDialog.OnModeSwitchBarClickListener {
        override fun onModeSwitchBarClick(mode: RobotMode) {
          markModeChangeDialogSwitching(mode)
          // Whatever mode the bar reports, this dialog always sends the damping command, but the
          // reported mode becomes the pending target.
          _mainVM?.onDampingBtnClick()
        }
      },
      robotType,
    ).also { it.show() }

    trackingHelper.track(
      TrackingHelper.EventType.BUTTON_CLICK,
      "遥控主界面",
      "button_name" to "急停",
      "agent_id" to _agentVM?.agentViewData?.value?.id
    )
  }

  fun setNeedUpgrade(needUpgrade: Boolean) {
    // False does nothing. An earlier warning is not withdrawn.
    if (needUpgrade) {
      _boosterToast.show(BoosterToast.ToastType.WARNING, context.getString(R.string.robot_need_upgrade))
    }
  }

  fun handleUiEffect(effect: MainViewModel.UiEffect) {
    // The effect is not inspected, so every MainViewModel effect shows the low-battery warning.
    _boosterToast.show(BoosterToast.ToastType.WARNING, context.getString(R.string.operation_low_battery))
  }

  fun handleUiEffect(effect: AgentViewModel.UiEffect) {
    // As with the MainViewModel overload, every effect shows the same warning.
    _boosterToast.show(BoosterToast.ToastType.WARNING, context.getString(R.string.operation_low_battery))
  }

  fun hideModeChangeDialog() {
    // Pending state is cleared first so later mode updates stop matching. Calling this with
    // nothing open is harmless.
    _pendingModeChangeDialogTarget = null
    _pendingModeChangeDialogStartMode = null
    _statusBarModeDialog?.dismiss()
    _statusBarModeDialog = null
    controlView.hideChangeRobotModeDialog()
  }

  private fun markModeChangeDialogSwitching(target: RobotMode) {
    _pendingModeChangeDialogTarget = target
    // Null when MainViewModel is unbound or reports no mode. In that case only reaching the target
    // can close the dialog.
    _pendingModeChangeDialogStartMode = _mainVM?.robotModeModel?.value?.currentMode
  }

  private fun shouldHideModeChangeDialog(model: RobotModeModel): Boolean {
    // Example: with start WALKING and target DAMPING, a settled update with DAMPING meets the
    // target and returns true. With start PREPARE and target WALKING, a settled DAMPING is not
    // equivalent to PREPARE, so the second check returns true. A settled PREPARE fails both checks
    // and the dialog stays open. Equivalence is judged by isPendingEquivalentTo.
    val target = _pendingModeChangeDialogTarget ?: return false
    val currentMode = model.currentMode ?: return false
    if (model.isSwitching) return false

    val targetAchieved = currentMode.isPendingEquivalentTo(target)
    val backendReturnedToStartMode = _pendingModeChangeDialogStartMode
      ?.let { startMode -> currentMode.isPendingEquivalentTo(startMode).not() }
      ?: false

    return targetAchieved || backendReturnedToStartMode
  }

  internal fun dismissInputComponent(id: String) {
    // Only dismisses the dialog. The weak entry stays in the map until it is replaced or cleared.
    inputDialogs[id]?.get()?.dismiss()
  }

  internal fun showInputComponent(component: InputDialogComponent) {
    val dialog = ComponentInputDialog(
      context,
      component.id,
      object : ComponentInputDialog.OnBtnClickListener {
        override fun onClick(
          inputDialog: ComponentInputDialog,
          text: String,
          isConfirm: Boolean
        ) {
          // If no agent view model is bound, ackFlow is null, the ack is null, and the loading
          // state is simply cleared.
          inputDialog.showLoading()
          val ackFlow = _agentVM?.onInputConfirm(
            id = component.id,
            text = text,
            isConfirm = isConfirm
          )
          lifecycleOwner.lifecycleScope.launch {
            try {
              // Waits at most 60 000 ms for the first ack. A timeout or any other failure is caught
              // below, and the loading state is cleared.
              val ack = withTimeout(60_000) {
                ackFlow?.first()
              }

              ack?.let {
                // onInputConfirm emits true once the click reached the agent, false on failure.
                if (it) {
                  inputDialog.dismiss()
                  // Removed only if the map still points to this exact dialog, so a newer dialog
                  // registered under the same id is kept.
                  if (inputDialogs[component.id]?.get() === inputDialog) inputDialogs.remove(component.id)
                } else {
                  inputDialog.hideLoading()
                  DeprecatedTrackingHelper.tracking(
                    DeprecatedTrackingHelper.EventType.ERROR,
                    "点击输入",
                    "message" to "onInputConfirm failed"
                  )
                }
              } ?: run {
                inputDialog.hideLoading()
              }
            } catch (_: Exception) {
              inputDialog.hideLoading()
            }
          }
        }
      },
    )
    // Registered before show, and it replaces any earlier entry for this id.
    inputDialogs[component.id] = WeakReference(dialog)
    dialog.setTitle(component.title)
    dialog.setHint(component.hint)
    dialog.setInputTextHint(component.inputHint)
    dialog.showInputIcon(component.showInputIcon)
    dialog.setInputText(component.input)
    dialog.show()
  }

  private fun onAgentActionItemClick(
    id: String,
    title: String,
    loading: Int? = null,
    currentRequestId: Long? = null
  ) {
    // Routing order matters: the create id is checked first, then web components, then online
    // webviews. Everything else goes to actionClicked, which is the only branch that receives the
    // loading state and request id.
    if (id == "FrameworkComponent:ActionCreate") {
      createAction.invoke(id, title)
      return
    }
    if (_agentVM?.componentManager?.checkComponentIsWebComponent(id) == true) {
      // Falls back to "default" when no agent data has been loaded.
      val version = _agentVM?.agentViewData?.value?.version ?: "default"
      // If no component matches the id, no activity is started.
      _agentVM?.agentUiComponents?.value?.firstOrNull { it.id == id }?.let { web ->
        val webResource = web.webResource
        context.startActivity(
          Intent(context, WebActivity::class.java).apply {
            putExtra("extra_agent_id", web.agentId)
            putExtra("extra_agent_ip", web.agentIp)
            putExtra("extra_agent_version", version)
            putExtra("extra_component_id", web.id)
            putExtra("extra_web_path", webResource?.webResourcePath)
            putExtra("extra_web_entry", webResource?.entry)
          }
        )
      }
    } else if (_agentVM?.checkComponentIsTargetType(id, "online_webview_component") == true) {
      val component = _agentVM?.agentUiComponents?.value?.firstOrNull { it.id == id }
      // Orientation 1 opens the landscape activity. Any other value, and a missing component,
      // opens the portrait one.
      val targetActivity =
        if ((component?.orientation ?: 0) != 1) OnlineComponentWebActivity::class.java
        else LandOnlineComponentWebActivity::class.java
      context.startActivity(
        Intent(context, targetActivity).apply {
          putExtra("extra_agent_ip", component?.agentIp)
          putExtra("extra_agent_id", component?.agentId)
          putExtra("extra_component_id", component?.id)
          putExtra("extra_url", component?.url)
          putExtra("extra_orientation", component?.orientation ?: 0)
        }
      )
    } else {
      _agentVM?.actionClicked(
        actionId = id,
        actionTrackName = title,
        actionState = loading,
        loadingRequestId = currentRequestId
      )
    }
  }

  fun bindViewModel(viewModel: OTAViewModel) {
    // The unchecked cast throws if the context is not a ComponentActivity.
    otaDialogHelper = OTADialogHelper(viewModel, context as ComponentActivity).apply { observe() }
  }

  private fun stickOperationForbidden(viewModel: MainViewModel): Boolean {
    // A null mode model blocks the sticks without a toast. DAMPING or PREPARE blocks them and
    // shows the forbidden warning. Every other mode allows stick input.
    return when {
      viewModel.robotModeModel.value == null -> {
        true
      }

      viewModel.robotModeModel.value != null -> {
        val currentMode = viewModel.robotModeModel.value?.currentMode
        if (currentMode == RobotMode.DAMPING || currentMode == RobotMode.PREPARE) {
          _boosterToast.show(
            BoosterToast.ToastType.WARNING,
            context.getString(R.string.operation_forbidden)
          )
          true
        } else {
          false
        }
      }

      else -> {
        false
      }
    }
  }
}
