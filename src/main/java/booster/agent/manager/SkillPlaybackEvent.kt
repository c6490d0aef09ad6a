/*
 * Declares the read-only view of a skill playback event with six fields, plus a nested Builder
 * that redeclares each field as writable so one object can serve both roles.
 */
package booster.agent.manager

/**
 * Playback state event of a skill play session.
 */
public sealed interface SkillPlaybackEvent {
    public val sessionId: kotlin.String

    public val skillId: kotlin.String

    public val state: kotlin.String

    public val errorCode: kotlin.String

    public val message: kotlin.String

    public val timestampMs: kotlin.Long


    /**
     * Sealed, so only implementations in this module can exist.
     */
    public sealed interface Builder : SkillPlaybackEvent {
        override var sessionId: kotlin.String
        override var skillId: kotlin.String
        override var state: kotlin.String
        override var errorCode: kotlin.String
        override var message: kotlin.String
        override var timestampMs: kotlin.Long
    }

    public companion object {
    }
}
