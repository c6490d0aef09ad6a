package booster.agent.manager

/** File upload response information */
interface FileUploadCreateResponse {
  /** Current offset of the file upload */
  val currentOffset: ULong
  /** Maximum chunk size to be used */
  val maxChunkSize: UInt

  interface Builder : FileUploadCreateResponse {
    override var currentOffset: ULong

    override var maxChunkSize: UInt
  }

  /**
   * Empty, so extension functions can be declared on FileUploadCreateResponse.Companion.
   */
  companion object
}
