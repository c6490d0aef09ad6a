/*
 * Read-only shape of a shortcut entry with a localized name, a component id, a list of keys and a
 * default flag; Builder makes every field writable.
 */
package booster.agent.common

public interface ShortcutInfo {
    public val id: String
    public val localeName: LocaleString
    public val componentId: String
    public val keys: List<String>
    public val isDefault: Boolean

    public interface Builder : ShortcutInfo {
        public override var id: String
        public override var localeName: LocaleString
        public override var componentId: String
        public override var keys: List<String>
        public override var isDefault: Boolean
    }

    public companion object
}
