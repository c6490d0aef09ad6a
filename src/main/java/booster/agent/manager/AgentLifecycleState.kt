/*
 * Numbers an agent's lifecycle states. Five singletons hold 0 to 4, and UNRECOGNIZED wraps any Int
 * given to it.
 */
package booster.agent.manager

public sealed class AgentLifecycleState private constructor(
    public open val number: Int,
) {
    public data object UNKNOWN : AgentLifecycleState(0)

    public data object UNINITIALIZED : AgentLifecycleState(1)

    public data object INACTIVE : AgentLifecycleState(2)

    public data object ACTIVE : AgentLifecycleState(3)

    public data object FINALIZED : AgentLifecycleState(4)

    public data class UNRECOGNIZED public constructor(public override val number: Int) :
        AgentLifecycleState(number)

    public companion object {
        /**
         * Built lazily on first read. It holds the five singletons in number order and never an
         * UNRECOGNIZED instance.
         */
        public val entries: List<AgentLifecycleState> by lazy {
            listOf(
                UNKNOWN,
                UNINITIALIZED,
                INACTIVE,
                ACTIVE,
                FINALIZED,
            )
        }
    }
}
