/*
 * Numbers the operations a management request can carry. Four singletons hold 0 to 3, and
 * UNRECOGNIZED wraps any Int.
 */
package booster.agent.manager

public sealed class AgentManagementOperation private constructor(
    public open val number: Int,
) {
    public data object UNKNOWN : AgentManagementOperation(0)

    public data object ACTIVATE : AgentManagementOperation(1)

    public data object DEACTIVATE : AgentManagementOperation(2)

    public data object CLOSE : AgentManagementOperation(3)

    /**
     * As a data class, two instances with the same number are equal.
     */
    public data class UNRECOGNIZED public constructor(public override val number: Int) :
        AgentManagementOperation(number)

    public companion object {
        /**
         * Lazy and in number order, excluding UNRECOGNIZED.
         */
        public val entries: List<AgentManagementOperation> by lazy { listOf(UNKNOWN, ACTIVATE, DEACTIVATE, CLOSE) }
    }
}
