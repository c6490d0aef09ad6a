/*
 * Renders robot-pose thumbnails for frames by passing each pose to UrdfRender, decoding the
 * returned base64 PNG, scaling it and storing it in an LRU cache keyed by frame id. Callers use
 * get, which returns the cached bitmap and queues a render when it is missing or invalidated. Only
 * one render runs at a time. Pose conversion and decoding run on a background HandlerThread, while
 * requestSnapshot and complete run on the main looper. Preview mode runs beginPreview, then
 * updatePreview, then finishPreview, and replaces the queue with a single latest request that is
 * throttled by PREVIEW_FRAME_INTERVAL_MS. Finished bitmaps go to bitmapLoadListener, which must be
 * set before the first successful render.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Size
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.urdfrender.Model
import com.quameza.boosterpilot.urdfrender.UrdfRender
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.log.BLog

/**
 * 负责机器人Avatar截图的加载
 */
class BitmapLoader() {
    private val TAG = "BitmapLoader"
    private var DEBUG = false

    /**
     * pose is a copy of robotPose, so later edits to the frame do not change a queued render.
     * Preview requests use 0 for both target indices.
     */
    data class BitmapRequest(
        val frameInfo: FrameInfo,
        val pose: Array<Int>,
        val targetLeft: Int,
        val targetRight: Int,
        val isPreview: Boolean,
        val isFinalPreview: Boolean
    )

    private var urdfRender: UrdfRender? = null
    /**
     * Holds the one request being rendered. It is set before work is posted and cleared only by a
     * complete call with the same frame id.
     */
    private var activeRequest: BitmapRequest? = null
    /**
     * These indices are overwritten on every get. loadNext drops queued requests that do not
     * overlap them. For example, a request for 10..15 is dropped when the range is 0..8.
     */
    private var currentLoadingRightIndex = 0
    private var currentLoadingLeftIndex = 0

    private var isPreviewing: Boolean = false
    private var previewFrameId: Long? = null
    private var latestPreviewRequest: BitmapRequest? = null
    private val lruCache =
        SafeLRUCache(OrchConst.FRAME_BITMAP_CACHE_CAPACITY)

    private val handlerThread: HandlerThread = HandlerThread("BitmapLoader")
    private val mainHandler = Handler(Looper.getMainLooper())
    private val loadHandler: Handler
    /**
     * Holds ids that are queued or rendering, so repeated get calls do not enqueue the same frame
     * again.
     */
    private val loadingIdSet = mutableSetOf<Long>()
    /**
     * Keeps insertion order, and loadNext takes the oldest entry. Re-adding an id replaces the
     * request but keeps its original position.
     */
    private val pendingRequests = linkedMapOf<Long, BitmapRequest>()
    // ~12 FPS
    private var lastPreviewStartTimeMs = 0L
    /**
     * The runnable is kept as a field so that removeCallbacks can cancel a delayed dispatch.
     */
    private val previewDispatchRunnable = Runnable { dispatchPreviewIfReady() }
    companion object {
        private const val PREVIEW_FRAME_INTERVAL_MS = 83L
    }
    /**
     * The looper exists only after start, so the thread must start before loadHandler is created.
     */
    init {
        handlerThread.start()
        loadHandler = Handler(handlerThread.looper)
    }


    private val size = Size(dp2px(43), dp2px(43))


    private fun loadNext() {
        if (this.activeRequest != null) return
        // A waiting preview takes priority over every queued normal request.
        if (latestPreviewRequest != null) {
            dispatchPreviewIfReady()
            return
        }
        val nextRequest = pendingRequests.values.firstOrNull() ?: return
        pendingRequests.remove(nextRequest.frameInfo.id)
        // The dropped id is removed from loadingIdSet so a later get can queue it again. The
        // recursion keeps skipping until a request fits or the queue is empty.
        if (nextRequest.targetLeft > currentLoadingRightIndex ||
            nextRequest.targetRight < currentLoadingLeftIndex
        ) {
            loadingIdSet.remove(nextRequest.frameInfo.id)
            loadNext()
            return
        }

        activeRequest = nextRequest
        loadHandler.post {
            val rads = HashMap<Model.RobotJoint, Float>(nextRequest.pose.size)
            var jointIndex = 0
            for (jointDegx10 in nextRequest.pose) {
                // Integer division turns tenths of a degree into whole degrees, so 455 becomes 45
                // and -7 becomes 0. The array position selects the joint.
                rads[jointIndex.indexToRobotJoint()] = convertAngleToRad(jointDegx10 / 10)
                jointIndex += 1
            }
            mainHandler.post { requestSnapshot(nextRequest, rads) }
        }
    }

