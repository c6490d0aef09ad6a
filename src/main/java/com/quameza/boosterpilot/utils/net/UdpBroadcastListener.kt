/*
 * Listens on a UDP port for datagrams, parses each one as a protobuf Entity.RobotInfo and hands it
 * to a callback. startListening takes a Wi-Fi multicast lock, then starts an IO coroutine that
 * binds a reusable socket and loops on blocking receives. stopListening undoes this in order: it
 * cancels the job, closes the socket so the blocked receive returns, and releases the lock. The
 * socket, job and lock fields are shared between the two calls.
 */
package com.quameza.boosterpilot.utils.net

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import booster.proto.Entity

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UdpBroadcastListener(private val udpPort: Int) {
    val handler = Handler(Looper.getMainLooper())
    private var socket: DatagramSocket? = null
    private var job: Job? = null

    var lock: WifiManager.MulticastLock? = null

    private fun releaseLock() {
        lock?.let {
            it.release()
        }
    }

    private fun startWifiUdpLock() {
        try {
            val wifiManager = BoosterPilotApplication.applicationContext()
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            lock = wifiManager.createMulticastLock("UDP_BROADCAST_LOCK").apply {
                // With reference counting off, one release() frees the lock however many times
                // acquire() ran.
                setReferenceCounted(false)
                acquire()
            }
        } catch (e: Exception) {
            // A failure here is only logged, and listening still goes ahead without the lock.
            BLog.e(TAG, "Failed to acquire UDP multicast lock", e)
        }
    }

    fun startListening(onMessageReceived: (Entity.RobotInfo) -> Unit) {
        startWifiUdpLock()
        job = CoroutineScope(Dispatchers.IO).launch {
            // The socket is created unbound so that address reuse can be turned on before bind,
            // since the option has no effect once the socket is bound.
            socket = DatagramSocket(null).apply {
                reuseAddress = true
                BLog.d(TAG, "Binding to port $udpPort")
                bind(InetSocketAddress(udpPort))
            }

            while (isActive) {
                try {
                    // A datagram longer than 1024 bytes is cut to fit, and the parse sees only the
                    // first packet.length bytes.
                    val buffer = ByteArray(1024)
                    val packet = DatagramPacket(buffer, buffer.size)
                    // This call blocks, and cancelling the job does not wake it; only closing the
                    // socket in stopListening makes it throw, which ends the loop.
                    socket?.receive(packet)
                    val robotInfo = Entity.RobotInfo.parseFrom(packet.data.copyOf(packet.length))
                    onMessageReceived(robotInfo)
                } catch (e: Exception) {
                    // After cancellation, the exception from the closed socket is expected, so it
                    // is not logged.
                    if (isActive) {
                        BLog.e(TAG, "Failed to receive UDP broadcast", e)
                    }
                }
            }
        }
    }

    fun stopListening() {
        job?.cancel()
        socket?.close()
        releaseLock();
    }

    companion object {
        private const val TAG = "UdpBroadcastListener"
    }
}
