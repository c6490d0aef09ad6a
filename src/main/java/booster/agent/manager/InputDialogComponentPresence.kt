/*
 * Presence flags for the input hint, subtitle and title fields.
 */
package booster.agent.manager

public interface InputDialogComponentPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {

    public val hasInputHint: Boolean

    public val hasSubTitle: Boolean

    public val hasTitle: Boolean

}
