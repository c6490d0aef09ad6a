/*
 * Exchanges length-prefixed frames with a TCP server on a fixed port: each frame is a four-byte
 * big-endian length followed by that many bytes. Requests are JSON objects holding a random uuid,
 * the request text, the client version and a token, encoded as bytes. start() connects on a new
 * thread whose loop reads frames and hands each body to the listener until isRunning clears or I/O
 * fails; send2 can instead connect inside a coroutine when no stream is open. The reader, the
 * senders and stop() share socket, out and inData, and writes lock on the client instance.
 */
package com.quameza.boosterpilot.utils.net

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.net.Socket
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class TcpClient2(private val ip: String, private val listener: OnDataReceived?) {
    private var socket: Socket? = null
    private var out: DataOutputStream? = null
    private var inData: DataInputStream? = null
    /**
     * Keeps the read loops running; only start() sets it, so before start() a send2 connection
     * sends once and closes.
     */
    private var isRunning = false

    companion object {
        private const val SERVER_PORT = 6868
        private const val CLIENT_VERSION = 1000
    }
    /**
     * SupervisorJob keeps one failed send coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun start() {
        isRunning = true
        Thread(ClientThread()).start()
    }

    /**
     * Closing the socket makes a blocked readInt throw, so the reader leaves its loop and calls
     * stop() again, which then closes nothing because the fields are already null.
     */
    fun stop() {
        isRunning = false
        try {
            out?.close()
            inData?.close()
            socket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            out = null
            inData = null
            socket = null
        }
    }

    /**
     * With no open connection out is null and sendData writes nothing, so the request is dropped.
     */
    fun sendReq(message: String) {
        val payload = JSONObject().apply {
            put("uuid", UUID.randomUUID())
            put("req", message)
            put("client_version", CLIENT_VERSION)
            put("token", "token??")
        }.toString().encodeToByteArray()
        sendData(payload)
    }


    fun send2(message: String) {
        scope.launch {
            val payload = JSONObject().apply {
                put("uuid", UUID.randomUUID())
                put("req", message)
                put("client_version", CLIENT_VERSION)
                put("token", "token??")
            }.toString().encodeToByteArray()
            // An open connection carries the request, and its own reader gets the reply, so no
            // second socket replaces it unclosed.
            if (out != null) {
                sendData(payload)
                return@launch
            }

            try {
                val newSocket = Socket(ip, SERVER_PORT)  // 注意这里的 IP 地址
                socket = newSocket
                out = DataOutputStream(newSocket.getOutputStream())
                val stream = DataInputStream(newSocket.getInputStream())
                inData = stream
                // Sent once connected; joined so that, before start(), it is written before the
                // finally block closes the connection.
                sendData(payload).join()

                while (isRunning) {
                    // read
                    val dataLen = stream.readInt()
                    if (dataLen > 0) {
                        val buffer = readFrame(stream, dataLen)
                        listener?.onData(buffer)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                stop()
            }
        }
    }

    /**
     * The length prefix, body and flush happen under one lock so frames from concurrent coroutines
     * never interleave; a 20-byte payload goes out as 00 00 00 14 and then its 20 bytes. An
     * IOException is printed and that frame is lost, and the returned Job lets callers wait for
     * the write.
     */
    internal fun sendData(data: ByteArray): Job {
        return scope.launch {
            try {
                synchronized(this@TcpClient2) {
                    out?.apply {
                        writeInt(data.size)
                        write(data)
                        flush()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loops because read may return fewer bytes than asked; at most 8192 are requested per call,
     * so a 20000-byte frame needs at least three reads (8192, 8192, 3616). Capping the initial
     * capacity avoids preallocating a large declared length, and end of stream mid-frame throws.
     */
    private fun readFrame(stream: DataInputStream, length: Int): ByteArray {
        val chunk = ByteArray(8192)
        val frame = ByteArrayOutputStream(minOf(length, chunk.size))
        var remaining = length
        while (remaining > 0) {
            val n = stream.read(chunk, 0, minOf(remaining, chunk.size))
            if (n < 0) throw EOFException()
            frame.write(chunk, 0, n)
            remaining -= n
        }
        return frame.toByteArray()
    }

    /**
     * Same connect and read path as send2, without an initial request.
     */
    private inner class ClientThread : Runnable {
        override fun run() {
            try {
                val newSocket = Socket(ip, SERVER_PORT)  // 注意这里的 IP 地址
                socket = newSocket
                out = DataOutputStream(newSocket.getOutputStream())
                val stream = DataInputStream(newSocket.getInputStream())
                inData = stream

                while (isRunning) {
                    // read
                    val dataLen = stream.readInt()
                    if (dataLen > 0) {
                        val buffer = readFrame(stream, dataLen)
                        listener?.onData(buffer)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                stop()
            }
        }
    }

    /**
     * Runs on the reader's thread, either the ClientThread thread or an IO dispatcher thread, once
     * per complete frame body.
     */
    interface OnDataReceived {
        fun onData(data: ByteArray)
    }
}
