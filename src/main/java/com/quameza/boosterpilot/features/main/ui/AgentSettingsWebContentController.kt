/*
 * Drives a web view that shows an agent's settings page. When the view becomes visible, it binds
 * its listeners once, starts listening for pushes from the agent's IP, and loads the page. The
 * page is loaded from a local copy if some controller has already unpacked a bundle and that copy
 * exists. Otherwise the zip is fetched on the IO dispatcher and unpacked into the web view.
 * Messages from the page are forwarded to the agent through the view model.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentViewModel
import com.quameza.boosterpilot.features.main.robotcontrol.WebResource
import com.quameza.boosterpilot.ui.component.BoosterWebView
import com.quameza.boosterpilot.ui.component.IWebEventListener
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AgentSettingsWebContentController(
    private val activity: ComponentActivity,
    private val viewModel: AgentViewModel,
    private val webView: BoosterWebView,
    private val onCloseWindow: () -> Unit
) {
    private val TAG: String = "AgentSettingsWebCtrl"
    /**
     * Guards ensureListeners so the listeners are bound at most once until onDestroy clears the
     * flag.
     */
    private var listenerBound: Boolean = false;
    /**
     * Set before any load work, so later onVisible calls skip loading even if the fetch failed.
     */
    private var contentLoaded: Boolean = false;
    private var pushListening: Boolean = false

    companion object {
        // Set once a web bundle has been unpacked, so later loads may reuse the local copy
        var resourceLoaded: Boolean = false
    }

    private val webEventListener: IWebEventListener = object : IWebEventListener {
        override fun onCloseWindow() {
            this@AgentSettingsWebContentController.onCloseWindow()
        }
    }

    fun onVisible() {
        ensureListeners()
        // The flag is set even when startListenPush skips for an empty IP, so later onVisible
        // calls do not retry until onHidden clears it.
        if (!pushListening) {
            startListenPush()
            pushListening = true
        }
        loadWebContent()
    }

    fun onHidden() {
        if (pushListening) {
            webView.webContentManager.stopListenAgentWebPush()
            pushListening = false
        }
    }

    fun onDestroy() {
        // Stops push listening before unbinding the close listener.
        onHidden()
        if (listenerBound) {
            webView.removeWebEventListener(webEventListener)
            listenerBound = false
        }
    }

    private fun ensureListeners() {
        if (listenerBound) return
        listenerBound = true
        webView.setOnPageLoadListener { url: String ->
            BLog.d(
                TAG,
                "页面加载完成: $url"
            )
        }
        webView.addWebEventListener(webEventListener)
        // The handler returns an empty string when there is no component or web resource.
        // Otherwise it returns the result of webSendToAgent, run on the IO dispatcher.
        webView.setOnMessageFromWebListener { jsonData: JSONObject ->
            val component: AgentUiComponent? = viewModel.agentSettingsComponent.value
            if (component == null || component.webResource == null) {
                BLog.e(TAG, "agentSettingsComponent is null or webResource is null")
                ""
            } else {
                withContext(Dispatchers.IO) {
                    viewModel.webSendToAgent(component.id, jsonData)
                }
            }
        }
    }

    private fun loadWebContent() {
        val component: AgentUiComponent? = viewModel.agentSettingsComponent.value
        val webResource: WebResource? = component?.webResource
        if (component == null || webResource == null) {
            BLog.e(TAG, "loadWebContent component/webResource is null")
            return
        }
        if (contentLoaded) {
            BLog.i(TAG, "contentLoaded")
            return
        }
        contentLoaded = true

        val app: String? = viewModel.agentViewData.value?.id
        val version: String = viewModel.agentViewData.value?.version ?: "default"
        // Example: app "a", component "c" and no version give "a/c/default". A null app id gives
        // "null/c/default" through string concatenation.
        val resourceId: String = app + "/" + component.id + "/" + version
        // resourceLoaded lives in the companion object, so once any instance has unpacked a
        // bundle, every controller first tries the local copy.
        if (resourceLoaded) {
            if (webView.webContentManager.isResourceExistsAndLoad(
                    resourceId,
                    "dist",
                    webResource.entry ?: "index.html"
                )
            ) {
                BLog.i(TAG, "resource exists and loaded from local")
                return
            }
        }
        activity.lifecycleScope.launch {
            val data: ByteArray? = withContext(Dispatchers.IO) {
                // A null webResourcePath is passed as an empty path. A null result ends the
                // coroutine with only a log.
                viewModel.tryFetchAgentResource(webResource.webResourcePath ?: "")?.toBinary()
            }
            if (data == null) {
                BLog.e(TAG, "fetch web resource failed")
                return@launch
            }
            webView.webContentManager.processZipContent(
                data,
                resourceId,
                "dist",
                webResource.entry ?: "index.html",
                true,
                {
                    // Only the success callback sets this flag, so a failed unpack leaves later
                    // loads fetching again.
                    resourceLoaded = true;
                    BLog.d(TAG, "load web content success")
                },
                { it: String? -> BLog.e(TAG, "load web content error: " + it) })
        }
    }

    private fun startListenPush() {
        val ip: String = viewModel.agentViewData.value?.ip ?: ""
        if (ip.isEmpty()) {
            BLog.e(TAG, "agent ip is empty, skip startListenPush")
            return
        }
        webView.webContentManager.startListenAgentWebPush(ip)
    }
}
