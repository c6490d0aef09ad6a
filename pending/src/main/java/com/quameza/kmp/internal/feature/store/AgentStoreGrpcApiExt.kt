/*
 * Extension functions on GrpcApiClient query, start and pause agent installs from the store. Each
 * one builds a request message, serializes it with toPayloadByteString and passes it to
 * sendRequest with its own RpcApiID, all on the IO dispatcher. On RpcResult.Success, the response
 * payload is decoded into the matching response type. For anything else, the task query returns
 * null, while start and pause throw GrpcException for a Failure. The functions share no state and
 * can be called in any order.
 */
package com.quameza.kmp.internal.feature.store

import booster.agent.base.RpcApiID
import booster.agent.manager.AgentInstallFromStorePauseRequest
import booster.agent.manager.AgentInstallFromStorePauseResponse
import booster.agent.manager.AgentInstallFromStoreRequest
import booster.agent.manager.AgentInstallFromStoreResponse
import booster.agent.manager.AgentInstallFromStoreTasksRequest
import booster.agent.manager.AgentInstallFromStoreTasksResponse
import booster.agent.manager.invoke

import com.quameza.kmp.internal.net.rpc.GrpcApiClient
import com.quameza.kmp.internal.net.rpc.GrpcException
import com.quameza.kmp.internal.net.rpc.RpcResult
import com.quameza.kmp.internal.net.rpc.toAgentInstallFromStorePauseResponse
import com.quameza.kmp.internal.net.rpc.toAgentInstallFromStoreResponse
import com.quameza.kmp.internal.net.rpc.toAgentInstallFromStoreTasksResponse
import com.quameza.kmp.internal.net.rpc.toPayloadByteString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GrpcApiClient.getAgentStoreInstallTasks(): AgentInstallFromStoreTasksResponse? {
    // The request runs on Dispatchers.IO, so the caller's thread does not wait on the network
    // exchange.
    return withContext(Dispatchers.IO) {
        // The task query sets no fields, so the request message is sent empty.
        val request = AgentInstallFromStoreTasksRequest.invoke { }
        val result = sendRequest(RpcApiID.AGENT_INSTALL_FROM_STORE_TASKS, request.toPayloadByteString())
        if (result is RpcResult.Success) {
            result.response.payload.toAgentInstallFromStoreTasksResponse()
        } else {
            // Any Failure is dropped here, so the caller gets null without the message or status.
            null
        }
    }
}

suspend fun GrpcApiClient.startInstallFromAgentStore(agentId: String, version: String, url: String, sha256: String, name: String, icon: String): AgentInstallFromStoreResponse? {
    return withContext(Dispatchers.IO) {
        val request = AgentInstallFromStoreRequest.invoke {
            this.agentId = agentId
            this.version = version
            this.url = url
            this.sha256 = sha256
            this.name = name
            this.icon = icon
        }
        val result = sendRequest(RpcApiID.AGENT_INSTALL_FROM_STORE, request.toPayloadByteString())
        if (result is RpcResult.Success) {
            result.response.payload.toAgentInstallFromStoreResponse()
        } else {
            (result as? RpcResult.Failure)?.let {
                // The exception leaves withContext and reaches the caller of this suspend
                // function, carrying the failure's message and status.
                throw GrpcException(it.msg, it.status)
            }
            // This is reached only when the result is neither Success nor Failure.
            null
        }
    }
}

suspend fun GrpcApiClient.pauseInstallFromAgentStore(agentId: String): AgentInstallFromStorePauseResponse? {
    return withContext(Dispatchers.IO) {
        val request = AgentInstallFromStorePauseRequest.invoke {
            this.agentId = agentId
        }
        val result = sendRequest(RpcApiID.AGENT_INSTALL_FROM_STORE_PAUSE, request.toPayloadByteString())
        if (result is RpcResult.Success) {
            result.response.payload.toAgentInstallFromStorePauseResponse()
        } else {
            (result as? RpcResult.Failure)?.let {
                // A pause failure is raised the same way as in startInstallFromAgentStore.
                throw GrpcException(it.msg, it.status)
            }
            null
        }
    }
}
