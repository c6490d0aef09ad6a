package booster.agent.common

import kotlinx.rpc.internal.utils.InternalRpcApi

/**
 * Maps the given wire [Int] to its [CryptographicAlgorithm], or [CryptographicAlgorithm.UNRECOGNIZED].
 *
 *
 * Should be used as internal only.
 */
@InternalRpcApi
@Suppress("NOTHING_TO_INLINE")
public inline fun CryptographicAlgorithm.Companion.fromNumber(number: Int): CryptographicAlgorithm {
  // 0 maps to ALGORITHM_UNKNOWN, while any other unlisted number becomes UNRECOGNIZED carrying
  // that number, so the value is kept.
  return when(number) {
    0 -> CryptographicAlgorithm.ALGORITHM_UNKNOWN
    1 -> CryptographicAlgorithm.ALGORITHM_MD5
    2 -> CryptographicAlgorithm.ALGORITHM_SHA1
    3 -> CryptographicAlgorithm.ALGORITHM_SHA256
    else -> CryptographicAlgorithm.UNRECOGNIZED(number)
  }
}
