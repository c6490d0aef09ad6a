/*
 * Adapts one-argument callbacks from Compose and Android views. Two captured values plus the
 * runtime argument p1 are cast according to classId and handed to a handler, and that handler's
 * result is returned as Any?. A p1 of the wrong type for the chosen branch throws
 * ClassCastException.
 */
package com.quameza.boosterpilot.features.main.agent

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.DisposableEffectScope
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

// Dispatches to one of several callbacks selected by classId.
internal class AgentManagerComposeScreenLambda4(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> agentRevealAnchorEffect(first as Function1<*, *>, second as AppAgent, p1 as DisposableEffectScope)
            1 -> updateAgentGridPopupMenuIcon(first as Context, second as AgentGridPopupMenuState, p1 as ImageView)
            2 -> onAgentInstallProgressChanged(first as AgentManagerViewModel, second as ArrayList<*>, p1 as Boolean)
            3 -> updateAgentIcon(first as Context, second as AppAgent, p1 as ImageView)
            // second is the agent and first the view model, matching the secondary constructor
            // below; p1 is the chosen action string.
            4 -> onAgentMenuAction(second as AppAgent, first as AgentManagerViewModel, p1 as String)
            else -> registerAgentRevealAnchor(first as Function2<*, *, *>, second as AppAgent, p1 as View)
        }
    }

    /**
     * Builds the classId 4 variant, storing the model in first and the agent in second.
     */
    constructor(agent: AppAgent?, model: AgentManagerViewModel?) : this(classId = 4, first = model, second = agent)
}
