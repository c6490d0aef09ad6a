/*
 * Manages WiFi connections and reports network status for the app through one shared object. A
 * connect request registers a broadcast receiver once, then takes one of two paths by API level:
 * below Android 10 it adds and enables a WifiConfiguration through WifiManager; from Android 10 it
 * files a NetworkRequest carrying a WifiNetworkSpecifier and binds the process to the granted
 * network. Both paths keep the caller's ConnectionStateCallback in ssidCallbacks, keyed by SSID,
 * and post a 30-second check on a main-thread Handler. The Android 10+ path also guards
 * networkCallbacks and pendingNetworkSpecifiers with one lock, which its timeout, its network
 * callbacks and releaseNetworkConnection all take; the remaining functions query the active
 * network's transports and capabilities.
 */
package com.quameza.boosterpilot.utils.common

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 网络工具类
 *
 * 职责：
 * 1. WiFi连接管理（支持Android 10+和旧版本）
 * 2. 网络类型检测（WiFi、4G、以太网）
 * 3. 网络状态监听和变化通知
 * 4. 网络切换和绑定
 *
 * 连接方式：
 * - Android 10+: 使用 WifiNetworkSpecifier
 * - Android 9-: 使用传统 WifiManager API
 */
object NetworkUtils {

    /** 日志标签 */
    private const val TAG = "NetworkUtils"

    /** 连接超时时间（毫秒） */
    private const val CONNECTION_TIMEOUT_MS = 30000L

    /**
     * 连接状态回调接口
     */
    interface ConnectionStateCallback {
        /**
         * Called synchronously inside the connect call, right after the callback is stored in
         * ssidCallbacks and before any system request is made.
         */
        fun onConnectionAttempting()
        /**
         * Delivered through notifyCallbacksForSsid, which always follows it with
         * onConnectionStateChanged(true, ssid), so an observer of both methods sees two events for
         * one success.
         */
        fun onConnectionSuccess(ssid: String)
        /**
         * The reason is a human-readable string (an exception message or a fixed text), not a
         * code, so callers should not branch on its content.
         */
        fun onConnectionFailed(reason: String)
        /**
         * On failure or loss the ssid argument is always null; it carries the SSID only when
         * connected is true.
         */
        fun onConnectionStateChanged(connected: Boolean, ssid: String?)
    }

    /**
     * Read and set only in registerWifiStateReceiver, so the receiver is registered at most once
     * per process however many connect calls are made.
     */
    private var isReceiverRegistered = false
    /**
     * Starts as false and changes only through updateNetworkState; StateFlow skips equal values,
     * so repeated broadcasts with an unchanged WiFi state emit nothing new.
     */
    private val _networkState = MutableStateFlow<Boolean>(false)
    val networkState: StateFlow<Boolean> = _networkState

    /** SSID 到回调列表的映射（用于多回调场景） */
    private val ssidCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<ConnectionStateCallback>>()

    /** 主线程 Handler */
    private val handler = Handler(Looper.getMainLooper())

    /** SSID 到网络回调的映射 */
    private val networkCallbacks = HashMap<String, ConnectivityManager.NetworkCallback>()

    /** 待处理的网络请求 */
    private val pendingNetworkSpecifiers = mutableSetOf<String>()

