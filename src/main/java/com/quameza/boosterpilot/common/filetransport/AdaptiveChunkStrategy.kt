/*
 * Picks how many bytes to send per chunk of one transfer of totalSize bytes, stepping through 100
 * KB levels up to 2000 KB. Callers ask nextChunkSize for the current offset and send that chunk.
 * They then call recordSuccess to climb one level, or recordTimeoutFailure. A timeout lowers the
 * ceiling below the failed level and restarts at 100 KB, or returns Fail if already at 100 KB. A
 * server cap, when given, limits both the starting level and every chunk.
 */
package com.quameza.boosterpilot.common.filetransport

/**
 * Adaptive chunk-size strategy for file transfers.
 *
 * Initial size is 500KB. After a successful response, a larger candidate size is tried next.
 * On timeout, the level below the failed one becomes the new maximum for the current transfer
 * and the size restarts from the smallest level.
 */
class AdaptiveChunkStrategy(
    private val totalSize: Long,
    private val serverMaxChunkSize: Int? = null,
) {
    init {
        require(totalSize >= 0) { "totalSize must not be negative" }
        serverMaxChunkSize?.let { require(it > 0) { "serverMaxChunkSize must be positive" } }
    }

    sealed class FailureAction {
        data object RetryAfterDelay : FailureAction()
        data object Fail : FailureAction()
    }

    /**
     * Starts at 500 KB, or at the largest level not above a smaller server cap.
     */
    private var levelIndex = resolveInitialLevelIndex(serverMaxChunkSize)

    private var maxAllowedLevelIndex = LEVELS.lastIndex

    fun currentLevelSize(): Int = LEVELS[levelIndex]

    fun maxAllowedLevelSize(): Int = LEVELS[maxAllowedLevelIndex]

    fun nextChunkSize(offset: Long): Int {
        require(offset >= 0) { "offset must not be negative" }
        val remainingBytes = totalSize - offset
        require(remainingBytes > 0) { "remainingBytes must be positive" }
        // Example: level 500 KB (512000), server cap 300000 and 100000 bytes left give 100000.
        val requestedChunkSize = minOf(
            LEVELS[levelIndex].toLong(),
            serverMaxChunkSize?.toLong() ?: Long.MAX_VALUE,
            remainingBytes,
        )
        // The minimum never exceeds a level size, so it fits in Int.
        return requestedChunkSize.toInt()
    }

    fun recordSuccess() {
        if (levelIndex < maxAllowedLevelIndex) {
            levelIndex++
        }
    }

    fun recordTimeoutFailure(): FailureAction {
        if (levelIndex == MIN_LEVEL_INDEX) {
            return FailureAction.Fail
        }

        // Example: a timeout at 700 KB (index 6) sets the ceiling to 600 KB (index 5). minOf keeps
        // any earlier lower ceiling, so the ceiling only falls for this instance.
        maxAllowedLevelIndex = minOf(maxAllowedLevelIndex, levelIndex - 1)
        levelIndex = MIN_LEVEL_INDEX
        return FailureAction.RetryAfterDelay
    }

    companion object {
        const val TIMEOUT_MS = 8_000L
        const val RETRY_DELAY_MS = 500L

        private const val MIN_LEVEL_INDEX = 0
        private const val INITIAL_LEVEL_INDEX = 4
        private const val KB = 1024
        val LEVELS = listOf(
            100 * KB,
            200 * KB,
            300 * KB,
            400 * KB,
            500 * KB,
            600 * KB,
            700 * KB,
            800 * KB,
            900 * KB,
            1_000 * KB,
            1_100 * KB,
            1_200 * KB,
            1_300 * KB,
            1_400 * KB,
            1_500 * KB,
            1_600 * KB,
            1_700 * KB,
            1_800 * KB,
            1_900 * KB,
            2_000 * KB,
        )

        private fun resolveInitialLevelIndex(serverMaxChunkSize: Int?): Int {
            val initialChunkSize = serverMaxChunkSize
                ?.coerceAtMost(LEVELS[INITIAL_LEVEL_INDEX])
                ?: LEVELS[INITIAL_LEVEL_INDEX]
            // A cap below 100 KB matches no level, so indexOfLast gives -1 and the start falls
            // back to index 0. nextChunkSize still limits each chunk to the cap.
            return LEVELS.indexOfLast { it <= initialChunkSize }.takeIf { it >= 0 } ?: MIN_LEVEL_INDEX
        }
    }
}
