/*
 * Estimates each robot's clock offset from this host's monotonic clock with an NTP-style exchange,
 * then smooths it into fields stored on the robot object. The public measure calls switch to the
 * IO dispatcher and reach measureAndStoreOffsetForRobotOnIo. That method resets unsupported
 * robots, runs an init burst while the EMA is uninitialized, and otherwise fuses one sample per
 * call. Each sample passes through ntpMeasureWithClientMonoBounds, isValidNtpResponse and
 * computeOffsetNs. Robot time fields are written under a per-robot lock. Senders come from a
 * per-IP pool filled by prepareAgentMgrSendersForCurrentValidRobots, or are created and closed per
 * call.
 */
package com.quameza.boosterpilot.features.group.usecase

import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.agentmgr.GroupAgentScheduleSender
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class GroupRobotServerTimeSyncUseCase {

    /**
     * Holds one lock object per robot key; entries are created on demand and never removed.
     */
    private val robotTimeStateLocks = ConcurrentHashMap<String, Any>()

    /**
     * Keys by serial number and falls back to agentIp when sn is empty. Kotlin's getOrPut on a
     * ConcurrentMap uses putIfAbsent, so concurrent callers receive the same lock object.
     */
    private fun robotTimeStateLock(robot: RobotsManager.CurrentRobot): Any {
        val key = robot.sn.ifEmpty { robot.agentIp }
        return robotTimeStateLocks.getOrPut(key) { Any() }
    }

    /**
     * Records one RPC outcome with the client timestamps taken around it. response is null when
     * the call returned no reply, and rttNs equals clientMonoEndNs minus clientMonoStartNs.
     */
    data class NtpMeasureMonoAttempt(
        val response: BoosterAgentManager.NtpMeasureResponse?,
        val rpcErrorMessage: String?,
        val clientMonoStartNs: Long,
        val clientMonoEndNs: Long,
        val rttNs: Long,
    )

    /**
     * A sample that passed validation and offset computation, ready to be fused.
     */
    data class NtpValidSample(
        val rawOffsetNs: Long,
        val rttNs: Long,
        val clockEpochId: String?,
    )

    /**
     * EMA fusion of a new raw offset; the first sample or a changed clock epoch replaces the stored offset.
     */
    private fun fuseRawOffsetIntoStoredServerTime(
        robot: RobotsManager.CurrentRobot,
        rawOffsetNs: Long,
        clockEpochId: String?,
    ) {
        /**
         * An empty epoch id is treated like null, so it never triggers a reset and never
         * overwrites the stored id.
         */
        val epoch = clockEpochId?.takeIf { it.isNotEmpty() }
        /**
         * A change is detected only when both the new and the stored epoch are known and differ.
         * When no epoch is stored yet, the first known one is simply adopted on the blend path.
         */
        val epochChanged =
            epoch != null && robot.lastNtpClockEpochId != null && epoch != robot.lastNtpClockEpochId
        /**
         * Resetting on an epoch change discards the old offset, since it was measured against a
         * different robot clock.
         */
        if (epochChanged || !robot.ntpEmaInitialized) {
            robot.serverTimeOffsetNs = rawOffsetNs
            robot.ntpEmaInitialized = true
            if (epoch != null) {
                robot.lastNtpClockEpochId = epoch
            }
        } else {
            val oldOffset = robot.serverTimeOffsetNs
            // With 1/4 as the ratio, an old offset of 1000 and a raw value of 2000 give 1000 +
            // 0.25 * 1000 = 1250.
            val blendRatio = NTP_EMA_NUMERATOR.toDouble() / NTP_EMA_DENOMINATOR
            robot.serverTimeOffsetNs =
                (oldOffset + blendRatio * (rawOffsetNs - oldOffset)).roundToLong()
            if (epoch != null) {
                robot.lastNtpClockEpochId = epoch
            }
        }
    }

    /**
     * Re-validate response after RPC: identity + sequence + client mono window robustness.
     */
    private fun isValidNtpResponse(
        response: BoosterAgentManager.NtpMeasureResponse,
        expectedMeasureId: String,
        expectedClockType: BoosterAgentManager.MonoClockType,
        clientMonoStartNs: Long,
        clientMonoEndNs: Long,
        rttNs: Long,
        robot: RobotsManager.CurrentRobot,
    ): Boolean {
        // A null or empty measureId fails here before the comparison below, with the same log
        // message.
        val responseMeasureId = response.measureId.takeIf { !it.isNullOrEmpty() } ?: run {
            BLog.w(TAG, "NTP invalid measureId for ${robot.robotName}: expected=$expectedMeasureId actual=${response.measureId}")
            return false
        }
        if (responseMeasureId != expectedMeasureId) {
            BLog.w(TAG, "NTP invalid measureId for ${robot.robotName}: expected=$expectedMeasureId actual=${response.measureId}")
            return false
        }
        // Sequence numbers start at 1; the request always sends NTP_SEQUENCE.
        if (response.sequence < 1) {
            BLog.w(TAG, "NTP invalid sequence for ${robot.robotName}: actual=${response.sequence}")
            return false
        }
        if (response.clockType != expectedClockType) {
            BLog.w(
                TAG,
                "NTP invalid clockType for ${robot.robotName}: expected=$expectedClockType actual=${response.clockType}"
            )
            return false
        }
        // The client window must move forward, and the round trip must be positive and no longer
        // than NTP_MAX_RTT_NS, which is 2 s.
        if (clientMonoEndNs <= clientMonoStartNs || rttNs <= 0 || rttNs > NTP_MAX_RTT_NS) {
            BLog.w(
                TAG,
                "NTP invalid client bounds/rtt for ${robot.robotName}: start=$clientMonoStartNs end=$clientMonoEndNs rttNs=$rttNs maxRttNs=$NTP_MAX_RTT_NS"
            )
            return false
        }
        // Robot processing time cannot exceed the whole round trip. For example, 12 ms of
        // processing inside a 10 ms RTT is rejected.
        val robotProcessingNs = response.robotSendMonoNs - response.robotRecvMonoNs
        if (robotProcessingNs < 0 || robotProcessingNs > rttNs) {
            BLog.w(
                TAG,
                "NTP invalid robot processing window for ${robot.robotName}: robotProcNs=$robotProcessingNs rttNs=$rttNs"
            )
            return false
        }
        return true
    }

    /**
     * Uses the client start and end times as t1 and t4 and the robot receive and send times as t2
     * and t3, giving the standard ((t2 - t1) + (t3 - t4)) / 2. A positive result means the robot
     * clock reads ahead. For start=1000, recv=5500, send=5600, end=2100: (4500 + 3500) / 2 = 4000.
     * Long division truncates toward zero.
     */
    fun computeOffsetNs(
        response: BoosterAgentManager.NtpMeasureResponse,
        clientMonoStartNs: Long,
        clientMonoEndNs: Long,
        robot: RobotsManager.CurrentRobot,
    ): Long? {
        val robotRecvMonoNs = response.robotRecvMonoNs
        val robotSendMonoNs = response.robotSendMonoNs
        if (robotSendMonoNs < robotRecvMonoNs) {
            BLog.w(
                TAG,
                "NTP invalid robot mono ordering for ${robot.robotName}: recv=$robotRecvMonoNs send=$robotSendMonoNs"
            )
            return null
        }
        return ((robotRecvMonoNs - clientMonoStartNs) + (robotSendMonoNs - clientMonoEndNs)) / 2
    }

    fun robotSupportsNtpMeasure(robot: RobotsManager.CurrentRobot): Boolean {
        // A null version is parsed as an empty string; if fromString yields null, NTP measurement
        // counts as unsupported. Support requires at least 1.6.1.0.
        val version = Version.fromString(robot.version ?: "") ?: return false
        return version.isAtLeast(1, 6, 1, 0)
    }

    /**
     * Returns the first valid sample within the attempt budget, or null when every attempt failed.
     */
    private suspend fun measureOneValidSampleAfterRetries(
        robot: RobotsManager.CurrentRobot,
        measureId: String,
        sender: GroupAgentScheduleSender,
    ): NtpValidSample? {
        // Up to two requests per sample.
        for (scheduleAttempt in 0 until 2) {
            // Exceptions are logged and the loop moves on to the next attempt. Both attempts reuse
            // the same measureId.
            try {
                val attempt = ntpMeasureWithClientMonoBounds(
                    sender,
                    measureId,
                    robot.agentIp,
                    robot.robotName,
                    scheduleAttempt + 1,
                )
                val response = attempt.response
                // A null reply or a failed validation consumes one attempt without returning
                // anything.
                if (response == null ||
                    !isValidNtpResponse(
                        response = response,
                        expectedMeasureId = measureId,
                        expectedClockType = BoosterAgentManager.MonoClockType.MONO_CLOCK_TYPE_MONOTONIC,
                        clientMonoStartNs = attempt.clientMonoStartNs,
                        clientMonoEndNs = attempt.clientMonoEndNs,
                        rttNs = attempt.rttNs,
                        robot = robot,
                    )
                ) {
                    BLog.w(
                        TAG,
                        "ntpMeasure attempt ${scheduleAttempt + 1} invalid/null for ${robot.robotName}: err=${attempt.rpcErrorMessage}",
                    )
                    continue
                }
                // computeOffsetNs returns null only when robot send precedes receive, and that
                // case also consumes an attempt.
                val rawOffsetNs = computeOffsetNs(
                    response = response,
                    clientMonoStartNs = attempt.clientMonoStartNs,
                    clientMonoEndNs = attempt.clientMonoEndNs,
                    robot = robot,
                ) ?: run {
                    BLog.w(TAG, "NTP sample unreliable, retry: ${robot.robotName}")
                    continue
                }
                return NtpValidSample(
                    rawOffsetNs = rawOffsetNs,
                    rttNs = attempt.rttNs,
                    clockEpochId = response.clockEpochId,
                )
            } catch (e: Exception) {
                BLog.w(TAG, "ntpMeasure attempt ${scheduleAttempt + 1} exception ${robot.robotName}: ${e.message}")
            }
        }
        // Reached only when both attempts failed, so the caller keeps its previous state.
        return null
    }

    /** Several samples once; keep sample with smallest RTT, then one fusion (used while the EMA is not initialized). */
    private suspend fun ntpInitBurstAndFuse(
        robot: RobotsManager.CurrentRobot,
        sender: GroupAgentScheduleSender,
    ) {
        BLog.d(
            TAG,
            "ntpInitBurstAndFuse start robot=${robot.robotName} useCase@${System.identityHashCode(this)} probes=$NTP_INIT_PROBE_COUNT"
        )
        // Each probe draws a fresh random measureId instead of the caller's id.
        val good = ArrayList<NtpValidSample>(NTP_INIT_PROBE_COUNT)
        repeat(NTP_INIT_PROBE_COUNT) {
            val mid = UUID.randomUUID().toString()
            measureOneValidSampleAfterRetries(robot, mid, sender)?.let { good.add(it) }
        }
        // The smallest RTT is picked because a shorter round trip leaves less room for path
        // asymmetry to skew the offset. On equal RTTs, minByOrNull keeps the first.
        val best = good.minByOrNull { it.rttNs }
        if (best != null) {
            // A single fusion follows the burst. Because ntpEmaInitialized was false when the
            // burst started, this normally replaces the offset outright.
            synchronized(robotTimeStateLock(robot)) {
                fuseRawOffsetIntoStoredServerTime(robot, best.rawOffsetNs, best.clockEpochId)
            }
            BLog.d(
                TAG,
                "NTP init burst robot=${robot.robotName} pickedRttNs=${best.rttNs} rawOffsetNs=${best.rawOffsetNs} validCount=${good.size}/${NTP_INIT_PROBE_COUNT}"
            )
        } else {
            BLog.w(TAG, "NTP init burst: no valid sample for ${robot.robotName}")
        }
    }

    private suspend fun measureAndStoreOffsetForRobotOnIo(
        robot: RobotsManager.CurrentRobot,
        measureId: String,
    ) {
        // Clearing the state leaves the offset at 0. It also makes a later supported call begin
        // with an init burst.
        if (!robotSupportsNtpMeasure(robot)) {
            synchronized(robotTimeStateLock(robot)) {
                robot.serverTimeOffsetNs = 0L
                robot.ntpEmaInitialized = false
                robot.lastNtpClockEpochId = null
            }
            BLog.d(TAG, "skip NTP (version): ${robot.robotName}")
            return
        }

        // A pooled sender is only borrowed here and is never closed by this method.
        val pooled = pooledSenderForIp(robot.agentIp)
        // The flag is read under the lock, but the lock is released before the burst runs.
        val needInitBurst = synchronized(robotTimeStateLock(robot)) { !robot.ntpEmaInitialized }
        BLog.d(
            TAG,
            "measureAndStoreOffsetForRobotOnIo robot=${robot.robotName} ip=${robot.agentIp} needInitBurst=$needInitBurst pooled=${pooled != null} ntpEmaInitialized=${robot.ntpEmaInitialized} useCase@${System.identityHashCode(this)}"
        )
        if (needInitBurst) {
            if (pooled != null) {
                ntpInitBurstAndFuse(robot, pooled)
            } else {
                val transientSender = GroupAgentScheduleSender()
                try {
                    ntpInitBurstAndFuse(robot, transientSender)
                } finally {
                    transientSender.close()
                }
            }
            // The init round returns without fusing the caller's measureId, so per-call EMA ticks
            // begin with the next call.
            BLog.d(TAG, "measureAndStoreOffsetForRobotOnIo robot=${robot.robotName} init path finished (no shared measureId EMA this round)")
            return
        }

        // Transient senders are closed in finally blocks even when sampling throws.
        val sample = if (pooled != null) {
            measureOneValidSampleAfterRetries(robot, measureId, pooled)
        } else {
            val transientSender = GroupAgentScheduleSender()
            try {
                measureOneValidSampleAfterRetries(robot, measureId, transientSender)
            } finally {
                transientSender.close()
            }
        }

        // A successful tick blends the sample into the stored offset with weight 1/4.
        if (sample != null) {
            synchronized(robotTimeStateLock(robot)) {
                fuseRawOffsetIntoStoredServerTime(robot, sample.rawOffsetNs, sample.clockEpochId)
            }
            BLog.d(
                TAG,
                "NTP EMA tick ok robot=${robot.robotName} rttNs=${sample.rttNs} rawOffsetNs=${sample.rawOffsetNs} measureId=$measureId",
            )
        } else {
            // On failure, the offset, the EMA flag and the epoch stay as they were.
            BLog.w(TAG, "NTP failed after retries, keep prior offset/EMA: ${robot.robotName}")
        }
    }

    private suspend fun ntpMeasureWithClientMonoBounds(
        sender: GroupAgentScheduleSender,
        measureId: String,
        agentIp: String,
        robotName: String,
        attemptNumber: Int,
    ): NtpMeasureMonoAttempt {
        val clockType = BoosterAgentManager.MonoClockType.MONO_CLOCK_TYPE_MONOTONIC
        BLog.d(
            TAG,
            "ntpMeasure → send robot=$robotName attempt=$attemptNumber ip=$agentIp measureId=$measureId sequence=$NTP_SEQUENCE clockType=$clockType"
        )
        // System.nanoTime is taken immediately around the RPC, so the RTT includes the sender's
        // own overhead as well as the network time.
        val clientMonoStartNs = System.nanoTime()
        // ntpMeasure returns a pair of reply and error, which is destructured here.
        val (response, err) = sender.ntpMeasure(
            measureId,
            NTP_SEQUENCE,
            clockType,
            agentIp,
        )
        val clientMonoEndNs = System.nanoTime()
        val rttNs = clientMonoEndNs - clientMonoStartNs
        if (response != null) {
            BLog.d(
                TAG,
                "ntpMeasure ← recv robot=$robotName attempt=$attemptNumber ip=$agentIp rttNs=$rttNs clientMonoStartNs=$clientMonoStartNs clientMonoEndNs=$clientMonoEndNs " +
                    "respMeasureId=${response.measureId} respSequence=${response.sequence} respClockType=${response.clockType} clockEpochId=${response.clockEpochId} robotRecvMonoNs=${response.robotRecvMonoNs} robotSendMonoNs=${response.robotSendMonoNs}"
            )
        } else {
            BLog.d(
                TAG,
                "ntpMeasure ← recv robot=$robotName attempt=$attemptNumber ip=$agentIp rttNs=$rttNs clientMonoStartNs=$clientMonoStartNs clientMonoEndNs=$clientMonoEndNs response=null rpcError=${err?.message}"
            )
        }
        return NtpMeasureMonoAttempt(response, err?.message, clientMonoStartNs, clientMonoEndNs, rttNs)
    }

    suspend fun measureAndStoreOffsetForRobot(robot: RobotsManager.CurrentRobot) {
        // Each single-robot call draws its own random measureId.
        val measureId = UUID.randomUUID().toString()
        measureAndStoreOffsetForRobot(robot, measureId)
    }

    suspend fun measureAndStoreOffsetForRobot(robot: RobotsManager.CurrentRobot, measureId: String) {
        // All measurement work, including the blocking RPCs and the locks, runs on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            measureAndStoreOffsetForRobotOnIo(robot, measureId)
        }
    }

    suspend fun measureAndStoreOffsetsForValidRobots() {
        withContext(Dispatchers.IO) {
            // Takes a snapshot of validRobotList so the robot set stays fixed for this round.
            val robots = RobotsManager.validRobotList
            // On the EMA tick path, every robot in the round receives this same id.
            val sharedMeasureId = UUID.randomUUID().toString()
            BLog.d(
                TAG,
                "measureAndStoreOffsetsForValidRobots start useCase@${System.identityHashCode(this@GroupRobotServerTimeSyncUseCase)} robots=${robots.size} sharedMeasureId=$sharedMeasureId"
            )
            // Robots are measured concurrently. If any child throws, coroutineScope cancels the
            // others and rethrows the exception.
            coroutineScope {
                robots.map { robot -> async { measureAndStoreOffsetForRobot(robot, sharedMeasureId) } }.awaitAll()
            }
            BLog.d(TAG, "measureAndStoreOffsetsForValidRobots done useCase@${System.identityHashCode(this@GroupRobotServerTimeSyncUseCase)}")
        }
    }

    /**
     * senderLock guards compound map operations, such as put-then-close and close-all-then-clear,
     * that ConcurrentHashMap alone would not make atomic.
     */
    private val senderLock = Any()
    private val preparedSendersByAgentIp = ConcurrentHashMap<String, GroupAgentScheduleSender>()

    /**
     * Returns null when no channel was prepared for that IP, which sends callers down the
     * transient-sender path.
     */
    private fun pooledSenderForIp(agentIp: String): GroupAgentScheduleSender? = synchronized(senderLock) {
        preparedSendersByAgentIp[agentIp]
    }

    /**
     * The returned sender stays owned by the pool and is closed by releaseAgentMgrSenders.
     */
    fun pooledScheduleSenderForAgentIp(agentIp: String): GroupAgentScheduleSender? = pooledSenderForIp(agentIp)

    suspend fun prepareAgentMgrSendersForCurrentValidRobots() {
        withContext(Dispatchers.IO) {
            // Releasing first means the pool afterwards holds only robots from this call that
            // prepared successfully.
            releaseAgentMgrSenders()
            // Robots without NTP support get no pooled sender.
            val robots = RobotsManager.validRobotList.filter { robotSupportsNtpMeasure(it) }
            BLog.d(
                TAG,
                "prepareAgentMgrSenders start useCase@${System.identityHashCode(this@GroupRobotServerTimeSyncUseCase)} targetCount=${robots.size}"
            )
            coroutineScope {
                robots.map { robot ->
                    async {
                        val sender = GroupAgentScheduleSender()
                        try {
                            sender.prepareAgentMgrChannel(robot.agentIp)
                            synchronized(senderLock) {
                                // When two robots share an agentIp, put returns the earlier
                                // sender, which is closed so only one sender per IP stays open.
                                preparedSendersByAgentIp.put(robot.agentIp, sender)?.close()
                            }
                        } catch (e: Exception) {
                            BLog.w(
                                TAG,
                                "prepareAgentMgrChannel failed ${robot.robotName} ${robot.agentIp}: ${e.message}",
                            )
                            // A failed preparation closes its own sender and leaves it out of the
                            // pool. Other robots continue, because the exception is caught inside
                            // each child.
                            sender.close()
                        }
                    }
                }.awaitAll()
            }
            BLog.d(
                TAG,
                "prepareAgentMgrSenders done useCase@${System.identityHashCode(this@GroupRobotServerTimeSyncUseCase)} pooledCount=${preparedSendersByAgentIp.size}"
            )
        }
    }

    fun releaseAgentMgrSenders() {
        synchronized(senderLock) {
            // Every pooled sender is closed before the map is cleared, all under senderLock.
            preparedSendersByAgentIp.values.forEach { it.close() }
            preparedSendersByAgentIp.clear()
        }
    }

    companion object {
        private const val TAG = "GroupRobotNtpSync"
        /**
         * This is the upper limit on RTT in isValidNtpResponse: 2_000_000_000 ns, or 2 s.
         */
        private const val NTP_MAX_RTT_NS = 2_000_000_000L
        /**
         * This value satisfies the sequence >= 1 check in isValidNtpResponse.
         */
        private const val NTP_SEQUENCE = 1

        /** Samples in the init burst (pick min RTT). */
        private const val NTP_INIT_PROBE_COUNT = 3
        /** EMA fusion: newOffset ≈ oldOffset + (raw - old) * num/denom */
        private const val NTP_EMA_NUMERATOR = 1
        private const val NTP_EMA_DENOMINATOR = 4
    }
}
