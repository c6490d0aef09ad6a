/*
 * A read-only response carrying resource bytes; its Builder subtype makes that field writable.
 */
package booster.agent.manager

import kotlinx.io.bytestring.ByteString

public sealed interface GetAgentResourceResponse {
    public companion object {}

    public val resourceContent: ByteString

    public sealed interface Builder : GetAgentResourceResponse {
        public override var resourceContent: ByteString
    }
}
