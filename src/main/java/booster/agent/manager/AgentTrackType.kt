package booster.agent.manager

/**
 * The different kinds of agent tracks.
 */
sealed class AgentTrackType(
    open val number: Int
) {
    data object UNKNOWN : AgentTrackType(0)                  // 0
    data object JOINT_ANGLES_UPPER_BODY : AgentTrackType(1)   // 1
    data object AUDIO : AgentTrackType(2)                     // 2
    /**
     * Carries a number with no named case; it is left out of entries, and two instances are equal
     * only when their numbers match.
     */
    data class UNRECOGNIZED(override val number: Int) : AgentTrackType(number)

    companion object {
        val entries: List<AgentTrackType> by lazy {
            listOf(
                UNKNOWN,
                JOINT_ANGLES_UPPER_BODY,
                AUDIO,
                // UNRECOGNIZED is not part of the known entries
            )
        }
    }
}
