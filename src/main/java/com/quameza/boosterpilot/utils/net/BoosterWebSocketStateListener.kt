package com.quameza.boosterpilot.utils.net

/**
 * state may be null, and implementations must handle a null state.
 */
interface BoosterWebSocketStateListener {
    /**
     * 状态改变
     * @param state 状态
     */
    fun onStateChanged(state: WebsocketState)
}
