/*
 * Callback that receives a WebsocketStreamManager.WebsocketState on each state change.
 */
package com.quameza.boosterpilot.utils.net

interface BoosterWebSocketStreamStateListener {
  fun onStateChanged(state: WebsocketStreamManager.WebsocketState)
}
