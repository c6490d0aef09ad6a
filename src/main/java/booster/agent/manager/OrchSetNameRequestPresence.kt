package booster.agent.manager

/**
 * OrchSetNameRequest has no field with presence (orchId and name are plain strings).
 */
public interface OrchSetNameRequestPresence