    private fun requestSnapshot(request: BitmapRequest, rads: Map<Model.RobotJoint, Float>) {
        // Without a renderer, or when the snapshot is refused, the request completes with null so
        // the queue can move on.
        val render = urdfRender ?: run {
            complete(request, null)
            return
        }
        val requested = render.snapshotOnJointStatesBase64(rads) { b64 ->
            loadHandler.post {
                val bmp = decodePngFromBase64(b64)
                mainHandler.post { complete(request, bmp) }
            }
        }
        if (!requested) {
            complete(request, null)
        }
    }

    private fun schedulePreview(force: Boolean) {
        // Any delayed dispatch is cancelled first. If a render is busy, complete reschedules the
        // preview afterward.
        mainHandler.removeCallbacks(previewDispatchRunnable)
        val request = latestPreviewRequest ?: return
        if (activeRequest != null) return

        val nextRunAt = lastPreviewStartTimeMs + PREVIEW_FRAME_INTERVAL_MS
        // For example, with the last start at 1000 and now at 1050, the delay is 33 ms. force
        // skips the wait.
        val delayMs = if (force) 0L else (nextRunAt - SystemClock.uptimeMillis()).coerceAtLeast(0L)
        if (delayMs == 0L) {
            dispatchPreviewIfReady()
        } else {
            mainHandler.postDelayed(previewDispatchRunnable, delayMs)
        }
    }

    private fun dispatchPreviewIfReady() {
        if (this.activeRequest != null) return
        val request = latestPreviewRequest ?: return
        // Only the newest pose is rendered, because intermediate updates were overwritten before
        // dispatch.
        latestPreviewRequest = null
        lastPreviewStartTimeMs = SystemClock.uptimeMillis()
        activeRequest = request
        loadHandler.post {
            val rads = HashMap<Model.RobotJoint, Float>(request.pose.size)
            var jointIndex = 0
            for (jointDegx10 in request.pose) {
                rads[jointIndex.indexToRobotJoint()] = convertAngleToRad(jointDegx10 / 10)
                jointIndex += 1
            }
            mainHandler.post { requestSnapshot(request, rads) }
        }
    }

    private fun complete(request: BitmapRequest, bitmap: Bitmap?) {
        val active = activeRequest ?: return
        // A completion whose id differs from the active request is stale and ignored.
        if (active.frameInfo.id != request.frameInfo.id) return

        activeRequest = null
        // If a newer normal request for the same id is queued, this result is outdated and is
        // neither cached nor delivered.
        val hasPendingRequest = !request.isPreview && pendingRequests.containsKey(request.frameInfo.id)
        val previewStillLive = request.isPreview && previewFrameId == request.frameInfo.id
        if (bitmap != null && (previewStillLive || !hasPendingRequest)) {
            lruCache.put(request.frameInfo.id, bitmap)
            // Clearing the invalidation mark stops get from re-rendering a frame that was just
            // refreshed.
            lruCache.invalidateCaches.remove(request.frameInfo.id)
            bitmapLoadListener.onLoad(request.frameInfo, bitmap)
        }

        // While a newer request for this id is queued, the id stays in loadingIdSet.
        if (!request.isPreview && !hasPendingRequest) {
            loadingIdSet.remove(request.frameInfo.id)
        }
        if (request.isPreview) {
            val latest = latestPreviewRequest
            // A waiting preview is scheduled next, and a final one is forced. Once preview has
            // ended and nothing is waiting, previewFrameId is released, so get may load this frame
            // again.
            if (latest != null) {
                schedulePreview(latest.isFinalPreview)
            } else if (!isPreviewing && previewFrameId == request.frameInfo.id) {
                previewFrameId = null
            }
        }

        loadNext()
    }


    fun destory() {
        // Queued work is removed before the loop quits. After that, posts to loadHandler do not
        // run.
        mainHandler.removeCallbacksAndMessages(null)
        loadHandler.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
    }

    lateinit var bitmapLoadListener: IBitmapLoadListener

