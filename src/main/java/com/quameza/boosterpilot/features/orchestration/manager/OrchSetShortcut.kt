/*
 * Replaces one orchestration's shortcut list through the agent. It builds the request without an
 * agent id, and on success writes the list into the cached orchList. Failure and exceptions end in
 * a toast, while cancellation propagates.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import java.util.concurrent.CancellationException

internal suspend fun OrchManagerViewModel.runOrchSetShortcut(
    orchId: String,
    shortcut: List<String>
) {
    try {
        val request = buildOrchRequest {
            it.setOrchSetShortcut(
                BoosterAgentApi.OrchSetShortcutRequest.newBuilder()
                    .setOrchId(orchId)
                    .addAllShortcut(shortcut)
                    .setShortcutProvided(true)
                    .build()
            )
        }
        val response = requestOrchestration(request)
        if (response.isSuccess) {
            // Every entry is copied here, unlike the rename path, and only the copy whose id
            // matches receives the new shortcut list.
            val list = orchList.value.list.map { info ->
                val copied = info.copy()
                if (info.id == orchId) copied.shortcut = shortcut
                copied
            }
            updateOrchList(list, false)
        } else {
            CommonToast.show(R.string.request_failed)
        }
    } catch (e: CancellationException) {
        // Cancellation must propagate rather than surface as a request-failed toast.
        throw e
    } catch (e: Exception) {
        BLog.d(TAG, e.toString())
        CommonToast.show(R.string.request_failed)
    }
}
