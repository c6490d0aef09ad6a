/*
 * Reports whether agentReq has been explicitly set on a request.
 */
package booster.agent.manager

public interface SendToAgentRequestPresence {
    public val hasAgentReq: Boolean
}
