/*
 * Declares the read-only view of a toast, with its identifier, level, localized message and
 * position, plus a Builder view that exposes the same four fields as mutable properties.
 */
package booster.agent.manager

/**
 * A toast message.
 */
public sealed interface Toast {
    public val id: kotlin.String
    public val level: ToastLevel
    public val message: booster.agent.common.LocaleString
    public val position: ToastPosition

    public sealed interface Builder : Toast {
        override var id: kotlin.String
        override var level: ToastLevel
        override var message: booster.agent.common.LocaleString
        override var position: ToastPosition
    }

    public companion object;
}
