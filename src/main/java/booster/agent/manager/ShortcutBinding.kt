/*
 * Exposes a read-only list of shortcut strings; Builder makes that list reassignable.
 */
package booster.agent.manager

public sealed interface ShortcutBinding {
    public val shortcut: List<String>

    public sealed interface Builder : ShortcutBinding {
        override var shortcut: List<String>
    }
    public companion object
}
