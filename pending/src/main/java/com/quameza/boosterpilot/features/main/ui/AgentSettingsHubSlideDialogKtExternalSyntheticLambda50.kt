/*
 * Takes an index and an OrchInfo and returns whatever orchItemKey produces. It holds no state, so
 * one instance can serve any number of calls.
 */
package com.quameza.boosterpilot.features.main.ui

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda50 : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return orchItemKey(obj as Int, obj2 as OrchInfo)
    }
}
