/*
 * Hosts a web page for one agent component, set up from the intent extras: URL, agent IP, agent
 * id, component id and orientation. onCreate reads the extras, applies the orientation, loads the
 * page and wires the view's callbacks. The page's permission requests go through an
 * activity-result launcher, and the result comes back into the view. Messages from the page go to
 * the agent, and the agent's reply goes back to the page. Listening for agent pushes runs only
 * between onStart and onStop.
 */
package com.quameza.boosterpilot.features.main.agent

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import com.quameza.boosterpilot.databinding.ActivityOnlineComponentBinding
import com.quameza.boosterpilot.ui.activity.BaseWebActivity
import com.quameza.boosterpilot.ui.component.IWebEventListener
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.webSendToAgent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class OnlineComponentWebActivity : BaseWebActivity() {
    companion object {
        private const val TAG = "OnlineComponentWebActivity"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_AGENT_IP = "extra_agent_ip"
        const val EXTRA_AGENT_ID = "extra_agent_id"
        const val EXTRA_COMPONENT_ID = "extra_component_id"
        const val EXTRA_ORIENTATION = "extra_orientation"
    }

    private lateinit var binding: ActivityOnlineComponentBinding
    /**
     * Raw code taken from the intent: 1 means user landscape, 2 means user portrait, and 0 or any
     * other value means unspecified.
     */
    private var orientation = 0

    /**
     * These three values come from the extras in onCreate and are empty strings when an extra is
     * absent.
     */
    var agentIp: String = ""
    var agentId: String = ""
    var componentId: String = ""

    // 类级别的权限请求启动器
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        binding.boosterWebView.onPermissionResult(granted)
    }

    // 网页事件监听器实例
    private val webEventListener = object : IWebEventListener {
        override fun onCloseWindow() {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // agentIp is already set here, because onCreate always runs before onStart.
        binding.boosterWebView.webContentManager.startListenAgentWebPush(agentIp)
    }

    override fun onStop() {
        super.onStop()
        binding.boosterWebView.webContentManager.stopListenAgentWebPush()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The host is cleared again in onDestroy, so the view does not keep a reference to a
        // finished activity.
        binding.boosterWebView.attachPictureSelectorHost(this)

        // With no URL extra, the page falls back to a fixed default address.
        val url = intent.getStringExtra(EXTRA_URL) ?: "https://www.doubao.com/"
        agentIp = intent.getStringExtra(EXTRA_AGENT_IP) ?: ""
        agentId = intent.getStringExtra(EXTRA_AGENT_ID) ?: ""
        componentId = intent.getStringExtra(EXTRA_COMPONENT_ID) ?: ""
        orientation = intent.getIntExtra(EXTRA_ORIENTATION, 0)
        BLog.i(TAG, "onCreate: url $url, agentIp $agentIp, orientation: $orientation")

        // 根据传入的orientation设置屏幕方向
        applyRequestedOrientation()

        binding.boosterWebView.loadUrl(url)
        // Each permission the view asks for is launched through requestPermissionLauncher, and the
        // granted flag is passed back to onPermissionResult.
        binding.boosterWebView.setOnPermissionRequestListener { permission ->
            requestPermissionLauncher.launch(permission)
        }
        setupWebViewListeners()
    }

    /**
     * 根据调用方传入的 orientation 参数设置屏幕方向
     */
    private fun applyRequestedOrientation() {
        // For example, orientation 2 gives USER_PORTRAIT, and orientation 7 falls to else and
        // gives UNSPECIFIED.
        requestedOrientation = when (orientation) {
            0 -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // 自动旋转
            1 -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE  // 横屏
            2 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT  // 竖屏
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // 默认自动旋转
        }
    }

    override fun onResume() {
        super.onResume()
        // 确保在 Activity 恢复时也应用方向设置
        applyRequestedOrientation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyRequestedOrientation()
    }

    override fun onDestroy() {
        // onDestroy can run when binding was never assigned; reading it then would throw.
        if (::binding.isInitialized) {
            binding.boosterWebView.attachPictureSelectorHost(null)
        }
        super.onDestroy()
    }

    /**
     * The result goes to the superclass first and then to the web view's own handler.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // 将 Activity 结果转发给 BoosterWebView 内部处理
        binding.boosterWebView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 设置WebView的事件监听器
     */
    private fun setupWebViewListeners() {
        // 设置页面加载监听器
        binding.boosterWebView.setOnPageLoadListener { url ->
            BLog.d(TAG, "页面加载完成: $url")
        }

        // 设置网页事件监听器
        binding.boosterWebView.addWebEventListener(webEventListener)

        // 设置网页表单数据监听器
        binding.boosterWebView.setOnMessageFromWebListener { message ->
            BLog.d(TAG, "收到表单数据: $message")
            // The listener suspends while the agent call runs on the IO dispatcher, and a null
            // reply reaches the page as an empty string.
            val result = withContext(Dispatchers.IO) {
                webSendToAgent(agentId, agentIp, componentId, "", message)
            }
            result ?: ""
        }
    }
}
