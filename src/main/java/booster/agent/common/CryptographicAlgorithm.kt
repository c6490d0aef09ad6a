/*
 * Maps protobuf enum numbers to sealed-class values. Four named objects carry the fixed numbers 0
 * to 3, and UNRECOGNIZED wraps any other number.
 */
package booster.agent.common

public sealed class CryptographicAlgorithm(public open val number: Int) {
    public data object ALGORITHM_UNKNOWN: CryptographicAlgorithm(0)
    public data object ALGORITHM_MD5: CryptographicAlgorithm(1)
    public data object ALGORITHM_SHA1: CryptographicAlgorithm(2)
    public data object ALGORITHM_SHA256: CryptographicAlgorithm(3)
    public data class UNRECOGNIZED internal constructor(public override val number: Int) :
        CryptographicAlgorithm(number)
    public companion object {
        /**
         * Lists only the four named values and never UNRECOGNIZED; lazy builds the list on first
         * access.
         */
        public val entries: List<CryptographicAlgorithm> by lazy {
            listOf(
                ALGORITHM_UNKNOWN,
                ALGORITHM_MD5,
                ALGORITHM_SHA1,
                ALGORITHM_SHA256
            )
        }
    }
}
