/*
 * Shows an agent component's web front end inside a BoosterWebView, with the agent, address,
 * version, component and resource path taken from intent extras. When a required extra is missing,
 * the screen closes at once. Otherwise the resource archive is fetched off the main thread and
 * handed to the web view's content manager, which unpacks its "dist" folder into a per-version
 * subdirectory and opens the entry page. Messages posted by the page are forwarded to the agent,
 * and the agent's reply is returned to the page. Push listening runs between onStart and onStop,
 * and back presses walk the web history before closing.
 */
package com.quameza.boosterpilot.features.main.agent

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.activity.BaseWebActivity
import com.quameza.boosterpilot.ui.component.BoosterWebView
import com.quameza.boosterpilot.ui.component.IWebEventListener
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.fetchAgentResource
import com.quameza.boosterpilot.utils.net.webSendToAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebActivity : BaseWebActivity() {
    
    companion object {
        private const val TAG = "WebActivity"
        const val EXTRA_AGENT_ID = "extra_agent_id"
        const val EXTRA_AGENT_IP = "extra_agent_ip"
        const val EXTRA_AGENT_VERSION = "extra_agent_version"
        const val EXTRA_COMPONENT_ID = "extra_component_id"
        const val EXTRA_WEB_PATH = "extra_web_path"
        const val EXTRA_WEB_ENTRY = "extra_web_entry"
    }
    
    private var agentId: String = ""
    private var agentIp: String = ""
    private var agentVersion: String = ""
    private var componentId: String = ""
    private var webPath: String = ""
    /**
     * Default entry page, also used in onCreate when the entry extra is absent.
     */
    private var webEntry: String = "index.html"
    private lateinit var boosterWebView: BoosterWebView
    
    // WebView事件监听器
    private val webEventListener = object : IWebEventListener {
        // Lets the page close the whole activity, not just a web window.
        override fun onCloseWindow() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_booster_web)
        
        // 初始化WebView
        boosterWebView = findViewById(R.id.boosterWebView)
        boosterWebView.attachPictureSelectorHost(this)
        
        // 注册返回处理
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        
        // 设置WebView监听器
        setupWebViewListeners()
        
        // 获取传入参数
        agentId = intent.getStringExtra(EXTRA_AGENT_ID) ?: ""
        agentIp = intent.getStringExtra(EXTRA_AGENT_IP) ?: ""
        agentVersion = intent.getStringExtra(EXTRA_AGENT_VERSION) ?: ""
        componentId = intent.getStringExtra(EXTRA_COMPONENT_ID) ?: ""
        webPath = intent.getStringExtra(EXTRA_WEB_PATH) ?: ""
        webEntry = intent.getStringExtra(EXTRA_WEB_ENTRY) ?: "index.html"
        
        // agentVersion is not checked, so an empty version still loads and yields a subdirectory
        // such as "a1/c2/".
        if (agentId.isNotEmpty() && agentIp.isNotEmpty() && componentId.isNotEmpty() && webPath.isNotEmpty() && webEntry.isNotEmpty()) {
            // 加载Web资源
            loadWebContent(agentId, agentIp, agentVersion, componentId, webPath, webEntry)
        } else {
            finish()
        }
    }
    
    /**
     * Back steps through the web view's history first; only when no history is left does the
     * activity finish.
     */
    private fun handleBackPress() {
        // 优先检查WebView内部是否可以返回
        if (boosterWebView.canGoBack()) {
            boosterWebView.goBack()
        } else {
            finish()
        }
    }
    
    /**
     * 加载Web内容
     */
    private fun loadWebContent(agentId: String, agentIp: String, agentVersion: String, componentId: String, webPath: String, webEntry: String) {
        // For example, agentId "a1", componentId "c2" and version "1.0" give "a1/c2/1.0", so each
        // version unpacks into its own folder.
        val inAssetsSubDir = "$agentId/$componentId/$agentVersion"
        lifecycleScope.launch {
            val resourceZipData = withContext(Dispatchers.IO) {
                // The safe call yields null when the fetch returns null, and then toBinary is
                // never called.
                fetchAgentResource(agentId, agentIp, webPath)?.toBinary()
            }

            if (resourceZipData != null) {
                BLog.i(TAG, "fetch web resource success then load")

                // After withContext returns, the coroutine is back on lifecycleScope's main
                // dispatcher, so the web view is touched on the main thread.
                val webContentManager = boosterWebView.webContentManager

                // 处理前端资源包 - 解压到assets中
                webContentManager.processZipContent(
                    zipData = resourceZipData,
                    inAssetsSubDir = inAssetsSubDir,
                    assetDirPrefix = "dist",
                    entry = webEntry,
                    resetCacheState = true, // 强制更新缓存状态
                    onSuccess = {
                        BLog.d(TAG, "load web content success")
                    },
                    onError = { error ->
                        BLog.e(TAG, "load web content error: $error")
                    }
                )
            } else {
                // On failure the activity stays open with nothing loaded.
                BLog.e(TAG, "fetch web resource failed")
            }
        }
    }

    /**
     * 设置WebView监听器
     */
    private fun setupWebViewListeners() {
        // 设置页面加载监听器
        boosterWebView.setOnPageLoadListener { url ->
            BLog.d(TAG, "页面加载完成: $url")
        }
        
        // 添加WebView事件监听器
        boosterWebView.addWebEventListener(webEventListener)
        
        // 设置Web消息监听器 - 处理表单数据提交，返回代理的响应
        boosterWebView.setOnMessageFromWebListener { jsonData ->
            BLog.d(TAG, "收到表单数据: $jsonData")
            // The listener must be a suspending lambda for withContext to compile, so the page's
            // message waits for the agent's reply.
            val result = withContext(Dispatchers.IO) {
                webSendToAgent(agentId, agentIp, componentId, "", jsonData)
            }
            // A null reply from the agent is sent back to the page as an empty string.
            result ?: ""
        }
    }

    override fun onDestroy() {
        // The check prevents an uninitialized lateinit access; passing null drops the web view's
        // reference to this activity as picture selector host.
        if (::boosterWebView.isInitialized) {
            boosterWebView.attachPictureSelectorHost(null)
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // 开始监听网页推送通知
        boosterWebView.webContentManager.startListenAgentWebPush(agentIp)
    }

    override fun onStop() {
        super.onStop()
        // 停止监听网页推送通知
        boosterWebView.webContentManager.stopListenAgentWebPush()
    }
}
