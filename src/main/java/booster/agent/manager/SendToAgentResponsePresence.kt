/*
 * Exposes whether agentResp was explicitly set on a message.
 */
package booster.agent.manager

public
interface SendToAgentResponsePresence {
  public val hasAgentResp: Boolean
}
