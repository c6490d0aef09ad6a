/*
 * Drives AdaptiveChunkStrategy directly on the JVM: each test builds one from a total size, feeds
 * it success and timeout results, and reads its level sizes and chunk sizes.
 */
package com.quameza.boosterpilot.common.filetransport

import org.junit.Assert.assertEquals
import org.junit.Test

/** The chunk-size rules the upload worker's timeout retries rest on. */
class AdaptiveChunkStrategyTest {
    private val kb = 1024

    @Test
    fun successClimbsAndTimeoutCapsBelowTheFailedLevelThenRestartsSmall() {
        val s = AdaptiveChunkStrategy(totalSize = 100L * 1024 * 1024)
        assertEquals(500 * kb, s.currentLevelSize())
        // Three successes climb from 500 KB to 800 KB.
        repeat(3) { s.recordSuccess() }
        assertEquals(800 * kb, s.currentLevelSize())

        // A timeout at 800 KB falls back to 100 KB and caps the climb at 700 KB, one level under
        // the failed one; twenty successes then stop at that cap.
        assertEquals(AdaptiveChunkStrategy.FailureAction.RetryAfterDelay, s.recordTimeoutFailure())
        assertEquals(100 * kb, s.currentLevelSize())
        assertEquals(700 * kb, s.maxAllowedLevelSize())
        repeat(20) { s.recordSuccess() }
        assertEquals(700 * kb, s.currentLevelSize())
    }

    @Test
    fun timeoutAtTheSmallestLevelFailsTheTransfer() {
        val s = AdaptiveChunkStrategy(totalSize = 10L * 1024 * 1024)
        // The first timeout drops to the smallest level; the second, taken there, returns Fail.
        s.recordTimeoutFailure()
        assertEquals(AdaptiveChunkStrategy.FailureAction.Fail, s.recordTimeoutFailure())
    }

    @Test
    fun chunkIsBoundedByServerMaximumAndRemainingBytes() {
        val s = AdaptiveChunkStrategy(totalSize = 1_000_000, serverMaxChunkSize = 350 * kb)
        // A 350 KB server maximum lowers the start to the 300 KB level; at offset 900,000 of
        // 1,000,000 only the remaining 100,000 bytes are asked for.
        assertEquals(300 * kb, s.currentLevelSize())
        assertEquals(300 * kb, s.nextChunkSize(0))
        assertEquals(100_000, AdaptiveChunkStrategy(totalSize = 1_000_000).nextChunkSize(900_000))
    }
}
