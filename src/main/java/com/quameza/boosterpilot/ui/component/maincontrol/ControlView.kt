/*
 * Builds the robot control screen out of a mode switch bar, three stick controllers and a Compose
 * action panel, all inside one ConstraintLayout. The panel's inputs live in Compose state fields,
 * so writing them makes ActionPanel recompose. Callers wire listeners once through
 * initStickControllerBtn, then push the robot mode through onModeChange or setNotReady and push
 * action lists through onAgentActionChanged. Action lists can be buffered or posted with a delay
 * before applyActionItems stores them, so a quick second batch can replace the first.
 * Per-component execution progress is tracked across recompositions and cleared when the agent
 * changes. When a forbidden-all delegate is set and returns true, touches on the whole view are
 * refused.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.databinding.ViewControlBinding
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.ModeSwitchBar
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.common.visible
import com.quameza.boosterpilot.utils.log.BLog

/**
 * Subclasses change behaviour through the open hooks near the end of the class (initial expansion,
 * click interception, progress and stop-tip switches).
 */
open class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding = ViewControlBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The action container is shown only while this flag and rvActionStateShow are both true. This
     * flag means "there is at least one item"; rvActionStateShow means "the current robot mode
     * allows the panel".
     */
    private var rvActionDataShow = false
    private var rvActionStateShow = false
    /**
     * A posted runnable that applies a delayed same-agent update. It is cancelled by the next
     * onAgentActionChanged call and on detach.
     */
    private var pendingActionItemsUpdate: Runnable? = null
    /**
     * The 150 ms buffer for the first non-empty batch, together with the agent it was buffered
     * for. Both are cleared together whenever the buffer is applied or cancelled.
     */
    private var pendingInitialActionItemsUpdate: Runnable? = null
    private var pendingInitialActionItemsAgentId: String? = null
    /**
     * When non-null and returning true, this blocks touch dispatch, stick callbacks and mode
     * switch clicks. A null value counts as "not forbidden".
     */
    private var forbiddenAllOperationDelegate: (() -> Boolean)? = null
    private var agentClickListener: (String, String, Int?, AgentUiComponent) -> Unit = { _, _, _, _ -> }
    private var agentActionLongClickListener: (AgentUiComponent, Rect) -> Unit = { _, _ -> }
    /**
     * The item count (1..5) last used to size the panel width. Its start value of 0 makes the
     * first sizing call always apply.
     */
    private var rvWidthCount = 0
    private var showStickControllers: Boolean = true
    val modeSwitchBar: ModeSwitchBar get() = binding.modeSwitchBar
    val headStickControllerBtn: HeadStickControllerBtn get() = binding.headStickControllerBtn
    val leftStickControllerBtn: LeftStickControllerBtn get() = binding.leftStickControllerBtn
    val rightStickControllerBtn: RightStickControllerBtn get() = binding.rightStickControllerBtn

    /**
     * These fields are backed by Compose state and read inside setContent. Assigning a new value
     * schedules recomposition of ActionPanel; changing the inside of a plain object does not.
     */
    private var actionItems by mutableStateOf(listOf<AgentUiComponent>())
    private var appAgent by mutableStateOf<AppAgent?>(null)
    private var actionCountdownUiState by mutableStateOf<ActionItemCountdownUiState?>(null)
    private var actionLoadingUiState by mutableStateOf<ActionItemLoadingUiState?>(null)
    private var actionStopTipUiState by mutableStateOf<ActionStopTipUiState?>(null)
    private var hasUserChangedActionExpandedState = false
    private var hasInitializedActionExpandedState = false
    /**
     * Created here rather than remembered in composition, so the scroll position lives as long as
     * this view. onAgentActionChanged and setActionExpandedByUser can also read it.
     */
    private val actionGridState = LazyGridState()
    /**
     * A plain LinkedHashMap, not Compose state. The same instance is handed to ActionPanel, so
     * both sides see the same entries, but changing it does not trigger recomposition by itself.
     */
    private val actionExecutionAnimations = LinkedHashMap<String, Animatable<Float, AnimationVector1D>>()
    /**
     * Component ids whose execution animation has completed. It is replaced with a new set on
     * every change so the state write is observed.
     */
    private var finishedExecutingComponentIds by mutableStateOf(setOf<String>())
    /**
     * The previous progress snapshot (component id to elapsed ms). updateExecutionProgressState
     * compares against it to detect restarts.
     */
    private var lastObservedProgressElapsedMs by mutableStateOf(mapOf<String, Long>())
    /**
     * Set to the agent id when the panel should scroll back to the top. It stays set until the
     * panel reports the reset as consumed through clearPendingScrollReset.
     */
    private var pendingScrollResetAgentId by mutableStateOf<String?>(null)
    private var pendingPanelScrollPosition by mutableStateOf<ActionPanelScrollPosition?>(null)
    /**
     * A public state field. Assigning it directly recomposes the panel but does not recompute the
     * container height; setActionExpandedByUser does both.
     */
    var expanded by mutableStateOf(false)

    /**
     * Init blocks and property initializers run in declaration order, so the dimension fields
     * below are still unset while this runs. initRvAction only installs composable content and
     * reads none of them.
     */
    init {
        BLog.i("ControlViewExecution", "ControlView init view=${System.identityHashCode(this)}")
        initRvAction()
    }

    /**
     * Dimensions used only by updateActionWidth and updateRvActionContainer, which run after
     * construction.
     */
    val panelVerticalPadding = context.resources.getDimension(R.dimen.d_8dp)
    val panelHorizontalPadding = context.resources.getDimension(R.dimen.d_16dp)
    val actionRowSpacing = context.resources.getDimension(R.dimen.d_8dp)
    val actionItemWidth = context.resources.getDimension(R.dimen.d_68dp)
    val dragBarHeight = context.resources.getDimension(R.dimen.d_12dp)
    val dragHotZoneHeight = context.resources.getDimension(R.dimen.d_48dp)
    val contentLineHeight = context.resources.getDimension(R.dimen.d_64dp)
    val actionOuterRingHalfHeight = context.resources.getDimension(R.dimen.d_23dp)

    private fun initRvAction() {
        BLog.i(
            "ControlViewExecution",
            "initRvAction view=${System.identityHashCode(this)} compose=${System.identityHashCode(binding.actionComposeView)}"
        )
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached. The panel state therefore survives a detach and reattach within
        // the same lifecycle.
        binding.actionComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.actionComposeView.setContent {
            // Keyed on Unit, so it runs once each time the composition enters, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                BLog.i("ControlViewExecution", "Compose content entered view=${System.identityHashCode(this@ControlView)}")
            }
            // showDragBar uses the same "more than five items" threshold as the drag hot zone
            // height added in updateRvActionContainer. Changing one without the other makes the
            // container height disagree with the panel.
            ActionPanel(
                items = actionItems,
                appAgentId = appAgent?.id,
                installTime = appAgent?.installTime ?: 0L,
                updateTime = appAgent?.updateTime ?: 0L,
                gridState = actionGridState,
                pendingScrollResetAgentId = pendingScrollResetAgentId,
                panelScrollPosition = pendingPanelScrollPosition,
                countdownUiState = actionCountdownUiState,
                loadingUiState = actionLoadingUiState,
                stopTipUiState = actionStopTipUiState,
                finishedExecutingComponentIds = finishedExecutingComponentIds,
                lastObservedProgressElapsedMs = lastObservedProgressElapsedMs,
                executionAnimations = actionExecutionAnimations,
                expanded = expanded,
                showDragBar = actionItems.size > 5,
                executionProgressEnabled = shouldShowActionExecutingProgress(),
                onItemClick = ::handleActionItemClick,
                onItemLongClick = { item, bounds ->
                    agentActionLongClickListener.invoke(item, bounds)
                },
                onToggleExpanded = ::toggleActionExpanded,
                onExpandedChange = ::setActionExpandedByUser,
                onStopTipTimeout = ::dismissActionStopTip,
                onScrollResetConsumed = ::clearPendingScrollReset,
                onPanelScrollPositionConsumed = { pendingPanelScrollPosition = null },
                onExecutionAnimationFinished = ::markExecutionAnimationFinished,
                onExecutionProgressStateChanged = ::updateExecutionProgressState
            )
        }
    }

    /**
     * Wires all control listeners. Every stick callback is wrapped so it forwards only when
     * neither forbiddenStickOperationDelegate nor forbiddenAllOperationDelegate returns true. Both
     * delegates are invoked on every event, so they must be cheap. Call this before the user can
     * interact with the view.
     */
    fun initStickControllerBtn(
        forbiddenStickOperationDelegate: () -> Boolean,
        listener: OnDirectionBtnClickListener,
        leftListener: OnControlListener,
        rightListener: OnControlListener,
        onModeSwitchBarClickListener: ChangeRobotModeDialog.OnModeSwitchBarClickListener,
        onAgentClickListener: (String, String, Int?, AgentUiComponent) -> Unit,
        robot: RobotsManager.CurrentRobot? = null,
        forbiddenAllOperationDelegate: (() -> Boolean)? = null,
        showStickControllers: Boolean = true
    ) {
        // Stored so dispatchTouchEvent and onTouchEvent can use it for the whole view, not just
        // the sticks.
        this.forbiddenAllOperationDelegate = forbiddenAllOperationDelegate
        this.showStickControllers = showStickControllers

        headStickControllerBtn.setOnDirectionControlListener(object :
            OnDirectionBtnClickListener {
            override fun onClick(direction: Direction) {
                // A null forbidden-all delegate falls back to false through the elvis operator, so
                // only the stick delegate then decides.
                if (!forbiddenStickOperationDelegate.invoke() && !(forbiddenAllOperationDelegate?.invoke()
                        ?: false)
                )
                    listener.onClick(direction)
            }
        })

        leftStickControllerBtn.setOnControlListener(object : OnControlListener {
            override fun onControl(x: Float, y: Float) {
                if (!forbiddenStickOperationDelegate.invoke() && !(forbiddenAllOperationDelegate?.invoke()
                        ?: false)
                )
                    leftListener.onControl(x, y)
            }
        })
        // Both joysticks get the same keep-alive interval of 200 passed to
        // setControlKeepAliveInterval.
        leftStickControllerBtn.setControlKeepAliveInterval(200L)

        rightStickControllerBtn.setOnControlListener(object : OnControlListener {
            override fun onControl(x: Float, y: Float) {
                if (!forbiddenStickOperationDelegate.invoke() && !(forbiddenAllOperationDelegate?.invoke()
                        ?: false)
                )
                    rightListener.onControl(x, y)
            }
        })
        rightStickControllerBtn.setControlKeepAliveInterval(200L)

        modeSwitchBar.setOnModeSwitchBarClickListener(object :
            ChangeRobotModeDialog.OnModeSwitchBarClickListener {
            override fun onModeSwitchBarClick(robotMode: Entity.RobotMode) {
                // Mode switching ignores the stick delegate and is blocked only by the
                // forbidden-all delegate.
                if (forbiddenAllOperationDelegate?.invoke() == true) {
                    BLog.i("forbiddenModeOperationDelegate return true")
                    return
                }
                onModeSwitchBarClickListener.onModeSwitchBarClick(robotMode)
            }
        })

        this.agentClickListener = onAgentClickListener
        // Only applied when a robot is passed; otherwise the mode bar keeps whatever robot it
        // already had.
        robot?.let { modeSwitchBar.updateRobot(it) }
        // Hides the sticks immediately. onModeChange and setNotReady also check
        // showStickControllers, so they stay hidden.
        if (!showStickControllers) {
            headStickControllerBtn.visible = false
            leftStickControllerBtn.visible = false
            rightStickControllerBtn.visible = false
        }
    }

    /**
     * Re-enables the panel container and the mode bar after setNotReady, then decides panel and
     * stick visibility from the mode.
     */
    fun onModeChange(robotMode: Entity.RobotMode) {
        binding.flRvContainer.isEnabled = true
        modeSwitchBar.isEnabled = true
        modeSwitchBar.updateRobotMode(robotMode)

        // Walking means any mode other than DAMPING, PREPARE or CUSTOM. The panel is therefore
        // allowed in every mode except CUSTOM; for example, a PREPARE mode shows the panel but
        // hides the sticks.
        val damping = robotMode == Entity.RobotMode.DAMPING
        val prepare = robotMode == Entity.RobotMode.PREPARE
        val custom = robotMode == Entity.RobotMode.CUSTOM
        val walking = !damping && !prepare && !custom
        rvActionStateShow(damping || prepare || walking)
        if (!showStickControllers) {
            headStickControllerBtn.visible = false
            leftStickControllerBtn.visible = false
            rightStickControllerBtn.visible = false
        } else {
            headStickControllerBtn.visible = walking
            leftStickControllerBtn.visible = walking
            rightStickControllerBtn.visible = walking
        }
    }

    /**
     * Disables the container and shows the mode bar as damping. It leaves rvActionStateShow
     * untouched, so panel visibility keeps its last mode-based value.
     */
    fun setNotReady(couldChangeMode: Boolean) {
        binding.flRvContainer.isEnabled = false
        modeSwitchBar.isEnabled = couldChangeMode
        modeSwitchBar.showAsDamping()
        if (showStickControllers) {
            headStickControllerBtn.visible = false
            leftStickControllerBtn.visible = false
            rightStickControllerBtn.visible = false
        }
    }

    /**
     * Takes the new item list and agent as a pair. It first updates scroll and progress
     * bookkeeping, then stores the agent right away. The items are then applied in one of four
     * ways: at once as a buffered initial batch, after the 150 ms initial buffer, after a 100 ms
     * delay, or immediately.
     */
    fun onAgentActionChanged(pair: Pair<List<AgentUiComponent>, AppAgent?>) {
        val nextActionItems = pair.first.toList()
        val nextAgent = pair.second
        val previousAgentId = appAgent?.id
        val nextAgentId = nextAgent?.id
        BLog.i(
            "ControlViewExecution",
            "onAgentActionChanged view=${System.identityHashCode(this)} previousAgent=$previousAgentId " +
                "nextAgent=$nextAgentId itemCount=${nextActionItems.size} ids=${nextActionItems.map { item -> item.id }}"
        )
        // Any id change resets progress, including a change to or from null. Finished ids and
        // animations from one agent never leak into another.
        if (previousAgentId != nextAgentId) {
            resetExecutionProgressState()
        }
        // Unlike the reset above, a scroll-to-top for an agent change needs both ids to be
        // non-empty.
        val agentChanged =
            !previousAgentId.isNullOrEmpty() &&
                !nextAgentId.isNullOrEmpty() &&
                previousAgentId != nextAgentId
        // True when the old first item now sits further down and the grid is exactly at the top,
        // for the same non-empty agent. Example: old ids [a, b], new ids [c, a, b] gives an index
        // of 1 for a, so the panel is asked to scroll back to the top and show c.
        val shouldResetToTopForLeadingItemReplacement =
            actionItems
                .firstOrNull()
                ?.let { oldFirstItem ->
                    nextActionItems.indexOfFirst { newItem -> newItem.id == oldFirstItem.id } > 0
                } ?: false &&
                !nextAgentId.isNullOrEmpty() &&
                previousAgentId == nextAgentId &&
                actionGridState.firstVisibleItemIndex == 0 &&
                actionGridState.firstVisibleItemScrollOffset == 0
        if (agentChanged || shouldResetToTopForLeadingItemReplacement) {
            pendingScrollResetAgentId = nextAgentId
        }
        BLog.d(
            "ControlViewScroll",
            "onAgentActionChanged previousAgentId=$previousAgentId nextAgentId=$nextAgentId " +
                "agentChanged=$agentChanged newLeadingItemsAtPreviousTop=" +
                shouldResetToTopForLeadingItemReplacement +
                " pendingResetAgentId=$pendingScrollResetAgentId " +
                "expanded=$expanded controlAttached=${isAttachedToWindow} " +
                "composeAttached=${binding.actionComposeView.isAttachedToWindow} " +
                "scrollIndex=${actionGridState.firstVisibleItemIndex} " +
                "scrollOffset=${actionGridState.firstVisibleItemScrollOffset} " +
                "currentItemIds=${actionItems.map { item -> item.id }} " +
                "nextItemIds=${nextActionItems.map { item -> item.id }}"
        )
        // Assigned before the items are applied, so the runnable in scheduleInitialActionItems
        // sees the latest agent when it compares ids.
        appAgent = nextAgent
        // Any earlier delayed update is dropped. Only the newest list can land through the 100 ms
        // path.
        this.pendingActionItemsUpdate?.let(::removeCallbacks)
        this.pendingActionItemsUpdate = null
        // If a first batch is still buffered, a non-empty follow-up for the same agent replaces it
        // right away. Otherwise the buffer is discarded and the checks below run.
        if (applyNextInitialActionItemsBatch(nextAgentId, nextActionItems)) {
            return
        }
        // When the panel is empty, the first non-empty list is buffered instead of shown at once.
        // This also covers the case just cancelled above, for example a batch for a different
        // agent.
        if (actionItems.isEmpty() && nextActionItems.isNotEmpty()) {
            scheduleInitialActionItems(nextAgentId, nextActionItems)
            return
        }
        // A smaller list for the same agent that only removes orchestration or placeholder items
        // is posted after 100 ms instead of being applied now.
        val shouldDelayActionUpdate = shouldDelayActionItemsUpdate(
            previousAgentId = previousAgentId,
            nextAgentId = nextAgent?.id,
            nextItems = nextActionItems
        )
        if (shouldDelayActionUpdate) {
            // Captures nextActionItems. Clearing the field first means a later
            // onAgentActionChanged will not try to remove a runnable that has already run.
            val runnable = Runnable {
                pendingActionItemsUpdate = null
                applyActionItems(nextActionItems)
            }
            pendingActionItemsUpdate = runnable
            postDelayed(runnable, 100L)
            return
        }
        applyActionItems(nextActionItems)
    }

    /**
     * The single place where actionItems is written. It also prunes the stop tip and loading ids
     * so they never point at items that are gone, then updates visibility and size.
     */
    private fun applyActionItems(nextItems: List<AgentUiComponent>) {
        val previousCount = actionItems.size
        BLog.i(
            "ControlViewExecution",
            "applyActionItems view=${System.identityHashCode(this)} previousCount=$previousCount " +
                "nextCount=${nextItems.size} ids=${nextItems.map { item -> item.id }}"
        )
        // Pick the initial expanded state once, or again when the list first grows past one row,
        // as long as the user has not toggled it.
        if (nextItems.isNotEmpty() && !hasUserChangedActionExpandedState &&
            (!hasInitializedActionExpandedState || previousCount <= 5 && nextItems.size > 5)
        ) {
            expanded = shouldInitiallyExpandActionItems(nextItems.size)
            hasInitializedActionExpandedState = true
        }
        // Written after the expanded decision above, so previousCount still reflects the old list
        // when that decision is made.
        actionItems = nextItems
        val stopTipUiState = actionStopTipUiState
        // The stop tip is cleared once its component is no longer in the list.
        if (stopTipUiState != null && nextItems.none { item -> item.id == stopTipUiState.actionComponentId }) {
            actionStopTipUiState = null
        }
        // Loading ids are narrowed to ids that still exist. Example: loading {a, b} and new items
        // [a, c] give {a}. The state is only reassigned when the set actually shrinks, which
        // avoids a needless state write.
        val loadingUiState = actionLoadingUiState
        if (loadingUiState != null) {
            val remainingIds = loadingUiState.loadingComponentIds
                .intersect(nextItems.mapTo(LinkedHashSet()) { item -> item.id })
            if (remainingIds != loadingUiState.loadingComponentIds) {
                actionLoadingUiState = loadingUiState.copy(loadingComponentIds = remainingIds)
            }
        }
        // Sets the data flag and also re-runs visibility, width and height for the new count.
        rvActionDataShow(nextItems.size)
    }

    /**
     * Returns true only when it applied the items itself. In every other case any buffered batch
     * is cancelled and the caller continues. Example: 3 items for agent A are buffered, then 8
     * items for A arrive within 150 ms; the 8 are applied at once and the 3 are never shown.
     */
    private fun applyNextInitialActionItemsBatch(nextAgentId: String?, nextItems: List<AgentUiComponent>): Boolean {
        val pendingUpdate = pendingInitialActionItemsUpdate ?: return false
        val pendingAgentId = pendingInitialActionItemsAgentId
        removeCallbacks(pendingUpdate)
        pendingInitialActionItemsUpdate = null
        pendingInitialActionItemsAgentId = null
        if (pendingAgentId == nextAgentId && nextItems.isNotEmpty()) {
            BLog.d(
                "ControlViewScroll",
                "initialShow apply next batch agentId=$nextAgentId itemCount=${nextItems.size}"
            )
            applyActionItems(nextItems)
            return true
        }
        BLog.d(
            "ControlViewScroll",
            "initialShow cancel pendingAgentId=$pendingAgentId nextAgentId=$nextAgentId nextItemCount=${nextItems.size}"
        )
        return false
    }

    // Buffers the first batch of items briefly so a quickly following batch can replace it.
    private fun scheduleInitialActionItems(agentId: String?, nextItems: List<AgentUiComponent>) {
        // Copied so later changes to the caller's list cannot affect what gets applied.
        val bufferedItems = nextItems.toList()
        val runnable = Runnable {
            pendingInitialActionItemsUpdate = null
            pendingInitialActionItemsAgentId = null
            // Applies only if the agent is unchanged and nothing has been shown since. A buffer
            // that became stale is dropped silently.
            if (appAgent?.id == agentId && actionItems.isEmpty()) {
                BLog.d(
                    "ControlViewScroll",
                    "initialShow timeout apply agentId=$agentId itemCount=${bufferedItems.size}"
                )
                applyActionItems(bufferedItems)
                return@Runnable
            }
            BLog.d(
                "ControlViewScroll",
                "initialShow timeout skipped bufferedAgentId=$agentId currentAgentId=${appAgent?.id} " +
                    "currentItemCount=${actionItems.size}"
            )
        }
        // The runnable and its agent id are stored together. applyNextInitialActionItemsBatch
        // matches a follow-up batch against this agent id.
        pendingInitialActionItemsUpdate = runnable
        pendingInitialActionItemsAgentId = agentId
        BLog.d(
            "ControlViewScroll",
            "initialShow wait agentId=$agentId itemCount=${bufferedItems.size} delayMs=150"
        )
        postDelayed(runnable, 150L)
    }

    // Delays an update for the same agent that only drops orchestration or placeholder items.
    private fun shouldDelayActionItemsUpdate(
        previousAgentId: String?,
        nextAgentId: String?,
        nextItems: List<AgentUiComponent>
    ): Boolean {
        // Only a same, non-empty agent whose list gets strictly shorter can be delayed. Equal or
        // longer lists always apply at once.
        if (previousAgentId.isNullOrEmpty() || previousAgentId != nextAgentId || nextItems.size >= actionItems.size) {
            return false
        }
        // Example: current [x, o] where o has type orchestration_component, next [x]. The removed
        // list is [o], so the update is delayed. If next were [o], then x would be removed and the
        // update would apply at once.
        val nextIds = nextItems.mapTo(LinkedHashSet()) { item -> item.id }
        val removedItems = actionItems.filter { item -> item.id !in nextIds }
        if (removedItems.isEmpty()) {
            return false
        }
        return removedItems.all { item ->
            item.type == "orchestration_component" || item.type == "placeholder_component"
        }
    }

    /**
     * Clears the three progress structures together so they never disagree about which components
     * are done.
     */
    private fun resetExecutionProgressState() {
        BLog.d(
            "ControlViewExecution",
            "reset agent/state finished=$finishedExecutingComponentIds animations=${actionExecutionAnimations.keys}"
        )
        finishedExecutingComponentIds = emptySet()
        lastObservedProgressElapsedMs = emptyMap()
        actionExecutionAnimations.clear()
    }

    /**
     * Click path for an action item: the interception hook runs first, then the external listener,
     * then the stop tip.
     */
    private fun handleActionItemClick(item: AgentUiComponent) {
        BLog.i(
            "ControlViewExecution",
            "handleActionItemClick id=${item.id} state=${item.state} agent=${appAgent?.id} " +
                "animations=${actionExecutionAnimations.keys} finished=$finishedExecutingComponentIds"
        )
        // The state is forwarded only when the item says so; otherwise the listener receives null.
        val actionState = if (item.shouldPassActionState()) item.state else null
        // When a subclass intercepts, neither the listener nor the stop tip runs.
        if (shouldInterceptAgentGridClick(item.id, actionState, item)) {
            onAgentGridClickIntercepted()
            return
        }
        agentClickListener.invoke(item.id, item.trackName, actionState, item)
        maybeShowActionStopTip(item)
    }

    // Shows the stop tip once per install, the first time an idle action is started.
    private fun maybeShowActionStopTip(item: AgentUiComponent) {
        // The tip is only considered for items whose state is 0, and only if the subclass hook
        // allows it.
        if (!shouldEnableActionStopTip() || item.state != 0) {
            return
        }
        // Falls back to the current agent id when the item carries none.
        val agentId = item.agentId.ifEmpty { appAgent?.id ?: "" }
        if (!agentId.shouldShowActionStopTip()) {
            return
        }
        // Stored before the tip appears, so it is shown at most once per preference store, even if
        // it is dismissed or cleared early.
        if (SharedPreferencesManager.getBoolean("action_stop_tip_shown", false)) {
            return
        }
        SharedPreferencesManager.putBoolean("action_stop_tip_shown", true)
        // System.nanoTime() serves as a sequence number that identifies this tip instance.
        actionStopTipUiState = ActionStopTipUiState(agentId, item.id, System.nanoTime())
    }

    /**
     * Clears the tip only if the timeout belongs to the tip that is currently shown. A late
     * timeout from an earlier tip cannot hide a newer one.
     */
    private fun dismissActionStopTip(tipUiState: ActionStopTipUiState) {
        val currentTipUiState = actionStopTipUiState
        if (currentTipUiState != null && currentTipUiState.sequence == tipUiState.sequence) {
            actionStopTipUiState = null
        }
    }

    private fun clearPendingScrollReset(agentId: String) {
        // Both checks must pass. A consumption reported for an older agent does not cancel a reset
        // requested for the current one.
        if (pendingScrollResetAgentId == agentId && appAgent?.id == agentId) {
            BLog.d(
                "ControlViewScroll",
                "clearPendingScrollReset agentId=$agentId scrollIndex=${actionGridState.firstVisibleItemIndex} " +
                    "scrollOffset=${actionGridState.firstVisibleItemScrollOffset}"
            )
            pendingScrollResetAgentId = null
        }
    }

    /**
     * Called by the panel when an execution animation ends. The id moves into the finished set and
     * its animation entry is dropped.
     */
    private fun markExecutionAnimationFinished(componentId: String) {
        val animation = actionExecutionAnimations[componentId]
        BLog.d(
            "ControlViewExecution",
            "animationFinished id=$componentId animation=${animation?.let { System.identityHashCode(it) }} " +
                "value=${animation?.value} finishedBefore=${finishedExecutingComponentIds.contains(componentId)}"
        )
        finishedExecutingComponentIds = finishedExecutingComponentIds + componentId
        actionExecutionAnimations.remove(componentId)
    }

    /**
     * Syncs the panel's latest progress snapshot with the finished set. It works out restarted
     * ids, then completed ids, then applies both.
     */
    private fun updateExecutionProgressState(
        currentProgressElapsedMs: Map<String, Long>,
        idsToClear: Set<String>
    ) {
        // An action counts as restarted when its progress drops back to zero or it reappears after finishing.
        val restartedIds = currentProgressElapsedMs.filter { (componentId, elapsedMs) ->
            val previousElapsedMs = lastObservedProgressElapsedMs[componentId]
            (elapsedMs == 0L && previousElapsedMs != null && previousElapsedMs > elapsedMs) ||
                (componentId in finishedExecutingComponentIds &&
                    !lastObservedProgressElapsedMs.containsKey(componentId))
        }.keys
        // Ids already counted as restarted are excluded, and only ids this view has seen before
        // count. Example: idsToClear {a, z} where z never appeared gives completed {a}.
        val completedIds = (idsToClear - restartedIds).intersect(
            lastObservedProgressElapsedMs.keys + finishedExecutingComponentIds + actionExecutionAnimations.keys
        )
        // Restarted ids leave the finished set, and their animations are dropped so a fresh run
        // can start.
        if (restartedIds.isNotEmpty()) {
            finishedExecutingComponentIds = finishedExecutingComponentIds - restartedIds
            for (componentId in restartedIds) {
                actionExecutionAnimations.remove(componentId)
            }
        }
        // Completed ids join the finished set even if their animation never reported an end.
        if (completedIds.isNotEmpty()) {
            finishedExecutingComponentIds = finishedExecutingComponentIds + completedIds
            for (componentId in completedIds) {
                actionExecutionAnimations.remove(componentId)
            }
        }
        BLog.d(
            "ControlViewExecution",
            "stateSync current=$currentProgressElapsedMs last=$lastObservedProgressElapsedMs " +
                "idsToClear=$idsToClear restarted=$restartedIds completed=$completedIds " +
                "finished=$finishedExecutingComponentIds animations=" +
                actionExecutionAnimations.mapValues { (_, animation) ->
                    "${System.identityHashCode(animation)}:${animation.value}"
                }
        )
        // Replaced only at the end, because restart detection above must compare against the
        // previous snapshot. Example: last {a: 1200} and current {a: 0} marks a as restarted.
        lastObservedProgressElapsedMs = currentProgressElapsedMs
    }

    /**
     * A repeated value is a no-op. This also prevents a second scroll-position capture.
     */
    private fun setActionExpandedByUser(nextExpanded: Boolean) {
        if (expanded == nextExpanded) {
            return
        }
        // The scroll position is saved before expanded changes. The panel receives it and clears
        // it through onPanelScrollPositionConsumed.
        pendingPanelScrollPosition = ActionPanelScrollPosition(
            actionGridState.firstVisibleItemIndex,
            actionGridState.firstVisibleItemScrollOffset
        )
        expanded = nextExpanded
        // From now on applyActionItems no longer picks the expanded state automatically.
        hasUserChangedActionExpandedState = true
        // The container height depends on expanded, so it is recomputed here.
        updateRvActionContainer(actionItems.size)
    }

    private fun toggleActionExpanded() {
        setActionExpandedByUser(!expanded)
    }

    /**
     * A null value clears the countdown display. Assigning it simply replaces the previous state.
     */
    fun setActionCountdownState(state: ActionItemCountdownUiState?) {
        actionCountdownUiState = state
    }

    /**
     * Also pruned in applyActionItems whenever items disappear.
     */
    fun setActionLoadingState(state: ActionItemLoadingUiState?) {
        actionLoadingUiState = state
    }

    /**
     * Default: expand only when the items need more than one row of five. For example, 7 items
     * give true and 5 give false.
     */
    open fun shouldInitiallyExpandActionItems(itemCount: Int): Boolean = itemCount > 5

    /**
     * Returning true stops the click before the listener runs, and onAgentGridClickIntercepted is
     * called instead.
     */
    open fun shouldInterceptAgentGridClick(
        actionId: String,
        actionState: Int?,
        component: AgentUiComponent
    ): Boolean {
        return false
    }

    open fun onAgentGridClickIntercepted() {}

    /**
     * Read during composition and passed to the panel as executionProgressEnabled.
     */
    open fun shouldShowActionExecutingProgress(): Boolean {
        return true
    }

    open fun shouldEnableActionStopTip(): Boolean {
        return true
    }

    /**
     * Sets the item half of the two-flag visibility condition.
     */
    private fun rvActionDataShow(itemCount: Int) {
        rvActionDataShow = itemCount > 0
        updateRvActionVisibility(itemCount)
    }

    /**
     * Sets the mode half of the two-flag visibility condition, keeping the current item count for
     * sizing.
     */
    private fun rvActionStateShow(show: Boolean) {
        rvActionStateShow = show
        updateRvActionVisibility(actionItems.size)
    }

    /** Whether the agent's menu offers the charge-battery entry (AgentViewModel.agentAppMenus). */
    var chargeBattery: Boolean = false
        /**
         * Writable only through setChargeBattery.
         */
        private set

    fun setChargeBattery(show: Boolean) {
        chargeBattery = show
    }

    fun setOnAgentActionLongClickListener(listener: (AgentUiComponent, Rect) -> Unit) {
        agentActionLongClickListener = listener
    }

    /**
     * Null while the container is hidden or not yet measured. Otherwise it returns the container's
     * window-coordinate bounds as a Compose Rect, for example left/top from getLocationInWindow
     * and right/bottom offset by its width and height.
     */
    val actionPanelBoundsInWindow: Rect?
        get() {
            if (binding.flRvContainer.visibility != VISIBLE ||
                binding.flRvContainer.width <= 0 ||
                binding.flRvContainer.height <= 0
            ) {
                return null
            }
            val location = IntArray(2)
            binding.flRvContainer.getLocationInWindow(location)
            return Rect(
                location[0].toFloat(),
                location[1].toFloat(),
                location[0].toFloat() + binding.flRvContainer.width,
                location[1].toFloat() + binding.flRvContainer.height
            )
        }

    /**
     * The container is visible only when both flags are true. The width is updated only in that
     * case, while the height is recomputed either way.
     */
    private fun updateRvActionVisibility(itemCount: Int) {
        if (rvActionDataShow && rvActionStateShow) {
            binding.flRvContainer.visibility = VISIBLE
            updateActionWidth(itemCount)
        } else {
            binding.flRvContainer.visibility = GONE
        }
        updateRvActionContainer(itemCount)
    }

    // The panel is as wide as up to five action items plus horizontal padding.
    private fun updateActionWidth(itemCount: Int) {
        // The count is clamped to 1..5. For example, 8 items give 5 and 0 items give 1, so the
        // width is 2 × horizontal padding + count × item width.
        var count = if (itemCount > 5) 5 else itemCount
        if (count == 0) {
            count = 1
        }
        // Skips the relayout when the clamped count has not changed.
        if (count == rvWidthCount) {
            return
        }
        rvWidthCount = count
        val layoutParams = binding.flRvContainer.layoutParams
        layoutParams.width = (panelHorizontalPadding * 2 + actionItemWidth * count).toInt()
        binding.flRvContainer.requestLayout()
    }

    /**
     * Computes the container height from the item count and expanded. A drag hot zone is added
     * when there are more than five items.
     */
    private fun updateRvActionContainer(itemCount: Int) {
        val hotZoneHeight = if (itemCount > 5) dragHotZoneHeight else 0f
        val verticalPaddingTotal = panelVerticalPadding * 2
        // Collapsed: one content line plus padding and any hot zone. Expanded with 7 items: two
        // content lines, one row spacing, padding and the hot zone.
        val containerHeight = if (expanded) {
            val rowCount = when {
                itemCount > 10 -> 2
                itemCount > 5 -> 2
                else -> 1
            }
            val rowSpacingTotal = (rowCount - 1).coerceAtLeast(0) * actionRowSpacing
            val contentHeight = when {
                // More than ten items add one more row spacing and actionOuterRingHalfHeight on
                // top of the two-line height.
                itemCount > 10 ->
                    contentLineHeight * 2 + rowSpacingTotal + actionRowSpacing + actionOuterRingHalfHeight
                itemCount > 5 -> contentLineHeight * 2 + rowSpacingTotal
                else -> contentLineHeight
            }
            (contentHeight + verticalPaddingTotal + hotZoneHeight).toInt()
        } else {
            (hotZoneHeight + contentLineHeight + verticalPaddingTotal).toInt()
        }
        val container = binding.flRvContainer
        // The cast assumes the container's parent is a ConstraintLayout. The params are reassigned
        // so the new height takes effect.
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        params.height = containerHeight
        container.layoutParams = params
        binding.flRvContainer.requestLayout()
    }

    /**
     * Pending runnables are removed so they never run against a detached view. Any buffered first
     * batch is dropped with them.
     */
    override fun onDetachedFromWindow() {
        BLog.i(
            "ControlViewExecution",
            "ControlView detached view=${System.identityHashCode(this)} animations=${actionExecutionAnimations.keys} finished=${finishedExecutingComponentIds}"
        )
        // Clears all three pending fields together so a later onAgentActionChanged does not see a
        // half-cleared buffer.
        this.pendingActionItemsUpdate?.let(::removeCallbacks)
        this.pendingActionItemsUpdate = null
        this.pendingInitialActionItemsUpdate?.let(::removeCallbacks)
        this.pendingInitialActionItemsUpdate = null
        this.pendingInitialActionItemsAgentId = null
        super.onDetachedFromWindow()
    }

    /**
     * Returning false means neither this view nor its children handle the touch, and the parent
     * treats the event as unhandled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (forbiddenAllOperationDelegate?.invoke() == true) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Applies the same forbidden-all check to touches that reach this view itself.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (forbiddenAllOperationDelegate?.invoke() == true) {
            return false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Assigns the mode bar's button callback directly. No forbidden check is added here.
     */
    fun initEventListener(listener: (Entity.RobotMode) -> Unit) {
        modeSwitchBar.onButtonClickListener = { robotMode -> listener(robotMode) }
    }

    /**
     * Forwards to the mode bar, which owns the mode dialog.
     */
    fun hideChangeRobotModeDialog() {
        modeSwitchBar.hideChangeRobotModeDialog()
    }
}
