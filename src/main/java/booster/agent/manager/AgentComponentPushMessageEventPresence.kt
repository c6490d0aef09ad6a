/*
 * Exposes whether the message field of the event is set.
 */
package booster.agent.manager

public interface AgentComponentPushMessageEventPresence {
    val hasMessage: Boolean
}
