/*
 * Declares a read-only view of three string properties, plus a Builder that makes them writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public sealed interface WebResource {
    public val entry: String
    public val path: String
    public val sign: String

    // A Builder is itself a WebResource, so it can be passed wherever the read-only view is
    // expected.
    public interface Builder : WebResource {
        public override var entry: String
        public override var path: String
        public override var sign: String
    }

    public companion object
}