    interface IBitmapLoadListener {
        fun onLoad(frameInfo: FrameInfo, content: Bitmap)
    }

    /**
     * 预期是否需要间隔控制以及过于频繁的请求调用
     */
    fun get(frameInfo: FrameInfo, indexRangeLeft: Int, indexRangeRight: Int): Bitmap? {
        currentLoadingLeftIndex = indexRangeLeft
        currentLoadingRightIndex = indexRangeRight
        val bitmap = lruCache.get(frameInfo.id)

        if (DEBUG) {
            BLog.i(
                TAG,
                "get frameInfo  ${frameInfo.id} bitmap $bitmap currentLoadingLeftIndex $currentLoadingLeftIndex currentLoadingRightIndex $currentLoadingRightIndex"
            )
        }
        // During preview, and for the preview frame until its final render completes, get only
        // reads the cache.
        if (!isPreviewing && frameInfo.id != previewFrameId) {
            val invalidated = lruCache.invalidateCaches.contains(frameInfo.id)
            // && binds tighter than ||, so an invalidated frame is queued even when a bitmap
            // exists. That old bitmap is still returned meanwhile.
            if (bitmap == null && frameInfo.id !in loadingIdSet || invalidated) {
                lruCache.invalidateCaches.remove(frameInfo.id)
                enqueueNormal(frameInfo, indexRangeLeft, indexRangeRight)
            }
        }
        return bitmap
    }

    fun setup(urdfRender: UrdfRender) {
        this.urdfRender = urdfRender
    }

    fun invalidate(key: Long) {
        lruCache.invalidate(key)
    }

    fun beginPreview(frameInfo: FrameInfo) {
        previewFrameId = frameInfo.id
        isPreviewing = true
        latestPreviewRequest = null
        // Queued normal requests are dropped, but a render already in flight still completes.
        pendingRequests.clear()
        loadingIdSet.clear()
        mainHandler.removeCallbacks(previewDispatchRunnable)
    }

    fun updatePreview(frameInfo: FrameInfo): Boolean {
        // Returns true when the frame is taken as the live preview. Otherwise the frame is only
        // invalidated, so the next get re-renders it.
        if (isPreviewing && frameInfo.id == previewFrameId) {
            lruCache.invalidate(frameInfo.id)
            latestPreviewRequest =
                BitmapRequest(
                    frameInfo,
                    frameInfo.robotPose.copyOf(),
                    0,
                    0,
                    isPreview = true,
                    isFinalPreview = false
                )
            schedulePreview(force = false)
            return true
        } else {
            invalidate(frameInfo.id)
        }
        return false
    }

    fun finishPreview(frameInfo: FrameInfo) {
        val frameId = frameInfo.id
        // Calls for any other frame are ignored. previewFrameId stays set until the final render
        // completes.
        if (previewFrameId == null || frameId != previewFrameId) return
        isPreviewing = false
        latestPreviewRequest =
            BitmapRequest(
                frameInfo,
                frameInfo.robotPose.copyOf(),
                0,
                0,
                isPreview = true,
                isFinalPreview = true
            )
        schedulePreview(force = true)
    }

    private fun enqueueNormal(
        frameInfo: FrameInfo,
        targetLeft: Int,
        targetRight: Int
    ) {
        val request = BitmapRequest(
            frameInfo,
            frameInfo.robotPose.copyOf(),
            targetLeft,
            targetRight,
            isPreview = false,
            isFinalPreview = false
        )

            // A request for an id already queued replaces the earlier one.
            pendingRequests[request.frameInfo.id] = request

        loadingIdSet.add(request.frameInfo.id)
        loadNext()
    }

    private fun decodePngFromBase64(base64: String): Bitmap? {
        return try {
            // If there is no comma, the whole string is used.
            val b64 = base64.substringAfter(',', base64) // 若带 data 前缀则去掉
            val bytes = Base64.decode(b64, Base64.DEFAULT)
            // decodeByteArray yields null for undecodable bytes, which gives a null result. Only
            // the IllegalArgumentException from Base64.decode is caught.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let {
                Bitmap.createScaledBitmap(it, size.width, size.height, true)
            }
        } catch (e: IllegalArgumentException) {
            BLog.e(TAG, "Convert thumbnail base64 failed", e)
            null
        }
    }


}
