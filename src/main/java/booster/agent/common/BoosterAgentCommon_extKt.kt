/*
 * Extension entry points for ShortcutInfo and LocaleString: copy turns the value into its internal
 * message and calls copyInternal, while invoke builds a fresh internal message, applies the block
 * and then runs checkRequiredFields.
 */
package booster.agent.common

public fun ShortcutInfo.copy(body: ShortcutInfo.Builder.() -> Unit = {}): ShortcutInfo {
    return asInternal().copyInternal(body)
}

/**
 * The required-field check runs after body, so fields set inside the block count toward it.
 */
public operator fun ShortcutInfo.Companion.invoke(body: ShortcutInfoInternal.() -> Unit): ShortcutInfo =
    ShortcutInfoInternal()
        .apply(body)
        .apply { checkRequiredFields() }

public fun LocaleString.copy(body: LocaleString.Builder.() -> Unit = {}): LocaleString {
    return asInternal().copyInternal(body)
}

public operator fun LocaleString.Companion.invoke(body: LocaleStringInternal.() -> Unit): LocaleString =
    LocaleStringInternal()
        .apply(body)
        .apply { checkRequiredFields() }

public val ShortcutInfo.presence: ShortcutInfoPresence
    get() = asInternal()._presence
