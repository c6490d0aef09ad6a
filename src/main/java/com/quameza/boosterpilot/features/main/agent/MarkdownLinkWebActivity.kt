/*
 * Shows the URL from the intent's EXTRA_URL in an embedded web view, and closes at once if it is
 * null or blank. The Activity is attached as the picture-selector host, back steps through web
 * history, and web permission requests go through a launcher whose result returns to the view.
 */
package com.quameza.boosterpilot.features.main.agent

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.quameza.boosterpilot.databinding.ActivityWebviewComponentBinding
import com.quameza.boosterpilot.ui.activity.BaseWebActivity
import com.quameza.boosterpilot.utils.log.BLog

/**
 * 展示 Markdown 链接地址的内嵌浏览器页面。
 */
class MarkdownLinkWebActivity : BaseWebActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        private const val TAG = "MarkdownLinkWebActivity"
    }

    private lateinit var binding: ActivityWebviewComponentBinding

    /**
     * Registered at construction, before the Activity starts, as the result API requires; the
     * grant result goes back to the web view.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { binding.boosterWebView.onPermissionResult(it) }

    /**
     * Closes the page only once the web view has no history left.
     */
    private fun handleBackPress() {
        if (!binding.boosterWebView.canGoBack()) {
            finish()
            return
        }
        binding.boosterWebView.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attach the Activity as host so the WebView can launch picture selectors.
        binding.boosterWebView.attachPictureSelectorHost(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })
        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrBlank()) {
            BLog.w(TAG, "onCreate: url is empty")
            finish()
            return
        }
        binding.boosterWebView.loadUrl(url)
        binding.boosterWebView.setOnPermissionRequestListener { permission -> requestPermissionLauncher.launch(permission) }
    }

    override fun onDestroy() {
        // Reading an unassigned lateinit throws, so the host is only detached if onCreate got as
        // far as inflating the layout.
        if (::binding.isInitialized) {
            binding.boosterWebView.attachPictureSelectorHost(null)
        }
        super.onDestroy()
    }
}
