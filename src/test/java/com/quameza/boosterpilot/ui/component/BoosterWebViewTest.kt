/*
 * Feeds JSON messages straight into the view's NativeBridgeInterface and reads back the last
 * JavaScript the view evaluated, since that is how replies reach the page. Each test instance
 * builds its own activity and BoosterWebView as fields.
 */
package com.quameza.boosterpilot.ui.component

import android.os.Looper
import androidx.activity.ComponentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page-to-app bridge: agent calls are answered through their callbackId, bad calls get an error. */
@RunWith(RobolectricTestRunner::class)
class BoosterWebViewTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val web = BoosterWebView(activity).also { activity.setContentView(it) }

    /**
     * The reply is evaluated through the main looper, so it is idled first. Only the most recent
     * evaluated script is visible, which means each post must be checked before the next one.
     */
    private fun post(message: String): String {
        web.NativeBridgeInterface().postMessage(message)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(web).lastEvaluatedJavascript
    }

    @Test
    fun agentMessageIsAnsweredUnderItsCallbackId() {
        val seen = mutableListOf<String>()
        web.setOnMessageFromWebListener { params -> seen += params.getString("q"); "{\"a\":1}" }
        val js = post("""{"method":"sendMessageToAgent","params":{"q":"ping"},"callbackId":"7"}""")
        assertEquals(listOf("ping"), seen)
        // The listener's string result is JSON-quoted as the second argument, and the error
        // argument is null.
        assertEquals("window.onNativeResult && window.onNativeResult(\"7\", ${JSONObject.quote("{\"a\":1}")}, null)", js)
    }

    @Test
    fun closeWindowReachesTheHost() {
        var closed = 0
        web.addWebEventListener(object : IWebEventListener { override fun onCloseWindow() { closed++ } })
        post("""{"method":"sendMessageToNative","params":{"action":"closeWindow"},"callbackId":"c"}""")
        assertEquals(1, closed)
    }

    @Test
    fun brokenOrUnknownCallsGetAnError() {
        // The message is cut off mid-object, yet the reply still carries callbackId "9", with a
        // null result followed by an error.
        val broken = post("""{"method":"sendMessageToAgent","callbackId":"9",""")
        assertTrue(broken, broken.startsWith("window.onNativeResult && window.onNativeResult(\"9\", null, "))
        val unknown = post("""{"method":"nope","callbackId":"u"}""")
        assertTrue(unknown, unknown.contains("UNKNOWN_METHOD") && unknown.contains("\"u\""))
    }
}
