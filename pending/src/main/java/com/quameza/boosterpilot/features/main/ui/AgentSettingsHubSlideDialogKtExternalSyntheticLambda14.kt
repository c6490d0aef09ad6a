/*
 * Binds one stored target to a one-argument callback and picks the action by classId: opening a
 * link, loading an orchestration or agent icon into an ImageView, or disposing web content.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.DisposableEffectScope
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda14 : Function1<Any?, Any?> {
    val classId: Int
    val target: Any?

    constructor(classId: Int, target: Any?) {
        this.classId = classId
        this.target = target
    }

    /**
     * The target's type must match classId: Context for 0, OrchInfo for 1, AppAgent for 2, and
     * AgentSettingsWebContentController otherwise. A mismatch is not caught at construction and
     * only fails as a ClassCastException here.
     */
    override fun invoke(obj: Any?): Any? {
        return when (this.classId) {
            0 -> openLink(this.target as Context, obj as String)
            1 -> loadOrchIcon(this.target as OrchInfo, obj as ImageView)
            2 -> loadAgentIcon(this.target as AppAgent, obj as ImageView)
            else -> disposeWebContent(this.target as AgentSettingsWebContentController, obj as DisposableEffectScope)
        }
    }
}
