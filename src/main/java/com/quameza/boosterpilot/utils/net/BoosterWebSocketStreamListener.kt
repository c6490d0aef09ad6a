/*
 * Callback that receives a binary frame with the OkHttp WebSocket it came on.
 */
package com.quameza.boosterpilot.utils.net

import okhttp3.WebSocket

interface BoosterWebSocketStreamListener {
  fun onMessage(webSocket: WebSocket, byteArray: ByteArray)
}
