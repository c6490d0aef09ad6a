/*
 * Buffers analytics events through a bounded channel into a local database table and uploads them
 * in batches. track builds each TrackData on a background coroutine through the factory, filling
 * in the current session id when the caller gives none, then sends it to the channel. One
 * queue-processor coroutine drains the channel, saving each record and, when the network is up,
 * uploading under the shared mutex. A second coroutine follows NetworkUtils.networkState,
 * uploading the backlog on each connect and then polling every minute. Stored rows are deleted
 * only after a successful upload response, and session ids rotate after 30 minutes in background
 * or on endSession.
 */
package com.quameza.boosterpilot.common.tracking

import android.content.Context

import com.quameza.boosterpilot.data.local.database.AppDatabase
import com.quameza.boosterpilot.utils.common.NetworkStateListener
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import java.lang.ref.WeakReference
import java.util.Objects
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 埋点助手类，用于管理埋点事件的处理和上传
 * 
 * 功能特性：
 * - 表结构：event_id + track_data_json，便于记录和管理
 * - 串行化写入：使用 Mutex 确保数据库写入安全
 * - 网络监听：使用 NetworkStateListener 监听网络状态变化
 * - 定时上传：每1分钟检查网络状态并上传数据
 * - 自动重试：上传失败自动重试最多3次，重试间隔按次数递增（1分钟、2分钟）
 * - 核心逻辑：先写入本地数据库 -> 检查网络连接 -> 重试上传 -> 失败则保持不删除
 */
