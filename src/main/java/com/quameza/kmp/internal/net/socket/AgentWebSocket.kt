/*
 * Keeps a self-reconnecting WebSocket to an agent host and republishes what arrives through flows.
 * Text frames are decoded as JSON RobotPushEvent and binary frames as protobuf AppEventEnvelope.
 * connect launches a loop in scope that opens a session, reads frames until the channel ends, then
 * waits and retries unless close or disconnect has set manuallyStopped. The subscribe methods
 * collect the flows on the main dispatcher and return the collecting job wrapped in a
 * subscription. A companion pool keyed by "host:port" hands out shared instances, and close
 * removes an instance from it.
 */
package com.quameza.kmp.internal.net.socket

import booster.agent.manager.AppEventEnvelope
import com.quameza.kmp.dependency.PlatformService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.takeFrom
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import java.util.concurrent.CancellationException
import booster.agent.manager.AppEventEnvelopeInternal
import io.ktor.client.plugins.websocket.WebSockets
import kotlinx.io.Buffer

/**
 * Built fresh for each instance by default; close() closes whichever client the instance was
 * given.
 */
private fun defaultAgentWebSocketHttpClient(): HttpClient = HttpClient {
    install(WebSockets) {
        // Keep-alive ping every 20 seconds.
        pingIntervalMillis = 20_000L
    }
}

/**
 * Decodes an app event envelope from raw bytes.
 */
private fun ByteArray.toAppEventEnvelope(): AppEventEnvelope =
    AppEventEnvelopeInternal.MARSHALLER.decode(Buffer().apply { write(this@toAppEventEnvelope) }, null)

/**
 * dispatcher runs the connect loop; reconnectDelayMillis is the pause between one attempt ending
 * and the next starting.
 */
