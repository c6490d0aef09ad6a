/*
 * Reports whether the orch field of an OrchGetResponse is set.
 */
package booster.agent.manager

public interface `OrchGetResponsePresence` {
    public val hasOrch: kotlin.Boolean
}
