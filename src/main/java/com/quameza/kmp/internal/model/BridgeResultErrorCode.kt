package com.quameza.kmp.internal.model

/**
 * BridgeResult sends each entry's code, not its ordinal.
 */
internal enum class BridgeResultErrorCode(val code: Int) {
    NATIVE_NOT_ATTACHED(1001),
    KMP_NOT_ATTACHED(1002),
    METHOD_NOT_FOUND(1003),
    PARAMS_ERROR(1004)
}
