package booster.agent.manager

/**
 * Answer to an NTP-style measurement: the robot's monotonic receive and send
 * timestamps for the request identified by [measureId] and [sequence].
 */
public sealed interface NtpMeasureResponse {
    public val measureId: String
    public val sequence: UInt
    public val clockType: MonoClockType
    /**
     * Both timestamps are in nanoseconds; recv 1_000_000 and send 1_500_000 give 500_000 ns spent
     * on the robot.
     */
    public val robotRecvMonoNs: ULong
    public val robotSendMonoNs: ULong
    public val clockEpochId: String

    public companion object {}
    /**
     * Builder re-declares each field as var so it can be filled in.
     */
    public interface Builder : NtpMeasureResponse {
        override var measureId: String
        override var sequence: UInt
        override var clockType: MonoClockType
        override var robotRecvMonoNs: ULong
        override var robotSendMonoNs: ULong
        override var clockEpochId: String
    }
}
