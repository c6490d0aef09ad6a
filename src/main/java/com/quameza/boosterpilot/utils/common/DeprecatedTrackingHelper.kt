/*
 * Records app events locally and uploads them over HTTP in batches. Callers of tracking and
 * trackingAppTech put events into a bounded channel. One consumer coroutine takes each event,
 * saves it to the database and, if the network is up, uploads pending rows, all under a shared
 * mutex. A separate job watches the network-state flow: on each connect it uploads, then polls
 * once a minute while the connection lasts. initialize must run first; until it sets the context
 * and database, processing and uploads log an error and return without saving or sending.
 */
package com.quameza.boosterpilot.utils.common

import android.content.Context

import com.quameza.boosterpilot.data.local.database.AppDatabase
import com.quameza.boosterpilot.data.local.entity.DeprecatedTrackDataEntity
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.DeprecatedTrackingCall
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.lang.ref.WeakReference
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DeprecatedTrackingHelper {

    private const val TAG = "DeprecatedTrackingHelper"
    private const val DEBUG_TRACKING_HELPER = false
    /**
     * Each batch gets up to three tries. The waits between them grow linearly: 60 s after the
     * first failure and 120 s after the second, with no wait after the third.
     */
    private const val MAX_UPLOAD_ATTEMPTS = 3
    /**
     * One upload call sends at most 100 rows. Rows beyond that stay pending until the next
     * trigger, such as the next event, the periodic poll or a manual upload.
     */
    private const val MAX_BATCH_SIZE = 100
    /**
     * When the channel holds 1000 events, send suspends the coroutine that tracking launched
     * instead of dropping the event.
     */
    private const val QUEUE_CAPACITY = 1000

    private var appDatabase: AppDatabase? = null
    /**
     * Held weakly; once the context is collected, event processing and every upload path stop at
     * their null checks.
     */
    private var contextRef: WeakReference<Context>? = null
    private var networkListener: NetworkStateListener? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private val trackingQueue = Channel<DeprecatedTrackingCall.DeprecatedTrackData>(QUEUE_CAPACITY)
    private var queueProcessorJob: Job? = null

    // 数据库操作互斥锁，确保同时只有一个上传操作
    private val databaseOperationMutex = Mutex()

    private var uploadJob: Job? = null
    /**
     * Serves both as the periodic poll interval and as the base unit of the retry backoff.
     */
    private const val RETRY_DELAY_MS = 60 * 1000L

    /**
     * Saving and the immediate upload run under one lock, so a concurrent manual or periodic
     * upload cannot read the table between them.
     */
    private suspend fun processTrackingEvent(trackData: DeprecatedTrackingCall.DeprecatedTrackData) {
        val context = contextRef?.get()
        if (appDatabase == null || context == null) {
            BLog.e(TAG, "DeprecatedTrackingHelper not initialized or context is null")
            return
        }

        // 获取数据库操作锁，确保顺序处理
        databaseOperationMutex.withLock {
            // saveTrack
            saveTrackDataToDatabase(trackData)

            // Calls the internal variant because the mutex is already held; kotlinx Mutex is not
            // reentrant, so calling uploadPendingTrackData here would suspend forever.
            if (NetworkUtils.isNetworkAvailable(context)) {
                uploadPendingTrackDataInternal()
            }
        }
    }

    /**
     * The whole track data is stored as Gson JSON, keyed by eventUUID, which is later used to
     * delete uploaded rows. Failures are logged and swallowed, so the caller still goes on to the
     * upload step.
     */
    private suspend fun saveTrackDataToDatabase(trackData: DeprecatedTrackingCall.DeprecatedTrackData) {
        try {
            val trackDataJson = Gson().toJson(trackData)
            // 缓存本地
            appDatabase!!.deprecatedTrackDataDao().insert(
                DeprecatedTrackDataEntity(
                    eventUUID = trackData.eventUUID,
                    trackDataJson = Objects.requireNonNull(trackDataJson)
                )
            )
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to save track data to database", e)
        }
    }

    /**
     * collectLatest cancels the running block whenever a new network state arrives. Each connect
     * therefore restarts the poll loop, and a disconnect cancels it.
     */
    private fun startAutoUpload() {
        uploadJob?.cancel()
        uploadJob = scope.launch {
            NetworkUtils.networkState.collectLatest { isConnected ->
                if (isConnected) {
                    BLog.d(TAG, "Network connected, starting auto upload")
                    uploadPendingTrackData()
                    // This call does not return while the network stays up, so the collector block
                    // stays suspended here.
                    startPeriodicUpload()
                } else {
                    BLog.d(TAG, "Network disconnected, stopping auto upload")
                }
            }
        }
    }

    /**
     * Wakes every 60 s and checks the pending count first, so an empty table costs no upload call.
     * It exits when the context is gone or the network is unavailable.
     */
    private suspend fun startPeriodicUpload() {
        while (true) {
            delay(RETRY_DELAY_MS)
            val context = contextRef?.get()
            if (context == null || !NetworkUtils.isNetworkAvailable(context)) {
                BLog.d(TAG, "Context is null or network lost, stopping periodic upload")
                break
            }
            val count = appDatabase?.deprecatedTrackDataDao()?.getPendingCount() ?: 0
            BLog.d(TAG, "Periodic upload: $count pending records")
            if (count > 0) {
                uploadPendingTrackData()
            }
        }
    }


    /**
     * A single consumer handles events one at a time in channel order. Errors are caught per
     * event, so one failure does not end the loop.
     */
    private fun startQueueProcessor() {
        queueProcessorJob?.cancel()
        queueProcessorJob = scope.launch {
            for (trackData in trackingQueue) {
                try {
                    processTrackingEvent(trackData)
                } catch (e: Exception) {
                    BLog.e(TAG, "Failed to process tracking event: ${trackData.eventType}", e)
                }
            }
        }
        BLog.d(TAG, "Queue processor started")
    }


    /**
     * The caller must hold databaseOperationMutex. Returns true when nothing is pending or the
     * batch was accepted. Returns false if the network or context is lost, if all three attempts
     * fail, or if reading the table throws.
     */
    private suspend fun uploadPendingTrackDataInternal(): Boolean {
        return try {
            val pendingDataList =
                appDatabase!!.deprecatedTrackDataDao().getPendingTrackData(MAX_BATCH_SIZE)
            if (pendingDataList.isEmpty()) {
                BLog.d(
                    TAG,
                    "No retryable track data to upload",
                )
                return true
            }

            // Stored JSON strings are sent as they are, without being parsed again.
            val jsonSplit = pendingDataList.map { it.trackDataJson }

            val event = DeprecatedTrackingCall.DeprecatedTrackingEvent(jsonSplit)

            var success = false
            for (attempt in 1..MAX_UPLOAD_ATTEMPTS) {
                if (!success) {
                    try {
                        // 上传前再次检查网络状态
                        val currentContext = contextRef?.get()
                        if (currentContext == null || !NetworkUtils.isNetworkAvailable(currentContext)) {
                            BLog.d(
                                TAG,
                                "Context is null or network lost during upload attempt",
                            )
                            return false
                        }
                        val response = DeprecatedTrackingCall.api.uploadEvent(event)
                        if (response.raw().isSuccessful) {
                            val body = response.body()
                            // 200 或 400 时都删除本地缓存的这批数据
                            if (body?.code == 200 || body?.code == 400) {
                                try {
                                    appDatabase!!.deprecatedTrackDataDao().deleteByUUIDs(pendingDataList.map { it.eventUUID })
                                } catch (e: Exception) {
                                    BLog.e(
                                        TAG,
                                        "Upload exception on attempt $attempt",
                                        e,
                                    )
                                }
                                // Set even if the delete throws. The rows then remain and are sent
                                // again on a later upload.
                                success = true
                            }
                        } else if (attempt == MAX_UPLOAD_ATTEMPTS) {
                            BLog.e(
                                TAG,
                                "Tracking upload failed after ${attempt} attempts, response: ${response.errorBody()}",
                            )
                        }
                    } catch (e: Exception) {
                        BLog.e(
                            TAG,
                            "Upload exception on attempt $attempt",
                            e,
                        )
                    }
                    // Example: a failure on attempt 2 waits 60000 × 2 = 120000 ms before attempt
                    // 3.
                    if (!success && attempt < MAX_UPLOAD_ATTEMPTS) delay(RETRY_DELAY_MS * attempt)
                }
            }
            success
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to upload pending track data", e)
            false
        }
    }

    /**
     * Stops the network watcher, together with its poll loop, and the listener. The queue
     * processor keeps running.
     */
    fun cleanup() {
        uploadJob?.cancel()
        networkListener?.stopListening()
    }

    /**
     * Calling this again cancels and restarts the queue processor and the network watcher.
     */
    fun initialize(context: Context) {
        contextRef = WeakReference(context)
        appDatabase = AppDatabase.getInstance(context)
        networkListener = NetworkStateListener(false)
        networkListener?.startListening()
        startQueueProcessor()
        startAutoUpload()
        BLog.d(TAG, "DeprecatedTrackingHelper initialized")
    }

    /**
     * Returns false when not initialized or offline; otherwise returns the result of one batch
     * upload.
     */
    suspend fun manualUpload(): Boolean {
        return uploadPendingTrackData()
    }

    /**
     * Strings, numbers, booleans and chars become JSON primitives; any other value goes through
     * Gson.toJsonTree. A repeated key keeps its last value. Each call launches its own coroutine,
     * so events from separate calls may reach the channel in a different order than the calls were
     * made.
     */
    fun tracking(eventType: EventType, targetName: String = "", vararg details: Pair<String, Any?>) {
        BLog.i(TAG, "Tracking event queued >>> type: $eventType, subType: $targetName")
        scope.launch {
            try {
                val json = JsonObject().apply {
                    details.forEach { (key, value) ->
                        when (value) {
                            is String -> addProperty(key, value)
                            is Number -> addProperty(key, value)
                            is Boolean -> addProperty(key, value)
                            is Char -> addProperty(key, value)
                            else -> add(key, Gson().toJsonTree(value))
                        }
                    }
                }
                trackingQueue.send(
                    DeprecatedTrackingCall.createTrackData(
                        eventType = eventType.value,
                        targetName = targetName,
                        detail = json,
                    ),
                )
            } catch (e: Exception) {
                BLog.e(TAG, "Failed to queue tracking event: $eventType", e)
            }
        }
    }

    /**
     * Queues the given detail under the APP_TECH type with an empty target name.
     */
    fun trackingAppTech(detail: JsonObject) {
        BLog.i(TAG, "Tracking event queued >>> type: APP_TECH")
        scope.launch {
            try {
                trackingQueue.send(
                    DeprecatedTrackingCall.createTrackData(
                        eventType = EventType.APP_TECH.value,
                        targetName = "",
                        detail = detail,
                    ),
                )
            } catch (e: Exception) {
                BLog.e(TAG, "Failed to queue tracking event: APP_TECH", e)
            }
        }
    }

    /**
     * Checks initialization and the network before taking the lock, then waits for any save or
     * upload already in progress.
     */
    suspend fun uploadPendingTrackData(): Boolean {
        val context = contextRef?.get()
        if (appDatabase == null || context == null) {
            BLog.e(TAG, "DeprecatedTrackingHelper not initialized or context is null")
            return false
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            BLog.d(TAG, "No network available, skip upload")
            return false
        }

        // 获取数据库操作锁
        return databaseOperationMutex.withLock {
            uploadPendingTrackDataInternal()
        }
    }

    /**
     * value is the integer sent as eventType; the enum ordinal is not used.
     */
    enum class EventType(val value: Int) {
        GLOBAL(0),
        APP_START(1),
        APP_PAGE(2),
        CLICK(3),
        ROBOT_CONNECT(4),
        APP_TECH(5),
        ACTION_RESULT(6),
        ERROR(7),
    }
}
