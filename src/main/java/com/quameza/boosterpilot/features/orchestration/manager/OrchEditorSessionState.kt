/*
 * Editor session that the host saves with Gson: the orchestration being edited, an optional
 * creation agent, and the unsaved name and image URI.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

data class OrchEditorSessionState(
    val originalOrchInfo: OrchInfo?,
    val creationAgentId: String? = null,
    val editedName: String? = null,
    val selectedImageUri: String? = null
) {
    companion object {
        const val BUNDLE_KEY = "orch_editor_state_key"
    }
}