internal class AgentWebSocket(
    private val client: HttpClient = defaultAgentWebSocketHttpClient(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val reconnectDelayMillis: Long = DEFAULT_RECONNECT_DELAY_MILLIS,
) {

    /** 连接成功时回调 */
    var onConnected: (() -> Unit)? = null

    // Starts Idle. Because it is a StateFlow, setting an equal value twice emits once, so the
    // Close frame's Disconnected() followed by the loop's own Disconnected() reaches subscribers
    // only once.
    @Suppress("PropertyName")
    private val _status = MutableStateFlow<AgentWebSocketStatus>(AgentWebSocketStatus.Idle)
    val status: StateFlow<AgentWebSocketStatus> = _status.asStateFlow()

    // With no active collector, emitted events are dropped. With collectors, up to 32 unread
    // events are buffered before emit suspends the read loop.
    @Suppress("PropertyName")
    private val _messages = MutableSharedFlow<RobotPushEvent>(extraBufferCapacity = 32)
    val messages: SharedFlow<RobotPushEvent> = _messages.asSharedFlow()

    @Suppress("PropertyName")
    private val _appEvents = MutableSharedFlow<AppEventEnvelope>(extraBufferCapacity = 32)
    val appEvents: SharedFlow<AppEventEnvelope> = _appEvents.asSharedFlow()

    // Uses a SupervisorJob so one failed child does not cancel the scope; only close() cancels it.
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /** 在主线程分发回调；在 [close] 中取消 */
    private val callbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var connectJob: Job? = null
    private var currentHost: String? = null
    private var currentSession: DefaultClientWebSocketSession? = null
    // Set by close and disconnect and cleared by connect. The loop checks it before retrying and
    // before reporting Disconnected.
    private var manuallyStopped = false

    // The header is added only on port 16888: connect("host") sends it, while connect("host",
    // 9000) does not.
    private fun HttpRequestBuilder.addAppApiLevelHeaderIfAgentManagerWebSocket(port: Int) {
        if (port == DEFAULT_WS_PORT) {
            header(APP_API_LEVEL_HEADER, getPlatformService().getAgentManagerApiLevel().toString())
        }
    }

    // A blank host is ignored. The same host with a still-active job returns early, whatever the
    // port. Any other call cancels the previous loop and starts a new one.
    fun connect(host: String, port: Int = DEFAULT_WS_PORT) {
        if (host.isBlank()) return
        if (currentHost == host && connectJob?.isActive == true) return
        currentHost = host
        manuallyStopped = false
        connectJob?.cancel()
        connectJob = scope.launch {
            // 未手动停止时断线自动重连
            while (isActive && !manuallyStopped) {
                _status.value = AgentWebSocketStatus.Connecting
                try {
                    // Suspends until the handshake completes; a handshake error lands in the
                    // Throwable branch below and leads to a retry.
                    val session = client.webSocketSession {
                        url.takeFrom("ws://$host:$port/")
                        addAppApiLevelHeaderIfAgentManagerWebSocket(port)
                    }
                    currentSession = session
                    _status.value = AgentWebSocketStatus.Connected
                    // Runs on the loop's dispatcher rather than the main thread, and runs again
                    // after every successful reconnect.
                    onConnected?.invoke()
                    try {
                        consumeMessages(session)
                    } finally {
                        // closeCurrentSession may already have cleared or replaced the field, so
                        // it is only nulled if it still refers to this session.
                        if (currentSession == session) {
                            currentSession = null
                        }
                        session.cancel()
                        if (!manuallyStopped) {
                            _status.value = AgentWebSocketStatus.Disconnected()
                        }
                    }
                } catch (e: CancellationException) {
                } catch (e: Throwable) {
                    // Also reached when a text frame fails JSON decoding, which tears the session
                    // down; the message is, for example, "websocket connect failed" when the
                    // exception has none.
                    _status.value = AgentWebSocketStatus.Failure(e.message ?: "websocket connect failed")
                }
                getPlatformService().logd(TAG, "Websocket disconnected and manuallyStopped: $manuallyStopped")
                if (!manuallyStopped) {
                    delay(reconnectDelayMillis)
                }
            }
        }
    }

    // Final teardown: cancels the session without sending a close frame, closes the HTTP client,
    // cancels both scopes (ending every subscription) and drops the instance from the pool.
    fun close() {
        manuallyStopped = true
        currentHost = null
        currentSession?.cancel()
        currentSession = null
        connectJob?.cancel()
        connectJob = null
        _status.value = AgentWebSocketStatus.Idle
        client.close()
        scope.cancel()
        callbackScope.cancel()
        removeFromPool(this)
    }

    // Sends a normal close frame, then waits for the loop to finish. The client, scopes and pool
    // entry are kept, so a later connect can reuse the instance.
    suspend fun disconnect() {
        manuallyStopped = true
        currentHost = null
        closeCurrentSession()
        connectJob?.cancelAndJoin()
        connectJob = null
        _status.value = AgentWebSocketStatus.Idle
    }

    // The StateFlow delivers the current status at once, then every change, on the main dispatcher
    // until the subscription's job is cancelled.
    fun subscribeWebSocketStatus(onStatusChanged: (status: AgentWebSocketStatus) -> Unit): AgentWebSocketSubscription {
        val job = callbackScope.launch {
            status.collect { onStatusChanged(it) }
        }
        return AgentWebSocketSubscription(job)
    }

    /** 事件载荷为 protobuf [AppEventEnvelope]。 */
    fun subscribeAppEvent(onEvent: (event: AppEventEnvelope) -> Unit): AgentWebSocketSubscription {
        val job = callbackScope.launch {
            appEvents.collect { onEvent(it) }
        }
        return AgentWebSocketSubscription(job)
    }

    /** 事件载荷为 JSON [RobotPushEvent]。 */
    fun subscribeRobotPushEvent(onEvent: (event: RobotPushEvent) -> Unit): AgentWebSocketSubscription {
        val job = callbackScope.launch {
            messages.collect { onEvent(it) }
        }
        return AgentWebSocketSubscription(job)
    }

    // Waits at most 500 ms for the close handshake; errors from close are ignored, and the session
    // is cancelled either way.
    private suspend fun closeCurrentSession() {
        val session = currentSession ?: return
        currentSession = null
        runCatching {
            withTimeoutOrNull(CLOSE_TIMEOUT_MILLIS) {
                session.close(
                    CloseReason(
                        code = CloseReason.Codes.NORMAL,
                        message = "client closed",
                    ),
                )
            }
        }
        session.cancel()
    }

    // Returns when the incoming channel closes. A malformed text frame throws out of here, whereas
    // a malformed binary frame is logged and skipped.
    private suspend fun consumeMessages(session: DefaultClientWebSocketSession) {
        for (frame in session.incoming) {
            when (frame) {
                is Frame.Text -> {
                    val text = frame.data.decodeToString()
                    val event = agentWebSocketJson.decodeFromString<RobotPushEvent>(text)
                    getPlatformService().logd(TAG, event.toString())
                    _messages.emit(event)
                }

                is Frame.Binary -> {
                    val appEvent = try {
                        frame.data.toAppEventEnvelope()
                    } catch (e: Exception) {
                        getPlatformService().logd(TAG, "decode protobuf push event failed: ${e.message}")
                        null
                    }
                    if (appEvent != null) {
                        _appEvents.emit(appEvent)
                    }
                }

                is Frame.Close -> {
                    getPlatformService().logd(TAG, "onReceive Close Frame")
                    // Only updates the status; the loop keeps reading until the channel itself
                    // closes.
                    _status.value = AgentWebSocketStatus.Disconnected()
                }

                else -> {}
            }
        }
    }

    // Resolved from Koin on each call; throws IllegalStateException if Koin has not been started.
    private fun getPlatformService(): PlatformService {
        return GlobalContext.getOrNull()?.get<PlatformService>()
            ?: error("KoinApplication has not been started")
    }

    companion object {
        private const val CLOSE_TIMEOUT_MILLIS = 500L
        private const val DEFAULT_RECONNECT_DELAY_MILLIS = 1_000L
        private const val APP_API_LEVEL_HEADER = "X-App-Api-Level"
        private const val DEFAULT_WS_PORT = 16888
        private const val TAG = "Kmp_AgentWebSocket"

        /**
         * Unknown JSON keys are skipped, and absent nullable fields decode as null.
         */
        private val agentWebSocketJson = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        /**
         * Maps "host:port" keys to shared instances; entries are added by getOrCreate and removed
         * by removeFromPool.
         */
        private val agentWebSocketPool = mutableMapOf<String, AgentWebSocket>()

        /**
         * getOrCreate("robot") uses the key "robot:16888". A new instance starts connecting before
         * it is stored. An existing instance is returned unchanged, and the onConnected passed in
         * is ignored.
         */
        fun getOrCreate(host: String, port: Int = DEFAULT_WS_PORT, onConnected: (() -> Unit)? = null): AgentWebSocket {
            val key = "$host:$port"
            val client = agentWebSocketPool[key]
            return if (client == null) {
                val c = AgentWebSocket()
                c.onConnected = onConnected
                c.connect(host, port)

                agentWebSocketPool[key] = c
                c
            } else {
                client
            }
        }

        /**
         * Matches by equality (identity here, since equals is not overridden) and removes only the
         * first matching entry.
         */
        fun removeFromPool(client: AgentWebSocket) {
            agentWebSocketPool.entries.firstOrNull { it.value == client }?.let {
                agentWebSocketPool.remove(it.key)
            }
        }
    }
}
