/*
 * Declares the read-only view of a file download read request, with a mutable Builder view over
 * the same three fields.
 */
package booster.agent.manager

public interface FileDownloadReadRequest {
    public val fullFileHashValue: kotlin.String

    public val offset: kotlin.ULong

    public val dataLength: kotlin.UInt

    public interface Builder : FileDownloadReadRequest {
        public override var fullFileHashValue: kotlin.String

        public override var offset: kotlin.ULong

        public override var dataLength: kotlin.UInt
    }

    public companion object
}
