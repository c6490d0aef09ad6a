/*
 * Declares the read-only view of FileUploadStatusRequest with four fields. Builder redeclares the
 * same fields as mutable vars. Because the outer interface is sealed, its direct subtypes, Builder
 * among them, must be in this package and module.
 */
package booster.agent.manager

import booster.agent.common.CryptographicAlgorithm

public sealed interface FileUploadStatusRequest {
	public val filename: kotlin.String

	public val fullFileHashValue: kotlin.String

	public val hashAlgorithm: booster.agent.common.CryptographicAlgorithm

	public val totalSize: kotlin.ULong

	public companion object {}

	public interface Builder : FileUploadStatusRequest {
		public override var filename: kotlin.String

		public override var fullFileHashValue: kotlin.String

		public override var hashAlgorithm: booster.agent.common.CryptographicAlgorithm

		public override var totalSize: kotlin.ULong
	}
}
