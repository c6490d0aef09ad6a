/*
 * Describes a UI action's outcome as a handled flag plus toasts, and Builder makes both writable.
 */
package booster.agent.manager

interface UiActionResult {
    val handled: Boolean
    val toasts: List<Toast>

    interface Builder : UiActionResult {
        override var handled: Boolean
        override var toasts: List<Toast>
    }

    companion object
}
