package booster.agent.manager

/**
 * Reports only whether a locale name is present, nothing else.
 */
interface ComponentNodePresence {
  val hasLocaleName: Boolean
}
