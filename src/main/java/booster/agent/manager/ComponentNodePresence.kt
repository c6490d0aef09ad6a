/*
 * Declares presence flags for ComponentNode fields, here only for localeName.
 */
package booster.agent.manager

interface ComponentNodePresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
  val hasLocaleName: Boolean
}