    /**
     * WiFi状态广播接收器
     *
     * 网络状态变化时调用 [handleNetworkStateChanged]，WiFi开关状态变化时仅记录日志
     */
    private val wifiStateReceiver = object : android.content.BroadcastReceiver() {
        // Delivered on the main thread because the receiver is registered without a Handler, so
        // handleNetworkStateChanged runs on the same thread as the timeout checks.
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            when (intent?.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // WiFi状态变化
                    val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                    // The extra falls back to WIFI_STATE_UNKNOWN when absent, so an intent without
                    // it still logs a value instead of failing.
                    BLog.d(TAG, "WiFi状态变化: $wifiState")
                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    // 网络状态变化 - 触发最终网络状态更新
                    handleNetworkStateChanged()
                }
            }
        }
    }

    /**
     * 连接到WiFi（带回调，自动适配Android版本）
     *
     * 连接流程：
     * 1. 注册WiFi状态广播接收器
     * 2. 根据 Android 版本选择连接方式：
     *    - Android 10+: [connectWithNetworkSpecifier]
     *    - Android 9-: [connectWithLegacyMethod]
     * 3. 未能发起连接时从 ssidCallbacks 移除回调
     *
     * @param ssid WiFi名称
     * @param password WiFi密码
     * @param isHidden 是否为隐藏SSID
     * @param callback 连接状态回调
     * @return 是否开始连接
     */
    fun connectToWifiWithCallback(
        ssid: String,
        password: String = "",
        isHidden: Boolean = false,
        callback: ConnectionStateCallback? = null
    ): Boolean {
        // Rejects both null-free empty strings and blank length-zero input before any receiver is
        // registered or callback is stored, so nothing has to be cleaned up on this path.
        if (TextUtils.isEmpty(ssid)) {
            BLog.e(TAG, "SSID不能为空")
            callback?.onConnectionFailed("SSID不能为空")
            return false
        }

        // The legacy path needs the WifiManager passed in, while the specifier path looks up its
        // own system services from the application context.
        val context = BoosterPilotApplication.instance
        val wifiManager = context.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager

        // 注册网络状态广播接收器
        registerWifiStateReceiver(context)

        // Q is API 29; the branch result is the boolean "request started", which also drives the
        // cleanup in the also block.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用新的API
            connectWithNetworkSpecifier(ssid, password, callback)
        } else {
            // Android 9及以下使用传统方法
            connectWithLegacyMethod(ssid, password, isHidden, wifiManager, callback)
        }.also { started ->
            if (!started) {
                // Drops the caller's callback when no attempt is in flight, so later notifications
                // for the same SSID do not reach it; on the specifier path's early exits it was
                // never added and the removal finds nothing.
                callback?.let { removeCallback(ssid, it) }
            }
        }
    }

    /**
     * 使用传统方法连接WiFi (Android 9及以下)
     *
     * 流程：
     * 1. 保存回调到 map (ssidCallbacks)
     * 2. 检查WiFi是否开启
     * 3. 添加WiFi配置（SSID、密码）
     * 4. 启用网络并重连
     * 5. 设置 30 秒超时定时器
     *
     * @return 是否成功发起连接
     */
    private fun connectWithLegacyMethod(
        ssid: String,
        password: String,
        isHidden: Boolean,
        wifiManager: WifiManager,
        callback: ConnectionStateCallback? = null
    ): Boolean {
        // The return false statements inside this try leave the whole function, so the final true
        // is reached only after enableNetwork and reconnect were issued and the timeout was
        // posted.
        return try {
            // 将回调添加到 ssidCallbacks（用于多回调场景）
            callback?.let {
                // Several callers may wait on the same SSID; each gets its own list entry, and
                // adding the same callback twice makes it receive every notification twice.
                ssidCallbacks.computeIfAbsent(ssid) { CopyOnWriteArrayList() }.add(it)
                it.onConnectionAttempting()
            }

            // 检查WiFi是否开启
            if (!wifiManager.isWifiEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+无法直接开启WiFi，需要用户手动开启
                    BLog.d(TAG, "Android 10+，需要用户手动启用WiFi")
                    callback?.onConnectionFailed("请先启用WiFi")
                    return false
                } else {
                    // Android 9及以下可以直接开启WiFi
                    wifiManager.isWifiEnabled = true
                    BLog.d(TAG, "已启用WiFi")
                }
            }

            // 创建WiFi配置
            val wifiConfig = WifiConfiguration().apply {
                // WifiConfiguration expects SSID and passphrase in double quotes, for example ssid
                // Home becomes "Home" with the quote characters included.
                SSID = String.format("\"%s\"", ssid)
                if (isHidden) {
                    hiddenSSID = true
                }

                // An empty password selects KeyMgmt.NONE, configuring an open network; any other
                // value is stored as a quoted WPA pre-shared key.
                if (TextUtils.isEmpty(password)) {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                } else {
                    preSharedKey = String.format("\"%s\"", password)
                }
            }

            // 添加网络配置
            @Suppress("DEPRECATION")
            val networkId = wifiManager.addNetwork(wifiConfig)

            // addNetwork returns -1 when the framework refuses the configuration; the callback
            // stays in ssidCallbacks here and is removed by the caller's also block.
            if (networkId == -1) {
                BLog.e(TAG, "addNetwork 返回 -1，无法添加WiFi配置: $ssid")
                callback?.onConnectionFailed("无法添加WiFi配置")
                return false
            }

            // 保存配置并连接
            @Suppress("DEPRECATION")
            wifiManager.saveConfiguration()
            // The true argument asks the framework to prefer this network and disable the other
            // saved networks while connecting to it.
            @Suppress("DEPRECATION")
            wifiManager.enableNetwork(networkId, true)
            @Suppress("DEPRECATION")
            wifiManager.reconnect()

            // 设置超时回调
            handler.postDelayed({
                // 验证是否真的连接到了目标网络
                if (isConnectedToWifi(ssid)) {
                    notifyCallbacksForSsid(ssid, true)
                } else {
                    notifyCallbacksForSsid(ssid, false)
                }
            }, CONNECTION_TIMEOUT_MS)

            // True means the configuration was added and a connection requested, not that the
            // device is connected; the outcome arrives through the delayed check.
            true
        } catch (e: Exception) {
            BLog.e(TAG, "使用传统方法连接WiFi失败", e)
            // A thrown message is passed through as the failure reason, falling back to a fixed
            // text when the exception has no message.
            callback?.onConnectionFailed(e.message ?: "连接WiFi失败")
            false
        }
    }

    /**
     * 使用 WifiNetworkSpecifier 连接 WiFi (Android 10+)
     *
     * 网络回调：
     * - onAvailable(): 绑定进程网络，通知成功
     * - onLost(): 解绑网络，通知连接断开并移除回调
     * - onUnavailable(): 通知失败并移除回调
     *
     * 超时处理：
     * - 每次连接设置 30 秒定时器 (CONNECTION_TIMEOUT_MS)
     * - 超时时如果请求仍在等待且未连接到目标网络：
     *   注销网络回调、解绑网络、调用 onConnectionFailed() 并移除回调
     *
     * @return 是否成功发起连接请求
     */
    fun connectWithNetworkSpecifier(
        ssid: String,
        password: String? = null,
        callback: ConnectionStateCallback? = null
    ): Boolean {
        // Guards direct callers, since this function is public and can be called without going
        // through connectToWifiWithCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            BLog.e(TAG, "connectWithNetworkSpecifier: Android 10及以上版本才支持")
            callback?.onConnectionFailed("Android版本不支持此功能")
            return false
        }

        val context = BoosterPilotApplication.applicationContext()
        val wifiManager = context.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
        // Unlike the legacy path, WiFi cannot be switched on here, so a disabled radio ends the
        // attempt before the callback is stored.
        if (!wifiManager.isWifiEnabled) {
            BLog.d(TAG, "WiFi当前处于关闭状态")
            callback?.onConnectionFailed("请先启用WiFi")
            return false
        }

        callback?.let {
           // Registration happens before requestNetwork so that onAvailable, which notifies by
           // SSID, finds this callback even if the system answers at once.
           ssidCallbacks.computeIfAbsent(ssid) { CopyOnWriteArrayList<ConnectionStateCallback>()}.add(it)
            callback.onConnectionAttempting()
        }

        // Only the lengths of SSID and password are logged, never their values; a null password
        // logs as null.
        BLog.d(TAG, "开始链接${ssid.length} ${password?.length}")

        try {
            val specifierBuilder = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)

            // A null or empty password leaves the specifier without a passphrase, so the empty
            // default passed by connectToWifiWithCallback requests an open network. Any other string
            // is set as a WPA2 passphrase, and any value the builder rejects lands in the catch below.
            if (!password.isNullOrEmpty()) {
                specifierBuilder.setWpa2Passphrase(password)
            }

            val specifier = specifierBuilder.build()

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier)
                .build()

            val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                // NetworkCallback methods and the main-thread timeout can run on different
                // threads, which is why every change to networkCallbacks and
                // pendingNetworkSpecifiers here is done under the networkCallbacks lock.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // 选中此网络，绑定到进程
                    try {
                        // Binding routes the whole process's new sockets through this network,
                        // even when it has no internet access, until it is unbound in onLost, the
                        // timeout or releaseNetworkConnection.
                        connectivityManager.bindProcessToNetwork(network)
                        logNetworkDetails(connectivityManager, network, ssid, "onAvailable")
                        BLog.d(TAG, "成功绑定到网络: $ssid, network=$network")
                        // Clearing the pending mark makes the later timeout a no-op, while keeping
                        // the entry in networkCallbacks lets releaseNetworkConnection unregister
                        // the request later.
                        synchronized(networkCallbacks) {
                            pendingNetworkSpecifiers.remove(ssid)
                            // 保持网络回调注册，以便在网络取消时能够正确解绑
                            networkCallbacks[ssid] = this
                        }
                        // 通过SSID通知回调
                        notifyCallbacksForSsid(ssid, true)
                    } catch (e: Exception) {
                        BLog.e(TAG, "Failed to bind to network: ${e.message}")
                        // Only this call's callback hears about the bind failure, whereas success
                        // in the try block is sent to every callback stored for the SSID.
                        callback?.onConnectionFailed("绑定网络失败")
                    }
                }

                // Runs after an earlier onAvailable; the process binding is cleared before any
                // bookkeeping so sockets stop using the lost network.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    try {
                        connectivityManager.bindProcessToNetwork(null)
                    } catch (e: Exception) {
                        BLog.e(TAG, "Error unbinding network: ${e.message}")
                    }
                    BLog.d(TAG, "网络连接丢失: $ssid")
                    callback?.onConnectionStateChanged(false, null)
                    synchronized(networkCallbacks) {
                        pendingNetworkSpecifiers.remove(ssid)
                        networkCallbacks.remove(ssid)
                    }
                    // Only this call's callback is notified and removed; other callbacks stored
                    // for the same SSID stay in ssidCallbacks.
                    removeCallback(ssid, callback)
                }

                // Called when the system cannot satisfy the request, for example when the user
                // declines the connection dialog or no matching network is found.
                override fun onUnavailable() {
                    super.onUnavailable()
                    BLog.d(TAG, "网络不可用: $ssid")
                    callback?.onConnectionFailed("网络不可用")
                    synchronized(networkCallbacks) {
                        pendingNetworkSpecifiers.remove(ssid)
                        networkCallbacks.remove(ssid)
                    }
                    removeCallback(ssid, callback)
                }

                // Logged only; capability changes such as gaining validation do not alter state or
                // notify callers.
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    BLog.d(TAG, "网络能力变化: $ssid, network=$network, capabilities=$networkCapabilities")
                }

                // Formatting goes through formatLinkProperties, so the log line shows interface,
                // addresses, routes and DNS servers.
                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    val properties = formatLinkProperties(linkProperties)
                    BLog.d(TAG, "网络LinkProperties变化: $ssid, network=$network, linkProperties=$properties")
                }
            }

            // The request is recorded before requestNetwork is called, so the timeout and
            // releaseNetworkConnection can find it once it exists. A second call for the same SSID
            // replaces the earlier entry in networkCallbacks and unregisters the earlier request.
            synchronized(networkCallbacks) {
                pendingNetworkSpecifiers.add(ssid)
                networkCallbacks.put(ssid, networkCallback)?.let { previous ->
                    if (previous !== networkCallback) {
                        runCatching { connectivityManager.unregisterNetworkCallback(previous) }
                    }
                }
            }
            // Called without a Handler or timeout argument, so the system decides on which thread
            // the callbacks above run; the 30-second limit is enforced by the posted check below.
            connectivityManager.requestNetwork(request, networkCallback)

            // Each call posts its own check; if a second request for the same SSID replaced this
            // one, the identity test below makes this check do nothing, because the map then holds
            // the newer callback.
            handler.postDelayed({
                synchronized(networkCallbacks) {
                    // 只处理仍在等待中的请求
                    if (pendingNetworkSpecifiers.contains(ssid)) {
                        val pendingCallback = networkCallbacks[ssid]
                        // Example: call A at t=0 and call B for the same SSID at t=10s; A's check
                        // at t=30s sees the SSID still pending but finds B's callback in the map,
                        // so only B's own check at t=40s can time out.
                        if (pendingCallback != null && pendingCallback === networkCallback) {
                            try {
                                // Uses the WifiManager connection info, so a device already
                                // associated to the SSID by other means also counts as connected
                                // and keeps the request alive.
                                if (!isConnectedToWifi(ssid)) {
                                    connectivityManager.unregisterNetworkCallback(pendingCallback)
                                    connectivityManager.bindProcessToNetwork(null)
                                    pendingNetworkSpecifiers.remove(ssid)
                                    networkCallbacks.remove(ssid)
                                    BLog.d(TAG, "网络连接超时: $ssid")
                                    callback?.onConnectionFailed("连接超时")
                                    removeCallback(ssid, callback)
                                } else {
                                    // 已连接到目标网络，仅结束等待状态
                                    pendingNetworkSpecifiers.remove(ssid)
                                    BLog.d(TAG, "Network already connected, ignore timeout check: $ssid")
                                }
                            } catch (e: Exception) {
                                // An exception from unregistering or unbinding still drops this
                                // SSID's bookkeeping and callback, so a later call starts from an
                                // empty state.
                                BLog.e(TAG, "Error in timeout handler: ${e.message}")
                                pendingNetworkSpecifiers.remove(ssid)
                                networkCallbacks.remove(ssid)
                                removeCallback(ssid, callback)
                            }
                        }
                    }
                }
            }, CONNECTION_TIMEOUT_MS)

            // True means the request was registered with ConnectivityManager; the result arrives
            // later through the network callback or the timeout.
            return true
        } catch (e: Exception) {
            BLog.e(TAG, "Error connecting with NetworkSpecifier: ${e.message}")
            // Builder or request failures, such as a passphrase the builder rejects, end here; the
            // callback was already stored and is removed by the caller when reached through
            // connectToWifiWithCallback.
            callback?.onConnectionFailed(e.message ?: "未知错误")
            return false
        }
    }

    private fun formatLinkProperties(linkProperties: LinkProperties?): String {
        if (linkProperties == null) {
            return "null"
        }

        val linkAddresses = linkProperties.linkAddresses.joinToString { it.toString() }
        val routes = linkProperties.routes.joinToString { it.toString() }
        // A DNS entry without a host address contributes an empty string, leaving an empty slot
        // between commas.
        val dnsServers = linkProperties.dnsServers.joinToString {
            it.hostAddress ?: ""
        }

        return "iface=${linkProperties.interfaceName}, " +
                "addresses=[$linkAddresses], " +
                "routes=[$routes], " +
                "dns=[$dnsServers]"
    }

    /**
     * 处理网络状态变化
     * 收到网络状态变化广播时，根据当前是否连接WiFi更新网络状态
     */
    private fun handleNetworkStateChanged() {
        // The flag reflects whether the active network uses the WiFi transport, not which SSID it
        // is, so joining any WiFi network sets networkState to true.
        val isConnected = isConnectedToWifi()
        updateNetworkState(isConnected)
        val currentSsid = getCurrentWifiSsid()
        BLog.e(TAG, "handleNetworkStateChanged isConnected $isConnected currentSsid $currentSsid ")
    }


    private fun logNetworkDetails(
        connectivityManager: ConnectivityManager,
        network: Network,
        ssid: String,
        event: String
    ) {
        // Either lookup may return null for a network that is already gone; null link properties
        // format as null and null capabilities print as null.
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        val linkProperties = connectivityManager.getLinkProperties(network)
        val boundNetwork = connectivityManager.boundNetworkForProcess
        val properties = formatLinkProperties(linkProperties)

        BLog.d(
            TAG,
            "网络详情: event=$event, ssid=$ssid, network=$network, boundNetwork=$boundNetwork, " +
                "capabilities=$capabilities, linkProperties=$properties"
        )
    }

    /**
     * 通知当前网络的所有回调
     * 只通知与当前WiFi网络对应的回调
     */
    private fun notifyCallbacksForCurrentNetwork(connected: Boolean) {
        // 获取当前WiFi的SSID
        val currentSsid = getCurrentWifiSsid()

        // 只通知与当前网络对应的回调
        if (currentSsid != null) {
            // Does nothing when the current SSID cannot be read, so callbacks waiting on an
            // unreadable network are not notified.
            notifyCallbacksForSsid(currentSsid, connected)
        }
    }

    /**
     * 根据SSID通知对应的回调
     */
    private fun notifyCallbacksForSsid(ssid: String, connected: Boolean) {
        // 通知所有连接到该SSID的回调
        ssidCallbacks[ssid]?.forEach { callback ->
            if (connected) {
                // Iterates a CopyOnWriteArrayList, so a callback that removes itself or another
                // during this loop does not disturb the iteration.
                callback.onConnectionSuccess(ssid)
                callback.onConnectionStateChanged(true, ssid)
            } else {
                callback.onConnectionFailed("连接失败")
                callback.onConnectionStateChanged(false, null)
            }
        }
    }

    /**
     * 注册WiFi状态广播接收器
     */
    private fun registerWifiStateReceiver(context: android.content.Context) {
        // 检查是否已经注册，避免重复注册
        if (!isReceiverRegistered) {
            // Both WiFi radio changes and network state changes are listened for, but only network
            // state changes update networkState.
            val filter = IntentFilter().apply {
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            }
            // The receiver is tied to the application context supplied by the caller, so it lives
            // for as long as that context does.
            context.registerReceiver(wifiStateReceiver, filter)
            isReceiverRegistered = true
            BLog.d(TAG, "WiFi状态广播接收器已注册")
        }
    }

    /**
     * 移除指定SSID的回调
     */
    private fun removeCallback(ssid: String, callback: ConnectionStateCallback?) {
        // A null callback is ignored; otherwise one occurrence is removed, and the SSID key is
        // dropped once its list is empty so the map does not keep empty lists.
        callback?.let {
            ssidCallbacks[ssid]?.remove(it)
            // 如果列表为空，移除SSID的映射
            if (ssidCallbacks[ssid]?.isEmpty() == true) {
                ssidCallbacks.remove(ssid)
            }
        }
    }

    /**
     * 取消所有连接尝试
     */
    fun cancelAllConnectionAttempts() {
        // 取消所有超时Handler
        handler.removeCallbacksAndMessages(null)

        // 释放所有网络连接（Android 10+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each entry, pending or already connected, is unregistered and the process unbound
            // through releaseNetworkConnection.
            val ssidList = networkCallbacks.keys.toList()  // 复制列表以避免ConcurrentModificationException
            ssidList.forEach { ssid ->
                releaseNetworkConnection(ssid)
            }
        }

        // 清空所有回调
        ssidCallbacks.clear()

        // ssidCallbacks has been emptied without notifying anyone, so callers waiting on an
        // attempt receive no failure event for the cancellation.
        BLog.d(TAG, "已取消所有连接尝试")
    }

    /**
     * 获取当前网络信息
     */
    fun getCurrentNetworkInfo(): String {
        val context = BoosterPilotApplication.instance
        val wifiManager = context.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        // A networkId of -1 means the device is not associated with any network; an associated but
        // unreadable SSID shows as 未知网络, for example 已连接到: Home, 信号强度: -55dBm.
        return if (wifiInfo != null && wifiInfo.networkId != -1) {
            val ssid = getCurrentWifiSsid()
            val rssi = wifiInfo.rssi
            "已连接到: ${ssid ?: "未知网络"}, 信号强度: ${rssi}dBm"
        } else {
            "未连接到WiFi"
        }
    }

    /**
     * 获取当前网络类型
     */
    fun getCurrentNetworkType(): NetworkType {
        val context = BoosterPilotApplication.instance
        val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The checks run in order, so a network carrying both WiFi and cellular transports reports
        // WIFI; a missing active network or capabilities gives UNKNOWN.
        val activeNetwork = connectivityManager.activeNetwork ?: return NetworkType.UNKNOWN
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return NetworkType.UNKNOWN

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE_4G
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.UNKNOWN
        }
    }

    /**
     * 网络类型枚举
     */
    enum class NetworkType {
        None, WIFI, MOBILE_4G, ETHERNET, UNKNOWN
    }

    /**
     * Declared inside the object, so callers need NetworkUtils in scope, for example through
     * with(NetworkUtils), to use it; MOBILE_4G and ETHERNET both map to 4G, and None and UNKNOWN
     * map to Others.
     */
    fun NetworkType.toTypeString(): String {
       return when (this) {
            NetworkType.WIFI -> "WiFi"
            NetworkType.MOBILE_4G, NetworkType.ETHERNET -> "4G"
            else -> "Others"
        }

    }

    /**
     * 获取当前连接的WiFi SSID
     */
    fun getCurrentWifiSsid(): String? {
        val context = BoosterPilotApplication.instance
        val wifiManager = context.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        // 检查连接信息是否有效
        return if (wifiInfo != null && wifiInfo.networkId != -1) {
            val ssid = wifiInfo.ssid
            // WifiManager reports the literal placeholder <unknown ssid> when the name is not
            // available to the app, so that value is treated like no SSID.
            if (ssid != null && ssid != "<unknown ssid>" && !TextUtils.isEmpty(ssid)) {
                // 去除引号
                ssid.removeSurrounding("\"")
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * 更新网络状态
     */
    fun updateNetworkState(isAvailable: Boolean) {
        // Public, so code outside the broadcast receiver can also set the flag, and the last write
        // wins.
        _networkState.value = isAvailable
    }

    /**
     * 检查是否已连接到指定SSID的WiFi
     * 根据WiFi连接信息比较当前SSID（忽略大小写）
     */
    fun isConnectedToWifi(ssid: String): Boolean {
        val context = BoosterPilotApplication.instance
        val wifiManager = context.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // A networkId of -1 means no association, so no SSID comparison is attempted.
        if (wifiInfo == null || wifiInfo.networkId == -1) {
            BLog.d(TAG, "wifiInfo: $wifiInfo, networkId: ${wifiInfo.networkId}")
            return false
        }
        // 检查WiFi是否已连接
        val currentSsid = getCurrentWifiSsid()
        BLog.d(TAG, "isConnectedToWifi: current: $currentSsid target: $ssid")
        // Both sides are unquoted by now; for example a reported "Home" becomes Home and matches a
        // target of home, because the comparison ignores case.
        return currentSsid != null && currentSsid.equals(ssid, ignoreCase = true)
    }

    /**
     * 判断当前wiFi是否已经连接上
     * 
     */
    fun isConnectedToWifi(): Boolean {
        val context = BoosterPilotApplication.applicationContext()
        val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Any null step, no active network or no capabilities, yields false; a WiFi network that
        // is connected but not the active default also counts as not connected.
        val isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        BLog.d(TAG, "isConnectedToWifi: $isConnected")
        return isConnected
    }

    /**
     * 检查网络是否可用
     */
    fun isNetworkAvailable(context: android.content.Context): Boolean {
        val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only the three listed transports count; an active network using any other transport
        // returns false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * 检查WiFi是否已连接并可用
     */
    fun isWifiConnectedAndAvailable(): Boolean {
        val context = BoosterPilotApplication.instance
        val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Stricter than isNetworkAvailable: the active network must be WiFi, request internet
        // access and be validated by the system, so a captive portal or offline access point
        // returns false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * 检查WiFi是否开启
     */
    fun isWifiEnabled(): Boolean {
        val context = BoosterPilotApplication.instance
        val wifiManager = context.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * 打开WiFi设置页面
     */
    fun openWifiSettings(context: android.content.Context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context.
            val intent = Intent(WifiManager.ACTION_PICK_WIFI_NETWORK).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            BLog.e(TAG, "打开WiFi设置页面失败", e)
            // 备用方案：打开系统WiFi设置
            try {
                // Used only when the picker intent cannot be started; a failure here is logged and
                // swallowed, so the caller gets no error either way.
                val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (e2: Exception) {
                BLog.e(TAG, "打开系统WiFi设置也失败", e2)
            }
        }
    }

    /**
     * 释放网络连接 (Android 10+)
     */
    fun releaseNetworkConnection(ssid: String) {
        // Before Android 10 this returns at once, since only the specifier path fills
        // networkCallbacks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            BLog.e(TAG,"releaseNetworkConnection: Android 10及以上版本才支持")
            return
        }

        synchronized(networkCallbacks) {
            // A missing callback is not an error; the entry removal below then does nothing.
            val callback = networkCallbacks[ssid]
            if (callback != null) {
                try {
                    val context = BoosterPilotApplication.applicationContext()
                    val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.unregisterNetworkCallback(callback)
                    // Clears the process binding entirely, whatever network it currently points
                    // to, not only the one requested for this SSID.
                    connectivityManager.bindProcessToNetwork(null)
                    BLog.d(TAG, "已释放网络连接: $ssid")
                } catch (e: Exception) {
                    BLog.e(TAG, "释放网络连接失败", e)
                }
            }
            // Runs even when unregistering threw, so the map never keeps a callback for this SSID
            // after a release; pendingNetworkSpecifiers and ssidCallbacks are left as they are.
            networkCallbacks.remove(ssid)
        }
    }
}
