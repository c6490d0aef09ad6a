/*
 * Counts received frames, bytes, undelivered frames and zero-byte frames with atomic counters. It
 * writes a debug stats line through BLog on the first frame, on every 100th frame, and whenever
 * logSummary is called. Rates are measured from construction or the last reset on the
 * elapsed-realtime clock, so wall-clock changes do not skew them.
 */
package com.quameza.boosterpilot.utils.log

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong

class FrameReceiveLogTracker(
    private val tag: String
) {
    private val receivedFrameCount = AtomicLong()
    private val receivedByteCount = AtomicLong()
    private val droppedFrameCount = AtomicLong()
    private val emptyFrameCount = AtomicLong()
    private val startedAtElapsedRealtime = AtomicLong(SystemClock.elapsedRealtime())

    fun reset() {
        receivedFrameCount.set(0L)
        receivedByteCount.set(0L)
        droppedFrameCount.set(0L)
        emptyFrameCount.set(0L)
        // reset writes no log line, so a summary of the old window must be taken before calling
        // it.
        startedAtElapsedRealtime.set(SystemClock.elapsedRealtime())
    }

    fun recordFrame(
        frameSizeBytes: Int,
        isDelivered: Boolean
    ) {
        val totalFrames = receivedFrameCount.incrementAndGet()
        // A zero-size frame still counts toward receivedFrames, which lowers the average frame
        // size.
        val totalBytes = receivedByteCount.addAndGet(frameSizeBytes.toLong())
        // A frame can be both undelivered and empty, and then it counts in both tallies.
        if (!isDelivered) {
            droppedFrameCount.incrementAndGet()
        }
        if (frameSizeBytes == 0) {
            emptyFrameCount.incrementAndGet()
        }

        // Lines come at frames 1, 100, 200 and so on, and only frame 1 is labeled "first frame".
        if (totalFrames == 1L || totalFrames % FRAME_LOG_INTERVAL == 0L) {
            logStats(
                event = if (totalFrames == 1L) "first frame" else "frame checkpoint",
                frameCount = totalFrames,
                latestFrameSizeBytes = frameSizeBytes,
                totalBytes = totalBytes
            )
        }
    }

    fun logSummary(reason: String) {
        logStats(
            event = reason,
            frameCount = receivedFrameCount.get(),
            latestFrameSizeBytes = null,
            totalBytes = receivedByteCount.get()
        )
    }

    private fun logStats(
        event: String,
        frameCount: Long,
        latestFrameSizeBytes: Int?,
        totalBytes: Long
    ) {
        // Clamped to at least 1 ms so the FPS division never divides by zero.
        val elapsedMs = (SystemClock.elapsedRealtime() - startedAtElapsedRealtime.get())
            .coerceAtLeast(1L)
        // Integer division truncates: 250 bytes over 3 frames gives 83.
        val averageFrameBytes = if (frameCount > 0L) totalBytes / frameCount else 0L
        // Multiplying before dividing keeps integer precision: 150 frames over 4,000 ms gives
        // 150000 / 4000 = 37.
        val averageFps = MILLIS_PER_SECOND * frameCount / elapsedMs
        // Present only for per-frame lines. Summaries pass null, which leaves it out.
        val latestFrameText = latestFrameSizeBytes?.let { " latestFrameBytes=$it" }.orEmpty()

        BLog.d(
            tag,
            buildString {
                append(event)
                append(" receivedFrames=")
                append(frameCount)
                append(latestFrameText)
                append(" averageFrameBytes=")
                append(averageFrameBytes)
                append(" totalBytes=")
                append(totalBytes)
                append(" droppedFrames=")
                append(droppedFrameCount.get())
                append(" emptyFrames=")
                append(emptyFrameCount.get())
                append(" elapsedMs=")
                append(elapsedMs)
                append(" averageFps=")
                append(averageFps)
            }
        )
    }

    companion object {
        private const val FRAME_LOG_INTERVAL = 100L
        private const val MILLIS_PER_SECOND = 1_000L
    }
}
