/*
 * Declares the read-only view of a file-download creation response: the file name, its total size,
 * a hash value with the algorithm that produced it, and a processing flag. The Builder subtype
 * redeclares the same five properties as var, so one object can be filled in and then handed out
 * as the read-only type. The empty companion object gives callers something to attach extensions
 * to.
 */
package booster.agent.manager

import booster.agent.common.CryptographicAlgorithm

@kotlinx.rpc.internal.utils.InternalRpcApi
public interface FileDownloadCreateResponse {
  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")  
  public companion object {}

  @kotlinx.rpc.internal.utils.InternalRpcApi
  public val fullFileHashValue: kotlin.String

  @kotlinx.rpc.internal.utils.InternalRpcApi
  public val processing: kotlin.Boolean

  @kotlinx.rpc.internal.utils.InternalRpcApi
  public val totalSize: kotlin.ULong

  @kotlinx.rpc.internal.utils.InternalRpcApi
  public val hashAlgorithm: CryptographicAlgorithm

  @kotlinx.rpc.internal.utils.InternalRpcApi
  public val filename: kotlin.String

  /**
   * Because Builder extends the read-only interface, any builder can be passed wherever a
   * FileDownloadCreateResponse is expected without copying.
   */
  @kotlinx.rpc.internal.utils.InternalRpcApi
  public interface Builder : booster.agent.manager.FileDownloadCreateResponse {
    @kotlinx.rpc.internal.utils.InternalRpcApi
    public override var fullFileHashValue: kotlin.String

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public override var processing: kotlin.Boolean

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public override var totalSize: kotlin.ULong

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public override var hashAlgorithm: CryptographicAlgorithm

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public override var filename: kotlin.String
  }
}
