/*
 * Models the install-from-store state as a closed set of values. Each known state is a data object
 * that carries its wire number, from 0 to 6. Any other number is kept as UNRECOGNIZED(number)
 * rather than being dropped. entries lists only the known states, in number order.
 */
package booster.agent.manager

/**
 * number is open so that UNRECOGNIZED can supply the value it received. An exhaustive when over
 * this sealed class must also handle UNRECOGNIZED.
 */
public sealed class AgentInstallFromStoreState(
  public open val number: kotlin.Int,
) {

  public data object UNKNOWN : booster.agent.manager.AgentInstallFromStoreState(number = 0)

  public data object DOWNLOADING : booster.agent.manager.AgentInstallFromStoreState(number = 1)

  public data object PAUSED : booster.agent.manager.AgentInstallFromStoreState(number = 2)

  public data object VERIFYING : booster.agent.manager.AgentInstallFromStoreState(number = 3)

  public data object INSTALLING : booster.agent.manager.AgentInstallFromStoreState(number = 4)

  public data object COMPLETED : booster.agent.manager.AgentInstallFromStoreState(number = 5)

  public data object FAILED : booster.agent.manager.AgentInstallFromStoreState(number = 6)

  /**
   * Unrecognized State
   */
  public data class UNRECOGNIZED(
    override val number: kotlin.Int,
  ) : booster.agent.manager.AgentInstallFromStoreState(number) {
    /**
     * Example: UNRECOGNIZED(7) prints as "UNRECOGNIZED(number=7)", and being a data class, two
     * instances with the same number are equal.
     */
    public override fun toString(): kotlin.String = "UNRECOGNIZED(number=$number)"
  }

  public companion object {

    /**
     * List of known [booster.agent.manager.AgentInstallFromStoreState] entries.
     */
    public val entries: kotlin.collections.List<booster.agent.manager.AgentInstallFromStoreState> by lazy {
      // The list position equals the number, so entries[4] is INSTALLING. UNRECOGNIZED is not
      // included, and the list is built on first access.
      kotlin.collections.listOf(
        booster.agent.manager.AgentInstallFromStoreState.UNKNOWN,
        booster.agent.manager.AgentInstallFromStoreState.DOWNLOADING,
        booster.agent.manager.AgentInstallFromStoreState.PAUSED,
        booster.agent.manager.AgentInstallFromStoreState.VERIFYING,
        booster.agent.manager.AgentInstallFromStoreState.INSTALLING,
        booster.agent.manager.AgentInstallFromStoreState.COMPLETED,
        booster.agent.manager.AgentInstallFromStoreState.FAILED
      )
    }

  }
}
