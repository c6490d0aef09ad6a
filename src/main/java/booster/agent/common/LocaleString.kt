/*
 * Read-only view of a text with en and zh values; Builder makes both writable.
 */
package booster.agent.common

public interface LocaleString {
    public val en: String
    public val zh: String

    public interface Builder : LocaleString {
        public override var en: String
        public override var zh: String
    }

    public companion object
}
