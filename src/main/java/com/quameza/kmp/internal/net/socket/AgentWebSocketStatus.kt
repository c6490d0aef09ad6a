/*
 * Connection states published by AgentWebSocket: Idle before connecting or after stopping, then
 * Connecting, Connected, Disconnected, or Failure with an error message.
 */
package com.quameza.kmp.internal.net.socket

public sealed interface AgentWebSocketStatus {
    public data object Idle : AgentWebSocketStatus
    public data object Connecting : AgentWebSocketStatus
    public data object Connected : AgentWebSocketStatus
    public data class Disconnected(public val reason: String? = null) : AgentWebSocketStatus
    public data class Failure(public val message: String) : AgentWebSocketStatus
}
