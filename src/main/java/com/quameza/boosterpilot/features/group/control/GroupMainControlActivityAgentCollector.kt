/*
 * Updates the activity's agent header for each emitted agent, or for null. The first emission
 * while the activity's uploaded flag is false sends one tracking event and then sets the flag. A
 * non-null agent is reported to the activity, and its logo and name are shown in the container;
 * null hides the container. Both the tracking flag and the views live on the activity, so state
 * persists across emissions.
 */
package com.quameza.boosterpilot.features.group.control

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.loadImg
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.setVisible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GroupMainControlActivityAgentCollector(
    private val activity: GroupMainControlActivity,
    private val launchScope: CoroutineScope
) : FlowCollector<AppAgent?> {

    override suspend fun emit(value: AppAgent?) {
        // The flag lives on the activity, so the event is sent once per activity instance, however
        // many agents arrive. A null first agent reports an empty id.
        if (!activity.uploaded) {
            val helper = DeprecatedTrackingHelper
            val type = DeprecatedTrackingHelper.EventType.APP_PAGE
            val id = value?.id ?: ""
            // The event carries a fixed page label and a single key paired with the agent id.
            helper.tracking(type, "\u7fa4\u63a7\u754c\u9762", Pair("\u4e0a\u62a5\u6240\u5904 agent", id))
            activity.uploaded = true
        }
        if (value != null) {
            activity.notifyMissingAgent(value)
            val agentContainer: LinearLayout = activity.binding.agentContainer
            // The container is hidden and then shown again within the same emission, so it ends up
            // visible.
            agentContainer.setVisible(false)
            val agentContainer1: LinearLayout = activity.binding.agentContainer
            agentContainer1.setVisible(true)
            val agentLogo: ImageView = activity.binding.agentLogo
            val context: Context = activity.binding.agentLogo.context
            // The image request is built from the agent's ip, id, logo path, version, install time
            // and update time, and uses the logo view's own context.
            agentLogo.loadImg(
                context,
                AgentResource(
                    value.ip,
                    value.id,
                    value.logoResourcePath,
                    value.version,
                    installTime = value.installTime,
                    updateTime = value.updateTime
                )
            )
            activity.binding.agentName.text = value.name
        } else {
            // A null agent only hides the container. The earlier logo and name stay in their
            // views.
            val agentContainer: LinearLayout = activity.binding.agentContainer
            agentContainer.setVisible(false)
        }
    }
}
