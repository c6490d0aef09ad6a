/*
 * Reports whether defaultStateIcon is set; OrchestrationComponentInternal backs it with its
 * presence bitmask.
 */
package booster.agent.manager

public interface OrchestrationComponentPresence {
    public val hasDefaultStateIcon: kotlin.Boolean
}
