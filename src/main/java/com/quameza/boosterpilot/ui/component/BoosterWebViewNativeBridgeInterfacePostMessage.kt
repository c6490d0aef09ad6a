/*
 * Parses a JSON message, dispatches it by its method field to agent or native handling, and sends
 * the result string back under the message's callbackId. An unknown method still gets a normal
 * reply that holds an error object with code UNKNOWN_METHOD. Any exception is logged and reported
 * through sendErrorToJavaScript and is not passed on.
 */
package com.quameza.boosterpilot.ui.component

import com.quameza.boosterpilot.utils.log.BLog
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理JavaScript发送到原生的消息
 */
public suspend fun BoosterWebView.NativeBridgeInterface.handlePostMessage(message: String) {
            // Declared outside the try so the catch blocks can reuse an ID that was already read;
            // it stays null if parsing fails before that step.
            var callbackId: String? = null
            try {
                // 解析传入的JSON消息
                val jsonMessage = JSONObject(message)
                val method = jsonMessage.getString("method")
                // A missing or non-object params becomes an empty object, but a missing method or
                // callbackId throws JSONException.
                val params = jsonMessage.optJSONObject("params") ?: JSONObject()
                callbackId = jsonMessage.getString("callbackId")

                BLog.d("BoosterWebView", "方法名: $method, 参数: $params, 回调ID: $callbackId")

                // 根据方法名分发到不同的处理函数
                val result = when (method) {
                    "sendMessageToAgent" -> handleAgentMessage(params)
                    "sendMessageToNative" -> handleNativeMessage(params)
                    else -> {
                        // 未知方法
                        JSONObject().apply {
                            put("error", JSONObject().apply {
                                put("message", "未知的方法名: $method")
                                put("code", "UNKNOWN_METHOD")
                            })
                        }.toString()
                    }
                }

                // 发送处理结果回JavaScript
                sendResultToJavaScript(callbackId, result)

            } catch (e: JSONException) {
                BLog.e("BoosterWebView", "JSON解析错误: ${e.message}", e)
                // If no ID was read, the ID is taken from the raw text, and if that also fails
                // "unknown" is used.
                sendErrorToJavaScript(callbackId ?: extractCallbackIdFromMessage(message) ?: "unknown", "JSON解析错误: ${e.message}")
            } catch (e: Exception) {
                BLog.e("BoosterWebView", "NativeBridge处理错误: ${e.message}", e)
                sendErrorToJavaScript(callbackId ?: extractCallbackIdFromMessage(message) ?: "unknown", "处理错误: ${e.message}")
            }
}
