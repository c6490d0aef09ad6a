/*
 * Describes an upper-body frame as a timestamp in milliseconds plus a list of joint angles, and
 * Builder makes both values writable.
 */
package booster.agent.manager

public interface JointAnglesUpperBodyFrame {

    public val timeMs: kotlin.ULong

    public val jointAngles: List<kotlin.Double>

    public interface Builder : booster.agent.manager.JointAnglesUpperBodyFrame {
        override var timeMs: kotlin.ULong
        override var jointAngles: List<kotlin.Double>
    }

    public companion object
}
