/*
 * Describes a file upload create request by name, extension, total size and whole-file hash with
 * its algorithm; the nested Builder exposes the same fields as writable.
 */
package booster.agent.manager

import booster.agent.common.CryptographicAlgorithm

public sealed interface FileUploadCreateRequest {
  public val filename: kotlin.String

  public val fullFileHashValue: kotlin.String

  public val hashAlgorithm: booster.agent.common.CryptographicAlgorithm

  /**
   * Unsigned, so negative sizes cannot be set.
   */
  public val totalSize: kotlin.ULong

  public val fileExtension: kotlin.String

  public interface Builder : FileUploadCreateRequest {
    public override var filename: kotlin.String

    public override var fullFileHashValue: kotlin.String

    public override var hashAlgorithm: booster.agent.common.CryptographicAlgorithm

    public override var totalSize: kotlin.ULong

    public override var fileExtension: kotlin.String
  }

  public companion object {
  }
}
