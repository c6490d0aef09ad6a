/*
 * Feeds AgentResource models into Glide as ByteBuffer data by issuing the same agent manager RPCs
 * as the Coil path, chosen by the model's type. loadData bridges the suspending request onto
 * Glide's thread with runBlocking, so the calling thread waits until the response arrives. It then
 * hands the wrapped bytes, or null, to the callback. Exceptions are routed to onLoadFailed at two
 * levels, while cancellation is rethrown at both.
 */
package com.quameza.boosterpilot

import booster.agent.base.BoosterAgentBase.RpcApiID
import booster.agent.manager.BoosterAgentApi.OrchGetIconRequest
import booster.agent.manager.BoosterAgentManager.GetAgentResourceRequest
import booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse
import booster.agent.manager.BoosterAgentManager.OrchestrationOperationResponse
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking

class CustomDataFetcher(private val model: AgentResource) : DataFetcher<ByteBuffer> {
    override fun cleanup() {
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        // Reporting REMOTE tells Glide these bytes came over the network, which its disk cache
        // strategy takes into account.
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        BLog.d("Glide", "glide custom load data")
        try {
            // runBlocking lets this synchronous DataFetcher call the suspending
            // requestAgentManager, and it returns only after the when block and its callback have
            // finished.
            runBlocking {
                try {
                    when (model.type) {
                        // plain resource file of the agent
                        0 -> {
                            // A zero-length resourceContent becomes an empty buffer, and a null
                            // from getOrNull becomes a null response; both are passed straight to
                            // onDataReady with no emptiness check.
                            val response = AgentUtil.requestAgentManager<GetAgentResourceResponse>(
                                model.ip,
                                RpcApiID.RPC_API_ID_GET_AGENT_RESOURCE,
                                GetAgentResourceRequest.newBuilder()
                                    .setAgentId(model.agentId)
                                    .setAgentResourcePath(model.resourcePath)
                                    .build(),
                            ).getOrNull()?.resourceContent?.toByteArray()?.let { ByteBuffer.wrap(it) }
                            callback.onDataReady(response)
                        }

                        // icon of an orchestration
                        1 -> {
                            // ByteBuffer.wrap shares the icon array without copying it, and a null
                            // from getOrNull or getIconContent skips the wrap and reaches the
                            // callback as null.
                            val response =
                                AgentUtil.requestAgentManager<OrchestrationOperationResponse>(
                                    model.ip,
                                    RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
                                    AgentManagerOrchestrationMapper.buildRequest(model.agentId) {
                                        setOrchGetIcon(
                                            OrchGetIconRequest.newBuilder()
                                                .setOrchId(model.resourcePath)
                                                .build()
                                        )
                                    },
                                ).getOrNull()
                                    ?.let(AgentManagerOrchestrationMapper::getIconContent)
                                    ?.let(ByteBuffer::wrap)
                            callback.onDataReady(response)
                        }

                        else -> callback.onDataReady(null)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Errors thrown by the RPC or the mapper inside the coroutine are reported to
                    // Glide here rather than escaping runBlocking.
                    callback.onLoadFailed(e)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This outer catch handles exceptions that surface from runBlocking itself, outside
            // the inner try.
            callback.onLoadFailed(e)
        }
    }
}
