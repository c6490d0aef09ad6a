/*
 * Collects agent emissions, clearing the settings web content's loaded flag on every emission and
 * keeping the last agent id in a shared Ref that outlives each call.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.features.main.ui.AgentSettingsWebContentController

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class AgentChangeCollector(
    private val lastAgentId: Ref.ObjectRef<String?>,
    private val activity: RobotMainControlActivity
) : FlowCollector<AppAgent?> {
    override suspend fun emit(value: AppAgent?) {
        AgentSettingsWebContentController.setResourceLoaded(false)
        val newAgentId = value?.id
        // Close the settings dialog once a previously selected agent is replaced or cleared
        if (lastAgentId.element != null && (newAgentId == null || newAgentId != lastAgentId.element)) {
            activity.dismissAgentSettingsDialog()
        }
        lastAgentId.element = newAgentId
    }
}
