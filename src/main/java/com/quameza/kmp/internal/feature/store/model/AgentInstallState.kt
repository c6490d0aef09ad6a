/*
 * Compares version strings and classifies install state strings. compareInstallVersion splits both
 * versions on '.', '-' and '_' and compares them part by part through compareInstallVersionPart.
 * The state checks match fixed names case-insensitively, and shouldShowInstallProgress combines
 * totalProgress with the failed check.
 */
package com.quameza.kmp.internal.feature.store.model

/**
 * Returns a sign like compareTo, with local on the left; the first differing part decides.
 */
internal fun compareInstallVersion(localVersion: String, remoteVersion: String): Int {
    val localParts = localVersion.split(".", "-", "_")
    val remoteParts = remoteVersion.split(".", "-", "_")
    val maxSize = maxOf(localParts.size, remoteParts.size)

    for (index in 0 until maxSize) {
        // A missing part is an empty string, which compares as text: "1.2" against "1.2.0"
        // compares "" with "0", so "1.2" is lower.
        val localPart = localParts.getOrElse(index) { "" }
        val remotePart = remoteParts.getOrElse(index) { "" }
        val comparisonResult = compareInstallVersionPart(localPart, remotePart)
        if (comparisonResult != 0) {
            return comparisonResult
        }
    }

    return 0
}

private fun compareInstallVersionPart(local: String, remote: String): Int {
    val localInt = local.toIntOrNull()
    val remoteInt = remote.toIntOrNull()
    // Only when both parts parse is the comparison numeric, so 10 beats 9; otherwise it is
    // case-sensitive text order, where "10a" sorts before "9a".
    return if (localInt != null && remoteInt != null) {
        localInt.compareTo(remoteInt)
    } else {
        local.compareTo(remote)
    }
}

internal fun shouldShowInstallProgress(progress: AgentInstallProgress): Boolean {
    // Hidden once totalProgress reaches 100 or the state is failed; a paused state still shows.
    return progress.totalProgress < 100 && !isFailedState(progress.state)
}

internal fun isDownloadingState(state: String): Boolean {
    return state.equals("downloading", ignoreCase = true)
}

internal fun isCompleteState(state: String): Boolean {
    return state.equals("completed", ignoreCase = true)
}

internal fun isFailedState(state: String): Boolean {
    return state.equals("failed", ignoreCase = true)
}

internal fun isInstallingState(state: String): Boolean {
    // Both installing and verifying count as installing.
    return state.equals("installing", ignoreCase = true) ||
            state.equals("verifying", ignoreCase = true)
}

internal fun isPausedInstallState(state: String): Boolean {
    return state.equals("paused", ignoreCase = true)
}

internal fun isPausedState(state: String): Boolean {
    return isPausedInstallState(state)
}
