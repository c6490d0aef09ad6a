/*
 * Maps the six known wire numbers, 0 to 5, to singleton objects. Any other number is carried by
 * UNRECOGNIZED.
 */
package booster.agent.manager

public sealed class FileUploadStatus(
	public open val number: Int,
) {
	/**
	 * `UNKNOWN = 0;`
	 */
	public data object UNKNOWN : FileUploadStatus(0)

	/**
	 * `NOT_STARTED = 1;`
	 */
	public data object NOT_STARTED : FileUploadStatus(1)

	/**
	 * `ON_GOING = 2;`
	 */
	public data object ON_GOING : FileUploadStatus(2)

	/**
	 * `VERIFYING = 3;`
	 */
	public data object VERIFYING : FileUploadStatus(3)

	/**
	 * `VERIFY_FAIL = 4;`
	 */
	public data object VERIFY_FAIL : FileUploadStatus(4)

	/**
	 * `COMPLETED = 5;`
	 */
	public data object COMPLETED : FileUploadStatus(5)

	/**
	 * As a data class, two UNRECOGNIZED values with the same number are equal.
	 */
	public data class UNRECOGNIZED(
		override val number: Int,
	) : FileUploadStatus(number)

	public companion object {
		/**
		 * Lists only the six known values, built lazily on first access, and excludes
		 * UNRECOGNIZED.
		 */
		public val entries: List<FileUploadStatus> by lazy {
			listOf(
				UNKNOWN,
				NOT_STARTED,
				ON_GOING,
				VERIFYING,
				VERIFY_FAIL,
				COMPLETED
			)
		}
	}
}
