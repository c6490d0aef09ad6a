package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

/**
 * Sealed, so implementations must be in this module and package.
 */
public actual sealed interface WebResource {
    public actual val entry: String
    public actual val path: String
    public actual val sign: String

    public actual interface Builder : WebResource {
        public actual override var entry: String
        public actual override var path: String
        public actual override var sign: String
    }

    public actual companion object
}
