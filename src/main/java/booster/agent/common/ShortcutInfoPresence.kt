/*
 * Read-only view of whether localeName has been set.
 */
package booster.agent.common

interface ShortcutInfoPresence {
    val hasLocaleName: Boolean
}
