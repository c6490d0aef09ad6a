/*
 * Describes one chunk of a file upload as read-only properties, with a sealed Builder that
 * redeclares each one as var; because it is sealed, Builder can be implemented only within this
 * module and package.
 */
package booster.agent.manager

import kotlinx.io.bytestring.ByteString

/**
 * A message to upload a file
 */
public interface FileUploadWriteRequest {
    public val chunkData: ByteString

    public val dataLength: UInt

    public val fullFileHashValue: String

    public val offset: ULong

    public sealed interface Builder : booster.agent.manager.FileUploadWriteRequest {
        public override var chunkData: ByteString

        public override var dataLength: UInt

        public override var fullFileHashValue: String

        public override var offset: ULong
    }

    public companion object
}
