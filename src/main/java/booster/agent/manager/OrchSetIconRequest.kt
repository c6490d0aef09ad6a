/*
 * Message contract with a nullable orchId and content. Builder redeclares both as var so they can
 * be assigned.
 */
package booster.agent.manager

import kotlinx.io.bytestring.ByteString

public interface OrchSetIconRequest {
    public companion object;

    public val orchId: String?

    public val content: ByteString?

    public interface Builder : OrchSetIconRequest {
        override var orchId: String?

        override var content: ByteString?
    }
}
