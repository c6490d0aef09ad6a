/*
 * Read-only presence flags, one per request field, as exposed through _presence.
 */
package booster.agent.manager

public interface OnInputDialogClickRequestPresence {
    val hasComponentId: Boolean
    val hasIsConfirm: Boolean
    val hasInput: Boolean
}
