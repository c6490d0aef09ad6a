/*
 * Gives a flag for whether a toast's message is present, through the kotlinx.rpc presence
 * interface.
 */
package booster.agent.manager

interface ToastPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    val hasMessage: Boolean
}
