package booster.agent.manager

/**
 * Reports whether orchId was set, apart from what its value is.
 */
public interface `OrchGetRequestPresence` {
    public val hasOrchId: kotlin.Boolean
}
