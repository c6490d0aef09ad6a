/*
 * Reports which InstallAgentByLocalPathResponse fields are set, here only agent.
 */
package booster.agent.manager

public interface InstallAgentByLocalPathResponsePresence {
    public val hasAgent: Boolean
}
