/*
 * Reports whether the icon and selection ring fields have been set.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface DefaultStateIconComponentPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    val hasIcon: Boolean
    val hasSelectionRing: Boolean
}
