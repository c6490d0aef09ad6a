/*
 * Declares the read-only view of one chunk of a file download response, with a mutable Builder
 * over the same fields.
 */
package booster.agent.manager

import kotlinx.io.bytestring.ByteString

public interface FileDownloadReadResponse {
    public val chunkData: ByteString

    public val currentOffset: kotlin.ULong

    public interface Builder : FileDownloadReadResponse {
        public override var chunkData: ByteString

        public override var currentOffset: kotlin.ULong
    }

    public companion object
}
