/*
 * Tracks connectivity as four observable StateFlows: overall network availability, whether Wi-Fi
 * is switched on, whether Wi-Fi is connected, and the current Wi-Fi SSID. A ConnectivityManager
 * callback feeds availability, also mirrored to NetworkUtils.updateNetworkState. A broadcast
 * receiver for Wi-Fi state and network-state actions feeds the Wi-Fi flows. startListening
 * registers both and seeds every flow, and stopListening unregisters them, so calls must alternate
 * start then stop. Most events end in updateWifiSsid, which re-reads the SSID when surpportSSID is
 * true.
 */
package com.quameza.boosterpilot.utils.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkStateListener(val surpportSSID: Boolean = true) {

    companion object {
        private const val TAG = "NetworkStateListener"
    }

    private val context = BoosterPilotApplication.applicationContext()

    /**
     * Reads false until startListening seeds it or a callback fires.
     */
    private val _networkState = MutableStateFlow(false)
    val networkState: StateFlow<Boolean> = _networkState

    private val _wifiEnabledState = MutableStateFlow(false)
    val wifiEnabledState: StateFlow<Boolean> = _wifiEnabledState

    private val _wifiConnectedState = MutableStateFlow(false)
    val wifiConnectedState: StateFlow<Boolean> = _wifiConnectedState

    /**
     * Stays null until the first SSID read, and for good when surpportSSID is false.
     */
    private val _wifiSsidState = MutableStateFlow<String?>(null)
    val wifiSsidState: StateFlow<String?> = _wifiSsidState

    /**
     * Lazy, so the system service is first looked up when startListening or a callback needs it.
     */
    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Re-checks overall availability instead of reporting true for this one network, so
            // the flow reflects every network, not just the one that appeared.
            val isAvailable = NetworkUtils.isNetworkAvailable(context)
            _networkState.value = isAvailable
            NetworkUtils.updateNetworkState(isAvailable)
            BLog.d(TAG, "Network available: $isAvailable")

            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // Only Wi-Fi networks refresh the SSID; a null capabilities result counts as not
            // Wi-Fi.
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                updateWifiSsid()
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Unlike onAvailable and onLost, this uses only the changed network's INTERNET
            // capability, so any network losing it sets the flow false.
            val hasInternet =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            _networkState.value = hasInternet
            NetworkUtils.updateNetworkState(hasInternet)
            BLog.d(TAG, "Network capabilities changed: $hasInternet")

            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                updateWifiSsid()
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Another network may still be up, so availability is re-queried rather than set to
            // false.
            val isAvailable = NetworkUtils.isNetworkAvailable(context)
            _networkState.value = isAvailable
            NetworkUtils.updateNetworkState(isAvailable)
            BLog.d(TAG, "Network lost, available: $isAvailable")

            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                updateWifiSsid()
            }
        }

        override fun onUnavailable() {
            super.onUnavailable()
            // Forced false because no matching network exists at all.
            _networkState.value = false
            NetworkUtils.updateNetworkState(false)
            BLog.d(TAG, "Network unavailable")
        }
    }

    private val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // A missing extra defaults to WIFI_STATE_UNKNOWN, which, like the enabling and
                    // disabling states, counts as not enabled.
                    val wifiState = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN
                    )
                    val isWifiEnabled = wifiState == WifiManager.WIFI_STATE_ENABLED
                    _wifiEnabledState.value = isWifiEnabled
                    BLog.d(
                        TAG,
                        "WiFi enabled state wifiState : $wifiState, isWifiEnabled: $isWifiEnabled"
                    )
                    // Each Wi-Fi toggle refreshes the SSID, so turning Wi-Fi off can clear it.
                    updateWifiSsid()
                }

                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    val isConnected = NetworkUtils.isConnectedToWifi()
                    _wifiConnectedState.value = isConnected
                    BLog.d(TAG, "WiFi connected state changed: $isConnected")
                    updateWifiSsid()
                }
            }
        }
    }

    private fun isWifiEnabled(context: Context): Boolean {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val isEnabled = wifiManager.isWifiEnabled
        BLog.d(TAG, "isWifiEnabled: $isEnabled")
        return isEnabled
    }

    fun startListening() {
        // Matches networks with INTERNET capability over either Wi-Fi or cellular; others never
        // reach the callback.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)

        val filter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        context.registerReceiver(wifiStateReceiver, filter)

        // Seeded after registering, so collectors get current values without waiting for an event.
        _networkState.value = NetworkUtils.isNetworkAvailable(context)
        _wifiEnabledState.value = isWifiEnabled(context)
        _wifiConnectedState.value = NetworkUtils.isConnectedToWifi()
        updateWifiSsid()
    }

    /**
     * Needs a prior startListening: unregistering a callback or receiver that is not registered
     * throws IllegalArgumentException.
     */
    fun stopListening() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        context.unregisterReceiver(wifiStateReceiver)
    }

    fun updateWifiSsid() {
        // Returns without writing, so the flow keeps its last value, null by default.
        if (!surpportSSID) {
            BLog.d(TAG, "Not support get SSID")
            return
        }

        val ssid = NetworkUtils.getCurrentWifiSsid()
        _wifiSsidState.value = ssid
        BLog.d(TAG, "WiFi SSID changed: $ssid")
    }
}
