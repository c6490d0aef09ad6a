/*
 * Immutable snapshot of one transport job keyed by jobId, holding run state, progress, the chosen
 * hash algorithm with its result, and error details; copy() yields updated snapshots.
 */
package com.quameza.boosterpilot.common.filetransport

import booster.agent.common.BoosterAgentCommon

data class FileTransportStatus(
    val jobId: String,
    val isRunning: Boolean = false,
    val succeeded: Boolean = false,
    val progress: Int = 0,
    val hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm? =
        BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5,
    val md5Result: String? = null,
    val errorMessage: String? = null,
    val displayName: String = "",
    val fileName: String = "",
    val errorCode: Int = 0,
    val networkError: Boolean = false,
    val timeoutError: Boolean = false
)
