/*
 * Read-only view of a response that carries one offset; Builder makes that offset writable.
 */
package booster.agent.manager

public sealed interface FileUploadWriteResponse {
    public val currentOffset: ULong

    public interface Builder : FileUploadWriteResponse {
        override var currentOffset: ULong
    }
    public companion object
}
