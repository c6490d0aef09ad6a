package com.quameza.boosterpilot.features.about

import org.junit.Assert.assertEquals
import org.junit.Test

/** The log range dialog's check: the end must follow the start, and the span is at most 48 hours. */
class LogUploadRangeRulesTest {
    @Test
    fun endFollowsStartAndTheSpanIsAtMostTwoDays() {
        val t0 = 1_700_000_000_000L
        val hour = 3_600_000L
        assertEquals(LOG_TIME_INVALID_END, checkLogUploadTimeValid(t0, t0).first)
        assertEquals(LOG_TIME_INVALID_END, checkLogUploadTimeValid(t0 + hour, t0).first)
        assertEquals(LOG_TIME_RANGE_OK, checkLogUploadTimeValid(t0, t0 + 48 * hour).first)
        assertEquals(LOG_TIME_INVALID_TOO_LARGE, checkLogUploadTimeValid(t0, t0 + 48 * hour + 1).first)
    }
}
