/*
 * Runs a hand-eye calibration job on the robot through an RPC sender. startCalibration returns a
 * cold flow that sends the start request with the cell width in metres, polls the status every
 * second, and turns each status into progress and one-shot phase events. Once the stage is done,
 * it fetches the result and grades it against a 5 px reprojection limit. RPC errors, null
 * responses and thrown exceptions end the flow with a failure event instead of throwing, while
 * cancellation is rethrown. stopCalibration and applyCalibrationResult are standalone suspend
 * calls that return a Boolean, and close releases the sender at most once.
 */
package com.quameza.boosterpilot.features.about.handeye

import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.data.session.RobotScopedResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.quameza.boosterpilot.common.network.RpcException

/**
 * robotSession is not kept as a property; it is only used to build the default sender.
 */
class HandEyeCalibrationRepository(
    robotSession: RobotSession,
    private val sender: HandEyeCalibrationRpcSender = HandEyeCalibrationRpcSender(robotSession),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RobotScopedResource {

    /**
     * A startCalibration flow that finishes normally ends with exactly one StatusFailed,
     * ComputeFinishedSuccess or ComputeFinishedFailure, and the other events can only come before
     * it.
     */
    interface HandEyeCalibrationEvent {
        data object DataCaptureStarted : HandEyeCalibrationEvent
        data object ResultComputingStarted : HandEyeCalibrationEvent
        data class ProgressUpdated(val progress: HandEyePhaseProgress) : HandEyeCalibrationEvent
        data class StatusFailed(val statusFailure: StatusFailure) : HandEyeCalibrationEvent
        data class ComputeFinishedSuccess(val reprojectionErrorPx: Double) : HandEyeCalibrationEvent
        /**
         * This class sets only one of the two fields: errorInfo when the result call reports an
         * error, or reprojectionErrorPx when the value is above the threshold.
         */
        data class ComputeFinishedFailure(val reprojectionErrorPx: Double? = null, val errorInfo: HandEyeCalibrationErrorInfo? = null) : HandEyeCalibrationEvent
    }

    /**
     * Both fields are fractions from 0 to 1: pathPlanning comes from the stage2 counters and
     * dataCapture from the stage3 counters.
     */
    data class HandEyePhaseProgress(
        val pathPlanning: Float = 0f,
        val dataCapture: Float = 0f
    ) {
        companion object {
            val Complete = HandEyePhaseProgress(1f, 1f)
        }
    }

    /**
     * Network covers failed or thrown RPC calls, whatever the error code is. Only emitStatusFailed
     * chooses between DataCollectionFailed and Unknown, and it decides by the parsed code.
     */
    interface StatusFailure {
        val errorInfo: HandEyeCalibrationErrorInfo?
        data class Network(override val errorInfo: HandEyeCalibrationErrorInfo) : StatusFailure
        data class Unknown(override val errorInfo: HandEyeCalibrationErrorInfo) : StatusFailure
        data class DataCollectionFailed(override val errorInfo: HandEyeCalibrationErrorInfo) : StatusFailure
    }

    /**
     * code and message come from a JSON error body when it parses. rawError keeps the trimmed
     * original text and is null when no error text was given.
     */
    data class HandEyeCalibrationErrorInfo(
        val code: String? = null,
        val message: String? = null,
        val rawError: String? = null
    ) {
        /**
         * The match is exact and case-sensitive, so a lower-case code or a null code counts as not
         * a data-collection failure.
         */
        val isDataCollectionFailed: Boolean
            get() = code == ERROR_CODE_DATA_COLLECTION_FAILED
    }

    private val tag = "HandEyeCalibrationRepository"
    private val isClosed = AtomicBoolean(false)

    /**
     * Each collection starts a new job, and flowOn keeps the RPCs and delays on ioDispatcher. A
     * width below 1 mm is raised to 1 before dividing, so 50 gives 0.05 m and 0 gives 0.001 m.
     */
    fun startCalibration(cellWidthMm: Int): Flow<HandEyeCalibrationEvent> = flow {
        val squareSizeM = cellWidthMm.coerceAtLeast(1) / MM_PER_METER
        BLog.d(tag, "startCalibration cellWidthMm=$cellWidthMm squareSizeM=$squareSizeM")
        try {
            val (res, ex) = sender.startCalibration(squareSizeM = squareSizeM)
            BLog.d(tag, "startCalibration response=${res.summary()} exception=${ex.summary()}")
            // An exception counts as a network failure even if a response also came back.
            if (res == null || ex != null) {
                emitStatusFailedNetwork("startCalibration failed", ex?.message)
                return@flow
            }
            // A blank status means the start was not accepted. The raw JSON, if there is any,
            // becomes the error text that parseErrorInfo may read as a code and message.
            if (res.status.isBlank()) {
                emitStatusFailed(
                    "startCalibration failed",
                    res.rawJson.ifBlank { "empty status" }
                )
                return@flow
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            BLog.e(tag, "startCalibration exception", e)
            emitStatusFailedNetwork("startCalibration exception", e.message)
            return@flow
        }
        BLog.d(tag, "startCalibration success, start polling status")
        // Polling runs outside the try, so its failures are reported by its own handling and never
        // as a start exception.
        pollCalibrationStatus()
    }.flowOn(ioDispatcher)

    /**
     * Returns true only when no exception is set, a response exists and its status is non-blank.
     */
    suspend fun stopCalibration(): Boolean = withContext(ioDispatcher) {
        BLog.d(tag, "stopCalibration")
        try {
            val (res, ex) = sender.stopCalibration()
            BLog.d(tag, "stopCalibration response=${res.summary()} exception=${ex.summary()}")
            if (ex != null) {
                BLog.e(tag, "stopCalibration failed: ${ex.message}")
                return@withContext false
            }
            if (res == null) {
                BLog.e(tag, "stopCalibration failed: empty response")
                return@withContext false
            }
            if (res.status.isBlank()) {
                BLog.e(tag, "stopCalibration failed: ${res.rawJson.ifBlank { "empty status" }}")
                return@withContext false
            }
            true
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            BLog.e(tag, "stopCalibration exception", e)
            false
        }
    }

    /**
     * Success here is a blank error field, unlike stop, which checks status.
     */
    suspend fun applyCalibrationResult(): Boolean = withContext(ioDispatcher) {
        BLog.d(tag, "applyCalibrationResult")
        try {
            val (res, ex) = sender.applyCalibrationResult()
            BLog.d(tag, "applyCalibrationResult response=${res.summary()} exception=${ex.summary()}")
            if (res == null || ex != null) {
                BLog.e(tag, "applyCalibrationResult failed: ${ex?.message}")
                return@withContext false
            }
            if (res.error.isBlank()) {
                true
            } else {
                BLog.e(tag, "applyCalibrationResult failed: ${res.error}")
                false
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            BLog.e(tag, "applyCalibrationResult exception", e)
            false
        }
    }

    override fun close() {
        if (!isClosed.compareAndSet(false, true)) return
        BLog.d(tag, "close")
        sender.close()
    }

    /**
     * The text still goes through parseErrorInfo, so a JSON body can supply a code and message,
     * but the kind stays Network.
     */
    private suspend fun FlowCollector<HandEyeCalibrationEvent>.emitStatusFailedNetwork(message: String, error: String? = null) {
        val errorInfo = parseErrorInfo(error, message)
        BLog.e(tag, "$message: ${errorInfo.message}")
        BLog.e(tag, "emit StatusFailed: kind=Network, code=${errorInfo.code}, message=${errorInfo.message}, raw=${errorInfo.rawError}")
        emit(HandEyeCalibrationEvent.StatusFailed(StatusFailure.Network(errorInfo)))
    }

    private suspend fun FlowCollector<HandEyeCalibrationEvent>.emitStatusFailed(message: String, error: String? = null) {
        val errorInfo = parseErrorInfo(error, message)
        BLog.e(tag, "$message: ${errorInfo.message}")
        val failure = if (errorInfo.isDataCollectionFailed) {
            StatusFailure.DataCollectionFailed(errorInfo)
        } else {
            StatusFailure.Unknown(errorInfo)
        }
        BLog.e(tag, "emit StatusFailed: kind=${
            if (errorInfo.isDataCollectionFailed) "DataCollectionFailed" else "Unknown"
        }, code=${errorInfo.code}, message=${errorInfo.message}, raw=${errorInfo.rawError}")
        emit(HandEyeCalibrationEvent.StatusFailed(failure))
    }

    /**
     * Each poll waits first, so the first status request comes one second after the start
     * succeeds. The flags keep the phase events to one each, although the stage is re-reported on
     * every poll. The loop only ends on done, an error, or exhausted retries.
     */
    private suspend fun FlowCollector<HandEyeCalibrationEvent>.pollCalibrationStatus() {
        BLog.d(tag, "pollCalibrationStatus start")
        var dataCaptureStarted = false
        var resultComputingStarted = false
        while (true) {
            delay(STATUS_POLL_INTERVAL_MS)

            // Null means every attempt failed and StatusFailed has already been emitted.
            val status = getCalibrationStatusWithRetry() ?: return
            val stage = status.stage.trim()
            val error = status.error.trim()
            val progress = status.toPhaseProgress()
            BLog.d(tag, "pollCalibrationStatus stage=$stage error=$error stage2=${status.stage2Done}/${status.stage2Total} stage3=${status.stage3Done}/${status.stage3Total}")

            // This is checked before progress, so a failing status emits no progress update. When
            // the error field is empty, the stage text itself becomes the raw error.
            if (error.isNotEmpty() || stage.equals(STAGE_ERROR, ignoreCase = true)) {
                emitStatusFailed("status failed", error.ifBlank { stage })
                return
            }
            emit(HandEyeCalibrationEvent.ProgressUpdated(progress))
            // Stage done also triggers this, so a run that skips stage3 between polls still gets
            // DataCaptureStarted.
            if (!dataCaptureStarted && stage.isDataCaptureStageOrLater()) {
                BLog.d(tag, "emit DataCaptureStarted event")
                emit(HandEyeCalibrationEvent.DataCaptureStarted)
                dataCaptureStarted = true
            }
            // Only an exact stage4 triggers this, so a run that jumps from stage3 to done between
            // polls never emits ResultComputingStarted.
            if (!resultComputingStarted && stage.equals(STAGE_COMPUTING, ignoreCase = true)) {
                BLog.d(tag, "emit ResultComputingStarted event")
                emit(HandEyeCalibrationEvent.ResultComputingStarted)
                resultComputingStarted = true
            }
            if (stage.equals(STAGE_DONE, ignoreCase = true)) {
                emit(HandEyeCalibrationEvent.ProgressUpdated(HandEyePhaseProgress.Complete))
                break
            }
        }
        BLog.d(tag, "pollCalibrationStatus done, get calibration result")
        handleCalibrationResult()
    }

    /**
     * Makes up to two attempts back to back with no delay between them. The count starts fresh on
     * each poll, and only the last attempt's error text is reported.
     */
    private suspend fun FlowCollector<HandEyeCalibrationEvent>.getCalibrationStatusWithRetry(): Rpc.HandEyeCalibGetStatusResponse? {
        var lastError: String? = null

        repeat(STATUS_POLL_RETRY_COUNT) { index ->
            val attempt = index + 1
            try {
                BLog.d(tag, "getCalibrationStatus attempt=$attempt")
                val (res, ex) = sender.getCalibrationStatus()
                BLog.d(
                    tag,
                    "getCalibrationStatus attempt=$attempt response=${res.summary()} exception=${ex.summary()}"
                )
                if (res != null && ex == null) {
                    return res
                }
                lastError = ex?.message ?: "empty response"
                BLog.e(tag, "getCalibrationStatus attempt=$attempt failed: $lastError")
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                lastError = e.message
                BLog.e(tag, "getCalibrationStatus attempt=$attempt exception", e)
            }
        }

        emitStatusFailedNetwork("getCalibrationStatus failed", lastError)
        return null
    }

    /**
     * The result is fetched once, with no retry. A non-empty error field wins over the
     * reprojection value. Otherwise the limit is inclusive: 5.0 or 4.2 succeeds and 5.3 fails, and
     * the value is carried in the event.
     */
    private suspend fun FlowCollector<HandEyeCalibrationEvent>.handleCalibrationResult() {
        BLog.d(tag, "handleCalibrationResult")
        // The early returns leave the whole function after emitting, so the code below always has
        // a non-null response.
        val res = try {
            val (res, ex) = sender.getCalibrationResult()
            BLog.d(tag, "getCalibrationResult response=${res.summary()} exception=${ex.summary()}")
            if (res == null || ex != null) {
                emitStatusFailedNetwork("getCalibrationResult failed", ex?.message)
                return
            }
            res
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            BLog.e(tag, "getCalibrationResult exception", e)
            emitStatusFailedNetwork("getCalibrationResult exception", e.message)
            return
        }
        val error = res.error.trim()
        if (error.isNotEmpty()) {
            BLog.e(tag, "calibration result failed: error=$error")
            emit(HandEyeCalibrationEvent.ComputeFinishedFailure(errorInfo = parseErrorInfo(error)))
        } else {
            val reprojectionErrorPx = res.reprojectionErrorPx
            BLog.d(tag, "calibration result reprojectionErrorPx=$reprojectionErrorPx, threshold=$REPROJECTION_SUCCESS_THRESHOLD_PX")
            if (reprojectionErrorPx <= REPROJECTION_SUCCESS_THRESHOLD_PX) {
                emit(HandEyeCalibrationEvent.ComputeFinishedSuccess(reprojectionErrorPx))
            } else {
                emit(HandEyeCalibrationEvent.ComputeFinishedFailure(reprojectionErrorPx = reprojectionErrorPx))
            }
        }
    }

    /**
     * A zero or negative total gives 0 instead of dividing. The result is clamped, so 3 of 4 gives
     * 0.75 and 7 of 5 gives 1.
     */
    private fun progressFraction(done: Int, total: Int): Float {
        if (total <= 0) return 0f
        return (done.toFloat() / total.toFloat()).coerceIn(0f, 1f)
    }

    private fun String.isDataCaptureStageOrLater(): Boolean {
        return equals(STAGE_DATA_CAPTURE, ignoreCase = true) ||
            equals(STAGE_COMPUTING, ignoreCase = true) ||
            equals(STAGE_DONE, ignoreCase = true)
    }

    private fun String.isResultComputingStageOrLater(): Boolean {
        return equals(STAGE_COMPUTING, ignoreCase = true) || equals(STAGE_DONE, ignoreCase = true)
    }

    // A phase counts as finished once the reported stage has moved past it.
    private fun Rpc.HandEyeCalibGetStatusResponse.toPhaseProgress(): HandEyePhaseProgress {
        // Once stage3 or later is reported, path planning shows 1 whatever the stage2 counters
        // say. For example, stage3 with stage2 at 3/10 gives pathPlanning 1.
        val pathPlanning = if (stage.trim().isDataCaptureStageOrLater()) {
            1f
        } else {
            progressFraction(stage2Done, stage2Total)
        }
        val dataCapture = if (stage.trim().isResultComputingStageOrLater()) {
            1f
        } else {
            progressFraction(stage3Done, stage3Total)
        }
        return HandEyePhaseProgress(pathPlanning = pathPlanning, dataCapture = dataCapture)
    }

    /**
     * Blank input yields only the fallback message. Otherwise the text is tried as a JSON object,
     * where missing or blank code and message fields become null and the message falls back.
     * Non-JSON text such as "timeout" becomes the message with a null code.
     */
    private fun parseErrorInfo(
        rawError: String?,
        fallbackMessage: String? = null
    ): HandEyeCalibrationErrorInfo {
        val raw = rawError?.trim().orEmpty()
        if (raw.isEmpty()) {
            return HandEyeCalibrationErrorInfo(message = fallbackMessage)
        }
        return try {
            val json = JSONObject(raw)
            val code = json.optString("code").takeIf { it.isNotBlank() }
            val message = json.optString("message").takeIf { it.isNotBlank() }
            HandEyeCalibrationErrorInfo(
                code = code,
                message = message ?: fallbackMessage,
                rawError = raw
            ).also {
                BLog.d(tag, "parseErrorInfo json: code=${it.code}, message=${it.message}, raw=${it.rawError}")
            }
        } catch (e: Exception) {
            BLog.e(tag, "parseErrorInfo failed", e)
            HandEyeCalibrationErrorInfo(
                message = raw.ifBlank { fallbackMessage },
                rawError = raw
            )
        }
    }

    companion object {
        private const val STATUS_POLL_INTERVAL_MS = 1_000L
        private const val STATUS_POLL_RETRY_COUNT = 2
        private const val MM_PER_METER = 1000.0
        private const val REPROJECTION_SUCCESS_THRESHOLD_PX = 5.0
        private const val STAGE_DONE = "done"
        private const val STAGE_COMPUTING = "stage4"
        private const val STAGE_DATA_CAPTURE = "stage3"
        private const val STAGE_ERROR = "error"
        private const val ERROR_CODE_DATA_COLLECTION_FAILED = "DATA_COLLECTION_FAILED"
    }
}

/**
 * These string forms are for logs only. A null receiver renders as "null", so the response and
 * exception pair can be logged together whichever one is missing.
 */
private fun Rpc.HandEyeCalibStartResponse?.summary() =
    this
        ?.let { "HandEyeCalibStartResponse(status=$status, jobId=$jobId, rawJson=$rawJson)" }
        ?: "null"

private fun Rpc.HandEyeCalibGetStatusResponse?.summary() =
    this
        ?.let {
            "HandEyeCalibGetStatusResponse(stage=$stage, error=$error, stage2=" +
                "$stage2Done/$stage2Total, stage3=$stage3Done/$stage3Total)"
        }
        ?: "null"

private fun Rpc.HandEyeCalibGetResultResponse?.summary() =
    this
        ?.let {
            "HandEyeCalibGetResultResponse(error=$error, reprojectionErrorPx=$reprojectionErrorPx)"
        }
        ?: "null"

private fun Rpc.HandEyeCalibStopResponse?.summary() =
    this
        ?.let { "HandEyeCalibStopResponse(status=$status, note=$note, rawJson=$rawJson)" }
        ?: "null"

private fun Rpc.HandEyeCalibApplyResultResponse?.summary() =
    this
        ?.let { "HandEyeCalibApplyResultResponse(error=$error)" }
        ?: "null"

private fun RpcException?.summary() =
    this
        ?.let { "RpcException(message=${it.message})" }
        ?: "null"
