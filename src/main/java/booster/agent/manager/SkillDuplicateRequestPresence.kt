/*
 * Exposes whether the optional localeName field has been set.
 */
package booster.agent.manager

interface SkillDuplicateRequestPresence {
    val hasLocaleName: Boolean
}
