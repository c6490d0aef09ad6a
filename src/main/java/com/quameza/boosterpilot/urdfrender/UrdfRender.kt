/*
 * Renders a robot model in two WebViews that load a bundled HTML page: a visible one that animates
 * joint changes and a second one used to take snapshots at chosen joint states. start must run
 * first. It builds both views on the UI thread and reports readiness once both pages log
 * "InitRenderFinished". Joint updates from any thread are merged on the UI thread and flushed at
 * most once per frame through Choreographer, with only one script call outstanding at a time. Page
 * requests containing "/urdf" are answered from the app's assets. Snapshots come back as base64
 * PNG text, which can be decoded and scaled to a requested size.
 */
package com.quameza.boosterpilot.urdfrender

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import android.util.Size
import android.view.Choreographer
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject

/**
 * mContext supplies the UI thread, the assets and the views' context; mViewContainer receives the
 * layout holding both WebViews.
 */
class UrdfRender(private val mModel: Model.RobotModel, private val mViewContainer: ViewGroup,
                 private val mContext: Activity) {
    companion object {
        private const val BASE_URL = "file:///android_asset/urdf_render/index.html"
        private const val LOG_TAG = "UrdfRender"
    }

    /**
     * Angles waiting for the next frame flush; a newer value for the same joint overwrites the
     * older one, so only the latest angle is sent. Only touched on the UI thread.
     */
    private val pendingAnimateJointStates = LinkedHashMap<Model.RobotJoint, Float>()
    /**
     * True from sending a batch until its evaluateJavascript callback runs, so at most one batch
     * is in the page at a time.
     */
    private var isAnimateUpdateInFlight = false
    /**
     * True while a frame callback is posted, so repeated updates within one frame post only one
     * callback.
     */
    private var isAnimateUpdateScheduled = false
    private var mSnapshotView: WebView? = null
    private var mAnimateView: WebView? = null

    // Sends all pending joint states to the animate view once per frame
    private val animateUpdateCallback = Choreographer.FrameCallback { _ ->
        isAnimateUpdateScheduled = false
        // Skipping while a batch is in flight loses nothing, because that batch's completion calls
        // scheduleAnimateUpdate again.
        if (pendingAnimateJointStates.isEmpty() || isAnimateUpdateInFlight) {
            return@FrameCallback
        }
        val view = mAnimateView ?: return@FrameCallback
        val states = JSONObject()
        for ((joint, rad) in pendingAnimateJointStates) {
            // Keys are each joint's toString(), so a map with one joint at 0.5 becomes a one-entry
            // JSON object with that name and 0.5.
            states.put(joint.toString(), rad)
        }
        pendingAnimateJointStates.clear()
        isAnimateUpdateInFlight = true
        // The JSON is embedded inside a single-quoted JS string, so the page's updateJoints
        // receives it as text. Rescheduling on completion sends anything queued during the call.
        view.evaluateJavascript("javascript:updateJoints('$states')") { _ ->
            isAnimateUpdateInFlight = false
            scheduleAnimateUpdate()
        }
    }

    init {
        // Logs the container's size at construction; before layout both values can be 0.
        BLog.i(LOG_TAG, String.format("WebViewSize=%d,%d", mViewContainer.width, mViewContainer.height))
    }

    /**
     * Example: mode "offscreen" with no joints gives BASE_URL?model=<mModel's
     * toString>&mode=offscreen. Initial joints are appended as raw Gson JSON.
     */
    private fun buildWebUrl(renderMode: String, initJoints: JointsData?): String {
        var r = "$BASE_URL?model=${mModel}&mode=$renderMode"
        if (initJoints != null) {
            r += "&initialJoints=" + Gson().toJson(initJoints)
        }
        return r
    }

    /**
     * Only non-null fields become entries, so a partial JointsData moves only those joints.
     */
    private fun toJointStates(jointsData: JointsData): Map<Model.RobotJoint, Float> {
        val states = LinkedHashMap<Model.RobotJoint, Float>()
        jointsData.HEAD_ROLL?.let { states[Model.RobotJoint.HEAD_ROLL] = it.toFloat() }
        jointsData.HEAD_PITCH?.let { states[Model.RobotJoint.HEAD_PITCH] = it.toFloat() }
        jointsData.LEFT_SHOULDER_PITCH?.let { states[Model.RobotJoint.LEFT_SHOULDER_PITCH] = it.toFloat() }
        jointsData.LEFT_SHOULDER_ROLL?.let { states[Model.RobotJoint.LEFT_SHOULDER_ROLL] = it.toFloat() }
        jointsData.LEFT_ELBOW_PITCH?.let { states[Model.RobotJoint.LEFT_ELBOW_PITCH] = it.toFloat() }
        jointsData.LEFT_ELBOW_YAW?.let { states[Model.RobotJoint.LEFT_ELBOW_YAW] = it.toFloat() }
        jointsData.RIGHT_SHOULDER_PITCH?.let { states[Model.RobotJoint.RIGHT_SHOULDER_PITCH] = it.toFloat() }
        jointsData.RIGHT_SHOULDER_ROLL?.let { states[Model.RobotJoint.RIGHT_SHOULDER_ROLL] = it.toFloat() }
        jointsData.RIGHT_ELBOW_PITCH?.let { states[Model.RobotJoint.RIGHT_ELBOW_PITCH] = it.toFloat() }
        jointsData.RIGHT_ELBOW_YAW?.let { states[Model.RobotJoint.RIGHT_ELBOW_YAW] = it.toFloat() }
        return states
    }

    /**
     * Accepts either bare base64 or text with a prefix before a comma, in which case only the part
     * after the first comma is decoded. Any exception is logged and yields null.
     */
    private fun decodePngFromBase64(txt: String, size: Size): Bitmap? {
        try {
            val input = if (txt.contains(",")) {
                txt.split(",")[1]
            } else {
                txt
            }

            val b = Base64.decode(input, Base64.DEFAULT)
            val x = BitmapFactory.decodeByteArray(b, 0, b.size)
            BLog.d(LOG_TAG, "Decode done")
            return Bitmap.createScaledBitmap(x, size.width, size.height, true)
        } catch (e: Exception) {
            BLog.e(LOG_TAG, "Convert base64 failed: ${e.message}")
            return null
        }
    }

    /**
     * On the main thread the action runs at once, so its effects are visible to the caller;
     * otherwise it is posted.
     */
    private fun invokeOnUiThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            mContext.runOnUiThread(action)
        }
    }

    /**
     * Does nothing when there is nothing to send or a callback or batch is already pending, since
     * those paths will call here again.
     */
    private fun scheduleAnimateUpdate() {
        if (pendingAnimateJointStates.isEmpty() || isAnimateUpdateScheduled || isAnimateUpdateInFlight) {
            return
        }
        isAnimateUpdateScheduled = true
        Choreographer.getInstance().postFrameCallback(animateUpdateCallback)
    }

    /**
     * Merging on the UI thread keeps the pending map and both flags confined to that thread.
     */
    private fun enqueueAnimateUpdate(rads: Map<Model.RobotJoint, Float>) {
        val runnable = Runnable {
            pendingAnimateJointStates.putAll(rads)
            scheduleAnimateUpdate()
        }
        invokeOnUiThread(runnable)
    }

    /**
     * preparedCb fires at most once per view: the first time a console message contains
     * "InitRenderFinished". Every console message is logged under the view's tag.
     */
    private fun initWebSettings(web: WebView, tag: String, preparedCb: () -> Unit) {
        web.webChromeClient = object : WebChromeClient() {
            private var prepared = false

            override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
                val m = msg.message()
                BLog.i(LOG_TAG, "[JS_LOG@$tag] $m")
                if (!prepared && m.contains("InitRenderFinished")) {
                    prepared = true
                    preparedCb()
                }
                return true
            }
        }

        web.clearCache(true)
        web.clearHistory()

        web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        web.settings.javaScriptEnabled = true
        web.settings.allowFileAccess = true
        web.settings.setAllowUniversalAccessFromFileURLs(true)
        web.settings.setAllowFileAccessFromFileURLs(true)
        web.settings.setDomStorageEnabled(true)

        // Resource requests go through WebviewCli, which reads them with loadAsset.
        web.webViewClient = WebviewCli(tag, ::loadAsset)
    }

    /**
     * Captures the visible animate view's current pose. It needs start to have created the view,
     * or the !! throws. If decoding fails, the consumer is never called.
     */
    fun snapshot(size: Size, consumer: (Bitmap) -> Unit) {
        this.mAnimateView!!.evaluateJavascript("javascript:takeSnapshot()") { s ->
            val img = decodePngFromBase64(s, size)
            if (img != null) {
                consumer(img)
            }
        }
    }

    /**
     * Silent when the snapshot view is missing or decoding fails: the consumer is simply not
     * called.
     */
    fun snapshotOnJointStates(rads: Map<Model.RobotJoint, Float>, size: Size, consumer: (Bitmap) -> Unit) {
        snapshotOnJointStatesBase64(rads) { s ->
            val img = decodePngFromBase64(s, size)
            if (img != null) {
                consumer(img)
            }
        }
    }

    /**
     * Applies every given joint to the offscreen view via updateJoint(name, rad, false), then
     * returns takeSnapshot's result. Joints not in the map keep whatever pose that view last had.
     * Returns false without calling the consumer if start has not created the view. The consumer
     * receives evaluateJavascript's raw result string.
     */
    fun snapshotOnJointStatesBase64(rads: Map<Model.RobotJoint, Float>, consumer: (String) -> Unit): Boolean {
        val states = JSONObject()
        for ((joint, rad) in rads) {
            states.put(joint.toString(), rad)
        }
        val statesJson = states.toString()
        val snapshotView = mSnapshotView ?: return false
        snapshotView.evaluateJavascript(
            "javascript:" +
                "(function(){" +
                "const joints=JSON.parse('$statesJson');" +
                "Object.entries(joints).forEach(function(entry){" +
                "window.updateJoint(entry[0], entry[1], false);" +
                "});" +
                "return window.takeSnapshot();" +
                "})()"
        ) { s ->
            consumer(s)
        }
        return true
    }

    /**
     * callback is only ever invoked with true, once both pages report ready; nothing here calls it
     * with false.
     */
    fun start(initJoints: JointsData?, callback: (Boolean) -> Unit) {
        fun setUpWebViews() {
            // global layout
            val layout = FrameLayout(mContext)
            layout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // for animation
            this.mAnimateView = WebView(mContext)
            mAnimateView!!.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            mAnimateView!!.setBackgroundColor(Color.TRANSPARENT)
            mAnimateView!!.setBackgroundResource(android.R.color.transparent)

            // for snapshot
            this.mSnapshotView = WebView(mContext)
            mSnapshotView!!.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            mSnapshotView!!.setBackgroundColor(Color.TRANSPARENT)
            mSnapshotView!!.setBackgroundResource(android.R.color.transparent)

            // One counter is shared by both views' clients. The second increment fires callback;
            // since each client signals at most once, the callback runs once.
            val preparedCb = object: () -> Unit {
                private val counter = AtomicInteger(0)

                override fun invoke() {
                    val cnt = counter.addAndGet(1)
                    if (cnt == 2) {
                        BLog.i(LOG_TAG, "Webviews are prepared!")
                        callback(true)
                    }
                }
            }
            initWebSettings(mAnimateView!!, "AnimateView", preparedCb)
            initWebSettings(mSnapshotView!!, "SnapshotView", preparedCb)

            // offline for snapshots
            layout.addView(mSnapshotView, 0)
            // normal interactive view for animating
            layout.addView(mAnimateView, 1)

            mViewContainer.addView(layout)

            // Only the animate view starts at initJoints; the snapshot view always starts with
            // none.
            mAnimateView!!.loadUrl(buildWebUrl("normal", initJoints))
            mSnapshotView!!.loadUrl(buildWebUrl("offscreen", null))
        }

        val runnable = Runnable {
            setUpWebViews()
        }

        invokeOnUiThread(runnable)
    }

    /**
     * Reads the whole asset into a buffer sized by available(). On IOException it logs and returns
     * an empty array, which the client still serves as an empty response rather than a failure.
     */
    private fun loadAsset(uri: String): ByteArray {
        try {
            mContext.assets.open(uri).use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer, 0, inputStream.available())
                return buffer
            }
        } catch (e: IOException) {
            BLog.e(LOG_TAG, "Read asset$uri failed: " + e.message)
        }

        // Return an empty byte array if there was an error reading the asset.
        return ByteArray(0)
    }


    internal inner class WebviewCli(val mTag: String, val mAssetLoader: (String) -> ByteArray): WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, req: WebResourceRequest): WebResourceResponse? {
            val reqUri = req.url.toString()

            // Requests without "/urdf" get default loading. Otherwise the path from the first
            // "/urdf" on, without its query, is served from assets under "urdf_render".
            val assetPathOffset = reqUri.indexOf("/urdf")
            if (assetPathOffset < 0 ) {
                // default behavior
                return super.shouldInterceptRequest(view, req)
            }
            // Examples: ".../android_asset/urdf_render/index.html" maps to
            // "urdf_render/index.html", and ".../urdf/x.urdf?v=1" maps to
            // "urdf_render/urdf/x.urdf".
            val assetPath = if (reqUri.startsWith("/urdf_render/", assetPathOffset)) {
                reqUri.substring(assetPathOffset + 1)
            } else {
                "urdf_render" + reqUri.substring(assetPathOffset)
            }.substringBefore('?')
            val resource: ByteArray = mAssetLoader(assetPath)
            BLog.d(LOG_TAG, "[$mTag] read asset $reqUri, size: " + resource.size)
            // The MIME type comes from the URL's file extension and falls back to text/plain when
            // unknown.
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(reqUri)) ?: "text/plain"
            // UTF-8 is declared for every response, including binary assets.
            return WebResourceResponse(mimeType, "UTF-8", ByteArrayInputStream(resource))
        }
    }

    /**
     * A single-joint update, merged with any others queued before the next frame.
     */
    fun updateJoint(joint: Model.RobotJoint, rad: Float) {
        val states = Collections.singletonMap(joint, rad)
        enqueueAnimateUpdate(states)
    }

    /**
     * Only the non-null fields of jointsData are queued.
     */
    fun updateJoints(jointsData: JointsData) {
        enqueueAnimateUpdate(toJointStates(jointsData))
    }

    fun updateJoints(rads: Map<Model.RobotJoint, Float>) {
        enqueueAnimateUpdate(rads)
    }
}
