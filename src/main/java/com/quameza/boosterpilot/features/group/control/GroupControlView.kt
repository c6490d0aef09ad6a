package com.quameza.boosterpilot.features.group.control

import android.content.Context
import android.util.AttributeSet
import booster.proto.Entity
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.ui.component.maincontrol.ControlView

/**
 * [ControlView] for the group main page.
 *
 * Design decisions:
 * - Action items are not initially expanded.
 * - Long-press stop tip is disabled.
 * - No action-executing progress is shown.
 * - During the group action countdown, agent grid clicks and PREPARE / WALKING mode-bar clicks
 *   are blocked.
 */
class GroupControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ControlView(context, attrs, defStyleAttr) {

    /** During the group action countdown window, action buttons are disabled. */
    override fun shouldInterceptAgentGridClick(
        actionId: String,
        actionState: Int?,
        component: AgentUiComponent
    ): Boolean = isGroupActionCountdownActive()

    /** Reports an agent grid click that was blocked during the countdown. */
    override fun onAgentGridClickIntercepted() {
        // Runs the onBlocked callback given to setGroupActionInteractionGate, and does nothing
        // before that call.
        onGroupInteractionBlocked()
    }

    /** Hide the long-press action-stop tip in group mode. */
    override fun shouldEnableActionStopTip(): Boolean = false

    /** Group mode does not initially expand the action items. */
    override fun shouldInitiallyExpandActionItems(itemCount: Int): Boolean = false

    /** Group mode shows no action-executing progress. */
    override fun shouldShowActionExecutingProgress(): Boolean = false

    /**
     * Until setGroupActionInteractionGate is called, the countdown reads as inactive, so nothing
     * is blocked and blocked clicks are reported nowhere.
     */
    private var isGroupActionCountdownActive: () -> Boolean = { false }
    private var onGroupInteractionBlocked: () -> Unit = {}

    init {
        // Group mode uses its own mode-switch dialog strings.
        modeSwitchBar.useGroupModeDialogStrings = true
        // During the group action countdown, block the mode-switch bar's PREPARE and WALKING clicks.
        modeSwitchBar.interceptModeBarClick = { targetMode ->
            val blocked = isGroupActionCountdownActive() &&
                (targetMode == Entity.RobotMode.PREPARE || targetMode == Entity.RobotMode.WALKING)
            if (blocked) onGroupInteractionBlocked()
            blocked
        }
    }

    /**
     * The click interceptors read these lambdas on every click, so calling this again replaces the
     * gate for all later clicks without re-registering anything.
     */
    fun setGroupActionInteractionGate(
        isCountdownActive: () -> Boolean,
        onBlocked: () -> Unit
    ) {
        isGroupActionCountdownActive = isCountdownActive
        onGroupInteractionBlocked = onBlocked
    }
}
