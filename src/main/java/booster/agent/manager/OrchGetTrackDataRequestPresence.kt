/*
 * Read-only flags telling whether each request field was set.
 */
package booster.agent.manager

public interface OrchGetTrackDataRequestPresence {
    val hasOrchId: Boolean
    val hasTrackId: Boolean
}
