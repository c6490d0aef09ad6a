/*
 * Checks whether a host can be reached, using Java sockets or the system ping binary, and whether
 * the device has a usable network transport. isReachable resolves the address, then runs a TCP
 * connect and an InetAddress.isReachable check one after the other, and succeeds if either passed.
 * Results and failures are logged with their durations.
 */
package com.quameza.boosterpilot.utils.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.quameza.boosterpilot.utils.log.BLog

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

object Ping {
    fun isReachable(ipAddress: String, tcpPort: Int, timeoutMs: Int): Boolean {
        BLog.i(
            "isReachable2",
            "isReachable Check begin ${ipAddress}:${tcpPort}" + " timeout=${timeoutMs}ms"
        )
        return try{
            // A name that cannot be resolved throws here, and the method returns false before
            // either check runs.
            val inetAddress = InetAddress.getByName(ipAddress)
            // Both checks run because they are evaluated before the ||, so one call can take about
            // twice timeoutMs plus name resolution.
            val tcpReach = isReachableByTcp(ipAddress, tcpPort, timeoutMs)
            val icmpReach = isReachableByIcmp(inetAddress, timeoutMs)
            tcpReach || icmpReach
        } catch (e: Exception) {
            BLog.e(
                "isReachable2",
                "Failed to reach $ipAddress, cause=${e.javaClass.simpleName}:${e.message}",
                e
            )
            false
        }
    }

    private fun isReachableByIcmp(inetAddress: InetAddress, timeoutMs: Int): Boolean {
        val start = System.currentTimeMillis()
        return try {
            val result = inetAddress.isReachable(timeoutMs)
            val cost = System.currentTimeMillis() - start
            BLog.i("isReachableByIcmp", "ICMP reach $inetAddress " +
                    "result=${result} duration=${cost}ms")
            result
        } catch (e: Exception) {
            val cost = System.currentTimeMillis() - start
            BLog.e(
                "isReachableByIcmp", "Failed to reach $inetAddress "
                        + "duration=${cost}ms cause=${e.javaClass.simpleName}:${e.message}", e)
            false
        }
    }

    private fun isReachableByTcp(ipAddress: String, port: Int=80, timeout: Int): Boolean {
        val start = System.currentTimeMillis()
        return try {
            val socket = Socket()
            // A completed connect alone counts as reachable; no data is exchanged.
            socket.soTimeout = timeout
            socket.connect(InetSocketAddress(ipAddress, port), timeout)
            socket.close()
            val cost = System.currentTimeMillis() - start
            BLog.i(
                "isReachableByTcp", "TCP reach $ipAddress:$port "
                        + "result=true duration=${cost}ms")
            true
        } catch (e: Exception) {
            val cost = System.currentTimeMillis() - start
            BLog.e(
                "isReachableByTcp", "TCP reach $ipAddress:$port"
                        + " result=false duration=${cost}ms cause=${e.javaClass.simpleName}:${e.message}",
                e
            )
            false
        }
    }

    /**
     * 检查网络是否可用
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        // Null capabilities give false; a Wi-Fi, cellular or Ethernet transport gives true without
        // checking that the network reaches anywhere.
        return caps?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    /**
     * 使用系统ping命令
     * @param ipAddress 要ping的IP地址
     * @param timeoutMs 超时时间（毫秒）
     * @return true如果ping成功，false如果失败
     */
    fun isReachable2(ipAddress: String, timeoutMs: Int = 2000): Boolean {
        return try {
            // ping's -W takes whole seconds and the division truncates: 2000 gives 2, and 2500
            // also gives 2.
            val process = Runtime.getRuntime().exec(
                arrayOf("/system/bin/ping", "-c", "1", "-W", "${timeoutMs / 1000}", ipAddress)
            )
            // Exit status 0 means a reply arrived; any other status or an exception gives false.
            process.waitFor() == 0
        } catch (e: Exception) {
            false
        }
    }

    fun ping(ipAddress: String): String {
        return try {
            // Returns ping's full output when it exits with 0; otherwise returns a message with
            // the exit code or the exception.
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-c", "4", ipAddress))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                output.append(line).append("\n")
            }
            val exitCode = process.waitFor()
            if (exitCode == 0) {
                output.toString()
            } else {
                "Ping failed with exit code $exitCode"
            }
        } catch (e: Exception) {
            "Ping failed with exception: ${e.message}"
        }
    }
}