class TrackingHelper(
    context: Context,
    private val trackingDataFactory: TrackingDataFactory,
) {
    /**
     * 事件类型类，定义常用的埋点事件
     */
    enum class EventType(val value:String) {
        BUTTON_CLICK("button_click"),
        PAGE_VIEW("page_view"),
    }

    /**
     * Every coroutine here runs on the IO dispatcher; cleanup cancels the two long-running jobs
     * but not this scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Bounded to QUEUE_CAPACITY; when full, send suspends the coroutine launched by track, so the
     * caller of track is not blocked.
     */
    private val trackingQueue = Channel<TrackingCall.TrackData>(QUEUE_CAPACITY)
    /**
     * Taken both by per-event processing and by uploadPendingTrackData, so a save and an upload
     * never run at the same time and only one batch upload runs at once.
     */
    private val databaseOperationMutex = Mutex()
    private val gson = Gson()
    private var appDatabase: AppDatabase? = null
    private var contextRef: WeakReference<Context>? = null
    private var networkListener: NetworkStateListener? = null
    private var uploadJob: Job? = null
    private var queueProcessorJob: Job? = null
    @Volatile
    private var currentSessionId: String = createSessionId()
    @Volatile
    private var backgroundAtMs: Long? = null

    companion object {
        const val PARAM_BUTTON_NAME = "button_name"
        private const val TAG = "TrackingHelper"
        private const val DEBUG_TRACKING_HELPER = false
        private const val QUEUE_CAPACITY = 1000
        private const val MAX_UPLOAD_ATTEMPTS = 3
        /**
         * Also the periodic polling interval and the retry base: after the nth failed attempt the
         * wait is n times this value.
         */
        private const val RETRY_DELAY_MS = 60000L // 1分钟
        private const val MAX_BATCH_SIZE = 100 // 最大批量上传数量
        /**
         * 30 × 60 × 1000 = 1,800,000 ms of background time before a new session starts.
         */
        private const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L

        private fun createSessionId(): String = "s_${UUID.randomUUID()}"
    }

    /**
     * Only a weak reference to the context is kept, so once it is collected, event processing and
     * uploads log an error and do nothing.
     */
    init {
        appDatabase = AppDatabase.getInstance(context)
        contextRef = WeakReference(context)
        currentSessionId = createSessionId()
        initialize(context)
    }

    /**
     * Null values become explicit JSON nulls, and arrays or iterables go through addArrayProperty.
     * Any other type is logged and skipped, without affecting the remaining pairs. A repeated key
     * keeps the last value added.
     */
    private fun createProperties(properties: Array<Pair<String, Any?>>): JsonObject {
        val json = JsonObject()
        properties.forEach { (key, value) ->
            when (value) {
                null -> json.add(key, JsonNull.INSTANCE)
                is String -> json.addProperty(key, value)
                is Number -> json.addProperty(key, value)
                is Boolean -> json.addProperty(key, value)
                is Array<*> -> addArrayProperty(json, key, value.asIterable())
                is Iterable<*> -> addArrayProperty(json, key, value)
                else -> {
                    BLog.w(TAG, "Unsupported tracking property type ignored: $key=${value::class.java.simpleName}")
                }
            }
        }
        return json
    }

    /**
     * An array must hold only strings or only numbers. The first mismatched or unsupported
     * element, including null, returns before json.add, so the whole key is omitted rather than
     * truncated. For example, listOf("a", 1) sets the type to String at "a", then 1 fails the
     * check and no key is written. An empty iterable yields an empty array.
     */
    private fun addArrayProperty(json: JsonObject, key: String, value: Iterable<*>) {
        val array = JsonArray()
        var valueType: Class<*>? = null

        value.forEach { item ->
            val itemType = when (item) {
                is String -> {
                    if (valueType != null && valueType != String::class.java) {
                        BLog.w(TAG, "Mixed tracking array property ignored: $key")
                        return
                    }
                    valueType = String::class.java
                    array.add(item)
                    String::class.java
                }
                is Number -> {
                    if (valueType != null && valueType != Number::class.java) {
                        BLog.w(TAG, "Mixed tracking array property ignored: $key")
                        return
                    }
                    valueType = Number::class.java
                    array.add(item)
                    Number::class.java
                }
                else -> {
                    BLog.w(TAG, "Unsupported tracking array property ignored: $key")
                    return
                }
            }
            valueType = itemType
        }

        json.add(key, array)
    }

    /**
     * 初始化埋点助手
     * @param context Android上下文
     */
    private fun initialize(context: Context) {
        contextRef = WeakReference(context)
        appDatabase = AppDatabase.getInstance(context)
        // 初始化网络监听
        networkListener = NetworkStateListener(false)
        
        networkListener?.startListening()
        // 启动队列处理器
        startQueueProcessor()
        
        // 启动网络监听和自动上传
        startAutoUpload()

        BLog.d(TAG, "TrackingHelper initialized")
    }

    /**
     * 记录埋点事件（推荐使用）
     * 事件会先加入 Channel 队列，然后由后台处理器进行后续处理。
     * @param eventType 事件类型
     * @param pageName 页面名称
     * @param properties 事件属性（可选）
     * @param commonOverrides 公共字段覆盖（可选，未指定会话ID时使用当前会话ID）
     */
    fun track(
        eventType: EventType,
        pageName: String,
        properties: JsonObject = JsonObject(),
        commonOverrides: TrackingCall.TrackingCommonOverrides = TrackingCall.TrackingCommonOverrides(),
    ) {
        BLog.i(TAG, "Tracking event queued >>> eventName: ${eventType.value}, pageName: $pageName")
        // 将事件加入队列，由后台线程处理
        scope.launch {
            // The factory call and session defaulting run inside this coroutine, so a session
            // refresh that happens before it runs stamps the event with the new id. If either the
            // factory or send throws, the event is logged and dropped.
            try {
                val trackData = trackingDataFactory.createTrackData(
                    eventName = eventType.value,
                    pageName = pageName,
                    properties = properties,
                    commonOverrides = withDefaultSessionId(commonOverrides),
                )
                trackingQueue.send(trackData)
            } catch (e: Exception) {
                BLog.e(TAG, "Failed to queue tracking event: ${eventType.value}", e)
            }
        }
    }

    /**
     * Converts the pairs with createProperties, so unsupported values are dropped before the event
     * is queued.
     */
    fun track(
        eventType: EventType,
        pageName: String,
        properties: Array<Pair<String, Any?>>,
        commonOverrides: TrackingCall.TrackingCommonOverrides = TrackingCall.TrackingCommonOverrides(),
    ) {
        track(eventType, pageName, createProperties(properties), commonOverrides)
    }

    /**
     * Uses the default common overrides, so the event always gets the current session id.
     */
    fun track(eventType: EventType, pageName: String, vararg properties: Pair<String, Any?>) {
        track(eventType, pageName, arrayOf(*properties))
    }

    /**
     * 手动触发上传所有待发送的埋点数据
     * @return 上传是否成功
     */
    suspend fun manualUpload(): Boolean {
        // Uploads at most one batch of MAX_BATCH_SIZE rows and can suspend for minutes while
        // retrying.
        return uploadPendingTrackData()
    }

    fun onAppBackgrounded() {
        backgroundAtMs = System.currentTimeMillis()
    }

    fun onAppForegrounded() {
        val now = System.currentTimeMillis()
        val backgroundAt = backgroundAtMs
        backgroundAtMs = null

        // For example, backgrounding at 0 and foregrounding at 1,800,000 refreshes the session,
        // while foregrounding at 1,799,999 keeps it. Foregrounding with no recorded background
        // time changes nothing.
        if (backgroundAt != null && now - backgroundAt >= SESSION_TIMEOUT_MS) {
            refreshSessionId()
        }
    }

    fun endSession() {
        backgroundAtMs = null
        refreshSessionId()
    }

    /**
     * 处理埋点事件（串行化处理：写入本地数据库 -> 检查网络 -> 上传）
     */
    private suspend fun processTrackingEvent(trackData: TrackingCall.TrackData) {
        // If the context is gone, the event is neither saved nor uploaded.
        val context = contextRef?.get()
        if (appDatabase == null || context == null) {
            BLog.e(TAG, "TrackingHelper not initialized or context is null")
            return
        }
        
        // 使用 Mutex 确保串行化写入
        databaseOperationMutex.withLock {
// 1. 写入本地数据库
            saveTrackDataToDatabase(trackData)
            
            // 2. 检查网络连接
            if (NetworkUtils.isNetworkAvailable(context)) {
                // 3. 尝试重试上传
                uploadPendingTrackDataInternal()
            }
        }
    }

    /**
     * 将埋点数据写入数据库
     * @param trackData 埋点数据对象
     */
    private suspend fun saveTrackDataToDatabase(trackData: TrackingCall.TrackData) {
        // A failed insert is only logged, so that event is lost and never retried.
        try {
            val json = gson.toJson(trackData)
            val entity = TrackingEventDataEntity(
                eventId = trackData.eventId,
                trackDataJson = Objects.requireNonNull(json)
            )
            appDatabase!!.trackingEventDataDao().insert(entity)
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to save track data to database", e)
        }
    }

    /**
     * 启动自动上传（监听 NetworkUtils 提供的网络状态）
     */
    private fun startAutoUpload() {
        // Cancels any previous collector so that repeated calls never leave two running.
        uploadJob?.cancel()
        uploadJob = scope.launch {
            // With collectLatest, each new state cancels the running upload or polling loop. A
            // disconnect therefore stops polling, and a reconnect restarts it with an immediate
            // upload.
            NetworkUtils.networkState.collectLatest { isConnected ->
                if (isConnected) {
                    BLog.d(TAG, "Network connected, starting auto upload")
                    // 网络恢复时，立即尝试上传积压数据
                    uploadPendingTrackData()
                    // 启动定时上传任务
                    startPeriodicUpload()
                } else {
                    BLog.d(TAG, "Network disconnected, stopping auto upload")
                }
            }
        }
    }

    /**
     * 启动定时上传任务
     * - 每1分钟检查一次网络状态
     * - 若有网络则上传数据，无网络时停止
     */
    private suspend fun startPeriodicUpload() {
        // Ends only when the context is gone, the network is unavailable, or collectLatest cancels
        // it.
        while (true) {
            delay(RETRY_DELAY_MS)
            
            // 检查网络状态(同时防止contextRef为null)
            val context = contextRef?.get()
            if (context != null &&
                NetworkUtils.isNetworkAvailable(context)) {
                // 检查是否有待发送的埋点数据
                val pendingTrackDataDao = appDatabase?.trackingEventDataDao()
                // Checking the count first skips taking the lock when nothing is stored.
                val pendingCount = pendingTrackDataDao?.getPendingCount() ?: 0
                BLog.d(TAG, "Periodic upload: $pendingCount pending records")
                
                if (pendingCount > 0) {
                    uploadPendingTrackData()
                }
            } else {
                BLog.d(TAG, "Context is null or network lost, stopping periodic upload")
                break
            }
        }
    }

    /**
     * 启动队列处理器
     * - 从 Channel 队列中获取事件并处理
     */
    private fun startQueueProcessor() {
        queueProcessorJob?.cancel()
        queueProcessorJob = scope.launch {
            // Events are handled one at a time in arrival order. Exceptions are caught per event
            // so that the loop keeps draining the channel.
            for (trackData in trackingQueue) {
                try {
                    processTrackingEvent(trackData)
                } catch (e: Exception) {
                    BLog.e(TAG, "Failed to process tracking event: ${trackData.eventName}", e)
                }
            }
        }
        BLog.d(TAG, "Queue processor started")
    }

    /**
     * 上传待处理的埋点数据（带状态检查）
     */
    suspend fun uploadPendingTrackData(): Boolean {
        // Returns false without touching stored rows when there is no context or network.
        val context = contextRef?.get()
        if (appDatabase == null || context == null) {
            BLog.e(TAG, "TrackingHelper not initialized or context is null")
            return false
        }
        
        // 检查网络连接
        if (!NetworkUtils.isNetworkAvailable(context)) {
            BLog.d(TAG, "No network available, skip upload")
            return false
        }
        
        // 使用 Mutex 确保串行化上传
        databaseOperationMutex.withLock {
            return uploadPendingTrackDataInternal()
        }
    }

    /**
     * 上传待处理的埋点数据（内部方法，在已持锁的情况下调用）
     * 批量上传，失败时重试机制：
     * - 最多尝试 MAX_UPLOAD_ATTEMPTS 次
     * - 重试间隔按次数递增（第 n 次失败后等待 n 分钟）
     * 
     * @return 是否上传成功（无待上传数据时也返回 true）
     */
    private suspend fun uploadPendingTrackDataInternal(): Boolean {
        try {
            val pendingTrackDataDao = appDatabase!!.trackingEventDataDao()
            // Only one batch is sent per call; rows beyond MAX_BATCH_SIZE wait for the next
            // trigger.
            val pendingDataList = pendingTrackDataDao.getPendingTrackData(MAX_BATCH_SIZE)
            if (pendingDataList.isEmpty()) {
                BLog.d(TAG, "No retryable track data to upload")
                return true
            }

            // 解析数据
            val trackDataList = pendingDataList.mapNotNull { entity:TrackingEventDataEntity ->
                try {
                    gson.fromJson(entity.trackDataJson, TrackingCall.TrackData::class.java)
                } catch (e: Exception) {
                    BLog.e(TAG, "Failed to parse tracking data: ${entity.eventId}", e)
                    null
                }
            }
            if (trackDataList.isEmpty()) {
                BLog.e(TAG, "No valid tracking records to upload")
                // When no row in the batch parses, the call returns false and those rows remain
                // for the next pass to fetch again.
                return false
            }

            // 批量上传（带重试）
            var attempt = 0
            var uploadSuccess = false

            // A failed attempt 0 sets attempt to 1 and waits 60 s, and a failed attempt 1 waits
            // 120 s. A failed third attempt returns false with no wait. Callers hold the mutex
            // throughout, so queued events wait for the whole retry.
            while (attempt < MAX_UPLOAD_ATTEMPTS && !uploadSuccess) {
                val context = contextRef?.get()
                if (context == null || !NetworkUtils.isNetworkAvailable(context)) {
                    BLog.d(TAG, "Context is null or network lost during upload attempt")
                    break
                }
                
                try {
                    val uploadResponse = TrackingCall.api.uploadEvent(trackDataList = trackDataList)
                    
                    if (uploadResponse.isSuccessful) {
                        // 批量删除数据库中的数据
                        val eventIds = pendingDataList.map { it.eventId }
                        uploadSuccess = true
                        pendingTrackDataDao.deleteByEventIds(eventIds)
                    } else if (attempt + 1 == MAX_UPLOAD_ATTEMPTS) {
                        BLog.e(TAG, "Tracking upload failed after ${attempt + 1} attempts, response: ${uploadResponse.errorBody()}")
                    }
                } catch (e: Exception) {
                    BLog.e(TAG, "Upload exception on attempt ${attempt + 1}", e)
                }

                attempt++
                if (!uploadSuccess && attempt < MAX_UPLOAD_ATTEMPTS) {
                    delay(RETRY_DELAY_MS * attempt)
                }
            }
            return uploadSuccess
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to upload pending track data", e)
            return false
        }
    }

    /**
     * A null or empty sessionId is replaced with the current one; any other value is kept as
     * given.
     */
    private fun withDefaultSessionId(
        commonOverrides: TrackingCall.TrackingCommonOverrides,
    ): TrackingCall.TrackingCommonOverrides {
        return if (commonOverrides.sessionId.isNullOrEmpty()) {
            commonOverrides.copy(sessionId = currentSessionId)
        } else {
            commonOverrides
        }
    }

    private fun refreshSessionId() {
        currentSessionId = createSessionId()
        BLog.d(TAG, "Tracking session refreshed: $currentSessionId")
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // The channel and scope stay open, and rows already saved remain in the database for a
        // later instance to upload.
        uploadJob?.cancel()
        queueProcessorJob?.cancel()
        networkListener?.stopListening()
    }

}
