/*
 * Read-only delete request with a nullable orchId, plus a Builder that makes the field writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
public interface OrchDeleteRequest {
    public val orchId: String?
    public interface Builder : OrchDeleteRequest {
        override var orchId: String?
    }
    public companion object
}
