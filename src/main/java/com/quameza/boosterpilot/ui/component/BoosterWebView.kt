package com.quameza.boosterpilot.ui.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import booster.agent.manager.BoosterAgentAppEvent
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.toJsonString
import com.quameza.boosterpilot.utils.storage.FileSystemHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject

/**
 * The WebView that hosts an agent's web component. Pages talk to the app through
 * `window.NativeBridge.postMessage(JSON.stringify({method, params, callbackId}))`; method
 * "sendMessageToAgent" goes to [setOnMessageFromWebListener] (the host forwards it to the agent),
 * "sendMessageToNative" with `{"action": "closeWindow"}` closes the page. Answers come back
 * through `window.onNativeResult(callbackId, result, error)`, agent pushes through
 * `window.onAgentPushMessage(message)`. [WebContentManager] unpacks a component's zip bundle
 * into the app's web storage and loads its entry page, and listens for the agent's pushes.
 */
class BoosterWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BoosterWebView"
        const val BRIDGE_NAME = "NativeBridge"
        const val AGENT_PUSH_PORT = 16888
        const val REQUEST_CODE_FILE = 1001
        const val REQUEST_CODE_FILES = 1002
    }

    internal val fileSystemHelper: FileSystemHelper by lazy { FileSystemHelper.getInstance() }
    val webContentManager = WebContentManager()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val webEventListeners = mutableListOf<IWebEventListener>()
    private var onPageLoadListener: ((String) -> Unit)? = null
    private var onMessageFromWebListener: (suspend (JSONObject) -> String?)? = null

    /** The pending page permission request, answered when the host reports back. */
    internal var permissionRequest: PermissionRequest? = null
    internal var onPermissionRequestListener: ((String) -> Unit)? = null
    internal var onPermissionResultListener: ((Boolean) -> Unit)? = null
    internal var mUploadMessage: ValueCallback<Uri>? = null
    internal var mUploadMessages: ValueCallback<Array<Uri>>? = null

    private var pictureHost: ComponentActivity? = null
    private var pickOne: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pickMany: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pickManyMax = 0

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(NativeBridgeInterface(), BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                onPageLoadListener?.invoke(url)
            }
        }
        webChromeClient = BoosterWebChromeClient(this)
    }

    fun setOnPageLoadListener(listener: (String) -> Unit) {
        onPageLoadListener = listener
    }

    fun addWebEventListener(listener: IWebEventListener) {
        webEventListeners.add(listener)
    }

    fun removeWebEventListener(listener: IWebEventListener) {
        webEventListeners.remove(listener)
    }

    /** The listener's answer goes back to the page as the result of its call. */
    fun setOnMessageFromWebListener(listener: suspend (JSONObject) -> String?) {
        onMessageFromWebListener = listener
    }

    /** Called with a manifest permission the page needs; the host asks and calls [onPermissionResult]. */
    fun setOnPermissionRequestListener(listener: (String) -> Unit) {
        onPermissionRequestListener = listener
    }

    fun onPermissionResult(granted: Boolean) {
        onPermissionResultListener?.invoke(granted)
        onPermissionResultListener = null
        permissionRequest = null
    }

    /**
     * The page's file inputs open the photo picker through [activity]; null detaches it (call it
     * before the activity is destroyed).
     */
    fun attachPictureSelectorHost(activity: ComponentActivity?) {
        pickOne?.unregister()
        pickMany?.unregister()
        pickOne = null
        pickMany = null
        pictureHost = activity ?: return
        val registry = activity.activityResultRegistry
        pickOne = registry.register("$TAG.pickOne.${hashCode()}", ActivityResultContracts.PickVisualMedia()) { uri ->
            deliverFiles(listOfNotNull(uri))
        }
        pickMany = registry.register(
            "$TAG.pickMany.${hashCode()}",
            object : ActivityResultContracts.PickMultipleVisualMedia(9) {
                override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
                    super.createIntent(context, input).also { intent ->
                        intent.putExtra(android.provider.MediaStore.EXTRA_PICK_IMAGES_MAX, pickManyMax)
                    }
            }
        ) { uris -> deliverFiles(uris) }
    }

    private fun deliverFiles(uris: List<Uri>) {
        mUploadMessages?.onReceiveValue(if (uris.isEmpty()) null else uris.toTypedArray())
        mUploadMessages = null
        mUploadMessage?.onReceiveValue(uris.firstOrNull())
        mUploadMessage = null
    }

    /**
     * Opens the photo picker when every accepted type is an image or a video and a host is
     * attached. Returns false when the caller must use the system file chooser instead.
     */
    internal fun tryLaunchPhotoPicker(acceptTypes: Array<String>?, maxItems: Int, singleUri: Boolean): Boolean {
        val types = acceptTypes?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (types.isEmpty() || types.any { !it.startsWith("image/") && !it.startsWith("video/") }) return false
        val mediaType = when {
            types.all { it.startsWith("image/") } -> ActivityResultContracts.PickVisualMedia.ImageOnly
            types.all { it.startsWith("video/") } -> ActivityResultContracts.PickVisualMedia.VideoOnly
            else -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
        }
        val request = PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
        val launcher = (if (singleUri || maxItems <= 1) pickOne else pickMany) ?: return false
        pickManyMax = maxItems
        return try {
            launcher.launch(request)
            true
        } catch (e: Exception) {
            BLog.e(TAG, "photo picker launch failed", e)
            false
        }
    }

    /** Where the system chooser starts: Pictures for images and videos, else Downloads. */
    internal fun initialContentUriForAcceptTypes(acceptTypes: Array<String>?): Uri? {
        val media = acceptTypes?.any { it.startsWith("image/") || it.startsWith("video/") } == true
        return DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents",
            if (media) "primary:Pictures" else "primary:Download"
        )
    }

    internal fun startFileChooserWithOpenAnimation(activity: Activity, intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, requestCode)
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** The host forwards its activity results here (request codes 1001 and 1002). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_FILE -> {
                mUploadMessage?.onReceiveValue(if (resultCode == Activity.RESULT_OK) data?.data else null)
                mUploadMessage = null
            }
            REQUEST_CODE_FILES -> {
                mUploadMessages?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                mUploadMessages = null
            }
        }
    }

    internal fun activityFromViewContext(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun sendPushMessageToWeb(message: String) {
        evaluateOnMain("window.onAgentPushMessage && window.onAgentPushMessage(${JSONObject.quote(message)})")
    }

    fun notifyCloseWindow() {
        post { webEventListeners.toList().forEach { it.onCloseWindow() } }
    }

    private fun evaluateOnMain(script: String) {
        post { evaluateJavascript(script, null) }
    }

    override fun onDetachedFromWindow() {
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /** What the page reaches as `window.NativeBridge`. */
    inner class NativeBridgeInterface {
        @JavascriptInterface
        fun postMessage(message: String) {
            scope.launch { handlePostMessage(message) }
        }

        /** Hands params to the host's listener; its answer (or "") is the result. */
        suspend fun handleAgentMessage(params: JSONObject): String {
            val listener = onMessageFromWebListener ?: return JSONObject()
                .put("error", JSONObject().put("message", "no agent listener").put("code", "NO_LISTENER"))
                .toString()
            return listener(params) ?: ""
        }

        fun handleNativeMessage(params: JSONObject): String {
            return when (params.optString("action")) {
                "closeWindow" -> {
                    notifyCloseWindow()
                    JSONObject().put("success", true).toString()
                }
                else -> JSONObject()
                    .put("error", JSONObject().put("message", "unknown action: ${params.optString("action")}").put("code", "UNKNOWN_ACTION"))
                    .toString()
            }
        }

        fun sendResultToJavaScript(callbackId: String, result: String) {
            evaluateOnMain("window.onNativeResult && window.onNativeResult(${JSONObject.quote(callbackId)}, ${JSONObject.quote(result)}, null)")
        }

        fun sendErrorToJavaScript(callbackId: String, error: String) {
            evaluateOnMain("window.onNativeResult && window.onNativeResult(${JSONObject.quote(callbackId)}, null, ${JSONObject.quote(error)})")
        }

        /** The callbackId of a message that is not valid JSON, if one can be read from its text. */
        fun extractCallbackIdFromMessage(message: String): String? =
            Regex("\"callbackId\"\\s*:\\s*\"([^\"]*)\"").find(message)?.groupValues?.get(1)
    }

    /** Loads a component's web bundle from the app's web storage and relays the agent's pushes. */
    inner class WebContentManager {
        val TAG = "WebContentManager"
        val mainHandler = Handler(Looper.getMainLooper())
        var agentIp: String? = null
        @Volatile
        var webSocketCleared = true
        private var webSocket: WebSocket? = null
        private val client by lazy { OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build() }

        /**
         * Writes [zipData] under `<web storage>/<inAssetsSubDir>`, unpacks it there and loads
         * `<assetDirPrefix>/<entry>` from it. [resetCacheState] drops the WebView cache first so
         * a new bundle replaces the old one.
         */
        fun processZipContent(
            zipData: ByteArray,
            inAssetsSubDir: String,
            assetDirPrefix: String,
            entry: String,
            resetCacheState: Boolean,
            onSuccess: () -> Unit,
            onError: (String?) -> Unit
        ) {
            scope.launch {
                try {
                    val page = withContext(Dispatchers.IO) {
                        val htmlStorageDir = fileSystemHelper.getWebStorageDir()
                        File(htmlStorageDir, inAssetsSubDir).mkdirs()
                        com.quameza.boosterpilot.ui.component.processZipContent(htmlStorageDir, inAssetsSubDir, assetDirPrefix, this@BoosterWebView, zipData, this@WebContentManager)
                        File(htmlStorageDir, "$inAssetsSubDir/$assetDirPrefix/$entry")
                    }
                    if (!page.exists()) throw Exception("entry not found: ${page.absolutePath}")
                    if (resetCacheState) clearCache(true)
                    loadUrl("file://${page.absolutePath}")
                    onSuccess()
                } catch (e: Exception) {
                    BLog.e(TAG, "processZipContent failed", e)
                    onError(e.message)
                }
            }
        }

        /** Loads the entry page of a bundle unpacked earlier; false when it is not there. */
        fun isResourceExistsAndLoad(resourceId: String, assetDirPrefix: String, entry: String): Boolean {
            val page = File(fileSystemHelper.getWebStorageDir(), "$resourceId/$assetDirPrefix/$entry")
            if (!page.exists()) return false
            loadUrl("file://${page.absolutePath}")
            return true
        }

        /** Opens the agent's push websocket (port [AGENT_PUSH_PORT]); it reconnects after failures. */
        fun startListenAgentWebPush(ip: String) {
            webSocket?.cancel()
            agentIp = ip
            webSocketCleared = false
            webSocket = client.newWebSocket(
                Request.Builder().url("ws://$ip:$AGENT_PUSH_PORT").build(),
                AgentWebPushListener(this, this@BoosterWebView)
            )
        }

        fun stopListenAgentWebPush() {
            webSocketCleared = true
            mainHandler.removeCallbacksAndMessages(null)
            webSocket?.cancel()
            webSocket = null
        }

        /** A component push from a protobuf frame goes to the page as its message's JSON text. */
        fun handleAgentWebPush(envelope: BoosterAgentAppEvent.AppEventEnvelope) {
            if (!envelope.hasAgentEvent() || !envelope.agentEvent.hasComponentPushMessage()) return
            val value = envelope.agentEvent.componentPushMessage.message
            val message = if (value.hasStringValue()) value.stringValue else value.toJsonString()
            sendPushMessageToWeb(message)
        }
    }
}
