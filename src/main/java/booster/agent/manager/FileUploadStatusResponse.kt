/*
 * Read-only view of an upload-status reply, with a Builder that makes the same three fields
 * writable.
 */
package booster.agent.manager

@kotlinx.rpc.internal.utils.InternalRpcApi
interface FileUploadStatusResponse {
    val fileUploadStatus: FileUploadStatus

    val currentOffset: ULong

    val maxChunkSize: UInt


    @kotlinx.rpc.internal.utils.InternalRpcApi
    interface Builder :
        FileUploadStatusResponse {
        override var fileUploadStatus: FileUploadStatus

        override var currentOffset: ULong

        override var maxChunkSize: UInt
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    companion object
}
