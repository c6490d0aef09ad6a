/*
 * Finds the device's IP addresses by reading fixed interface names through
 * java.net.NetworkInterface, picking the interface from the active network's transport as reported
 * by ConnectivityManager. getCurrentIPv4Address maps WIFI to wlan0 and MOBILE to the first rmnet
 * or pdp_ip name that has an IPv4 address. isIPv6Network builds on that result, and logIpInfo
 * writes every result to the log.
 */
package com.quameza.boosterpilot.utils.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

object IPAddressUtils {
    private const val TAG = "IPAddressUtils"
    private const val WIFI_INTERFACE = "wlan0"
    private val MOBILE_INTERFACES = arrayOf("rmnet0", "rmnet1", "pdp_ip0", "pdp_ip1")

    /**
     * 获取当前可用网络类型
     */
    private fun getCurrentNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // NONE comes back when there is no active network or it has no capabilities.
        val network: Network = cm.activeNetwork ?: return "NONE"
        val caps = cm.getNetworkCapabilities(network) ?: return "NONE"
        // A network that reports both Wi-Fi and cellular transports is classed as WIFI because
        // that branch is tested first; any other transport, such as Ethernet, gives NONE.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            else -> "NONE"
        }
    }

    /**
     * 根据接口名获取IPv4地址
     */
    private fun getIPv4AddressByInterface(interfaceName: String): String? {
        try {
            // An unknown interface name gives null; only the first non-loopback IPv4 address in
            // enumeration order is returned.
            val networkInterface = NetworkInterface.getByName(interfaceName) ?: return null
            val addrs = networkInterface.inetAddresses
            while (addrs.hasMoreElements()) {
                val addr: InetAddress = addrs.nextElement()
                if (!addr.isLoopbackAddress && addr is Inet4Address) {
                    return addr.hostAddress
                }
            }
        } catch (e: SocketException) {
            BLog.e(TAG, "获取接口[$interfaceName]IP失败", e)
        }
        return null
    }

    /**
     * 根据接口名获取IPv6地址
     */
    private fun getIPv6AddressByInterface(interfaceName: String): String? {
        try {
            val networkInterface = NetworkInterface.getByName(interfaceName) ?: return null
            val addrs = networkInterface.inetAddresses
            while (addrs.hasMoreElements()) {
                val addr: InetAddress = addrs.nextElement()
                // Any non-loopback address that is not IPv4 counts, link-local ones included, and
                // the first one found is returned.
                if (!addr.isLoopbackAddress && addr !is Inet4Address) {
                    return addr.hostAddress
                }
            }
        } catch (e: SocketException) {
            BLog.e(TAG, "获取接口[$interfaceName]IPv6失败", e)
        }
        return null
    }

    /**
     * 获取所有接口的 IPv4
     */
    fun getAllIPv4Addresses(): String {
        val sb = StringBuilder()
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val iface = interfaces.nextElement()
                val addrs = iface.inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        sb.append(iface.name)
                            .append(": ")
                            .append(addr.hostAddress)
                            .append("\n")
                    }
                }
            }
        } catch (e: SocketException) {
            BLog.e(TAG, "获取所有IP失败", e)
        }
        return sb.toString()
    }

    /**
     * 获取当前网络类型对应的 IPv4 (先获取网络类型，再从接口获取IP)
     */
    fun getCurrentIPv4Address(context: Context): String? {
        val type = getCurrentNetworkType(context)
        // On Wi-Fi with no IPv4 on wlan0 the result is null; the mobile interfaces are not tried.
        return when {
            "WIFI".equals(type) -> getWiFiIPv4Address()
            "MOBILE".equals(type) -> getMobileIPv4Address()
            else -> {
                BLog.w(TAG, "当前无可用网络")
                null
            }
        }
    }

    /**
     * 获取 WiFi IPv4
     */
    fun getWiFiIPv4Address(): String? {
        return getIPv4AddressByInterface(WIFI_INTERFACE)
    }

    /**
     * 获取移动网络 IPv4
     */
    fun getMobileIPv4Address(): String? {
        // Names are tried in array order and the first with an IPv4 address wins, e.g. rmnet0
        // empty and rmnet1 set returns rmnet1's address.
        for (iface in MOBILE_INTERFACES) {
            val ip = getIPv4AddressByInterface(iface)
            if (ip != null) return ip
        }
        return null
    }

    /**
     * 判断网络是否为 IPv6
     * 逻辑：当前拿不到 IPv4 且能拿到 IPv6 时，认为是 IPv6 网络
     */
    fun isIPv6Network(context: Context): Boolean {
        val v4 = getCurrentIPv4Address(context)
        if (v4 != null) return false

        // Only wlan0 and rmnet0 are checked, so an IPv6 address on the other mobile interfaces
        // does not make this true.
        val wifiV6 = getIPv6AddressByInterface(WIFI_INTERFACE)
        val mobileV6 = getIPv6AddressByInterface(MOBILE_INTERFACES[0])

        return wifiV6 != null || mobileV6 != null
    }

    /**
     * 打印 IP 信息
     */
    fun logIpInfo() {
        val context = BoosterPilotApplication.applicationContext()
        // Each lookup has its own try, so an exception in one still lets the later ones log.
        try {
            BLog.i("IP current v4: " + getCurrentIPv4Address(context))
        } catch (e: Exception){
            BLog.e(TAG, "IP current v4 exception", e)
        }
        try {
            BLog.i("IP all v4: " + getAllIPv4Addresses())
        } catch (e: Exception){
            BLog.e(TAG, "IP current v4 exception", e)
        }
        try {
            if (isIPv6Network(context)) {
                // The lookups are repeated only to print the addresses; either may be null.
                val wifiV6 = getIPv6AddressByInterface(WIFI_INTERFACE)
                val mobileV6 = getIPv6AddressByInterface(MOBILE_INTERFACES[0])
                BLog.i("IP v6, wifi: $wifiV6, mobile: $mobileV6")
            } else {
                BLog.i("IP Not v6!")
            }
        } catch (e: Exception) {
            BLog.e(TAG, "IP v6 expception" ,e)
        }
    }
}
