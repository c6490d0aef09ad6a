package com.quameza.kmp.internal.model

/**
 * Entry order matters because BridgeResult sends ordinal, not the constructor code.
 */
internal enum class BridgeResultErrorCode(code: Int) {
    NATIVE_NOT_ATTACHED(1001),
    KMP_NOT_ATTACHED(1002),
    METHOD_NOT_FOUND(1003),
    PARAMS_ERROR(1004)
}
