/*
 * Runs orchestration actions (duplicate, fetch track data, set activated, set icon) against the
 * booster agent in viewModelScope coroutines and merges successful replies into the shared
 * orchList. Each action wraps one protobuf sub-request with buildOrchRequest and awaits
 * requestOrchestration. A failed result or a thrown exception shows the request_failed toast,
 * while cancellation is rethrown. Duplicating appends the returned orch and can then call
 * orchSetActivated on it, so activation is a second, separate request made after the copy is
 * already in the list.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import androidx.lifecycle.viewModelScope
import booster.agent.manager.BoosterAgentApi
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.google.protobuf.ByteString
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class OrchManagerViewModel(
) : BaseViewModel() {

    /**
     * 复制编排，activated 为 true 时激活副本
     */
    fun orchDuplicate(orchId: String, activated: Boolean = true) {
        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildOrchRequest {
                    it.setOrchDuplicate(
                        BoosterAgentApi.OrchDuplicateRequest.newBuilder().setOrchId(orchId).build()
                    )
                })
                if (result.isSuccess()) {
                    // A successful result with a null response, or one the mapper can't turn into
                    // an orch, changes nothing and shows no toast.
                    result.response?.let { response ->
                        val orch = AgentManagerOrchestrationMapper.getSingleOrch(response)
                        if (orch != null) {
                            addNewOrch(orch)
                            if (activated) {
                                // This launches its own coroutine, so the copy appears first and
                                // its activated flag updates when the second request finishes. A
                                // failure there reverts only that flag.
                                orchSetActivated(orch, true)
                            }
                        }
                    }
                } else {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                // Rethrown so that clearing viewModelScope isn't reported as a failed request. It
                // must stay ahead of the generic Exception catch.
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * 获取编排轨道数据
     */
    fun orchGetTrackData(orchId: String, trackId: String) {
        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildOrchRequest {
                    it.setOrchGetTrackData(
                        BoosterAgentApi.OrchGetTrackDataRequest.newBuilder().setOrchId(orchId).setTrackId(trackId)
                            .build()
                    )
                })
                // The returned data isn't read here; only a failure is surfaced.
                if (!result.isSuccess()) {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * 设置编排激活状态
     */
    fun orchSetActivated(orch: OrchInfo, activated: Boolean) {
        viewModelScope.launch {
            // Sets the flag on the instance passed in, before any request is sent. The list update
            // below writes a copy instead.
            orch.activating = true
            var newActivated = activated
            try {
                val result = requestOrchestration(buildOrchRequest {
                    it.setOrchSetActivated(
                        BoosterAgentApi.OrchSetActivatedRequest.newBuilder().setOrchId(orch.id)
                            .setActivated(activated).build()
                    )
                })
                if (!result.isSuccess()) {
                    CommonToast.show(R.string.request_failed)
                    // The final state becomes the inverse of the requested one. For example,
                    // requesting true and failing yields activated = false.
                    newActivated = !activated
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
                newActivated = !activated
            }

            // Runs after both success and failure, but not after cancellation. The matching entry
            // is replaced by a copy with activating cleared, and other entries are kept as the
            // same instances.
            val newList = orchList.value.list.map {
                if (it.id == orch.id) {
                    it.copy().apply {
                        this.activating = false
                        this.activated = newActivated
                    }
                } else {
                    it
                }
            }
            updateOrchList(newList, false)
        }
    }

    /**
     * 修改编排图标
     */
    fun orchSetIcon(orchId: String, iconBytes: ByteArray) {
        viewModelScope.launch {
            try {
                // The icon bytes are copied into a ByteString for the request.
                val result = requestOrchestration(buildOrchRequest {
                    it.setOrchSetIcon(
                        BoosterAgentApi.OrchSetIconRequest.newBuilder().setOrchId(orchId)
                            .setContent(ByteString.copyFrom(iconBytes)).build()
                    )
                })
                if (result.isSuccess()) {
                    result.response?.let { response ->
                        val orch = AgentManagerOrchestrationMapper.getSingleOrch(response)
                        if (orch != null) {
                            // The orch returned by the server replaces the local entry with the
                            // same id in full. If no entry has that id, the list contents stay the
                            // same.
                            val newList = orchList.value.list.map {
                                if (it.id == orch.id) {
                                    orch
                                } else {
                                    it
                                }
                            }
                            updateOrchList(newList, false)
                        }
                    }
                } else {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }
}
