/*
 * Models the outcome of a bridge call as a serializable record. A success carries an optional JSON
 * payload, and a failure carries a numeric code and a message. Each named failure factory fills in
 * its code and message template through error.
 */
package com.quameza.kmp.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class BridgeResult(
    val success: Boolean,
    val payloadJson: String? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
) {
    companion object {
        /**
         * Leaves errorCode and errorMessage null, so a success never carries error details; the
         * payload itself may also be null.
         */
        fun ok(payloadJson: String? = null): BridgeResult {
            return BridgeResult(success = true, payloadJson = payloadJson)
        }

        /**
         * payloadJson is set to null explicitly, so a failure never carries a payload even though
         * the constructor would allow one.
         */
        fun error(errorCode: Int, errorMessage: String): BridgeResult {
            return BridgeResult(
                success = false,
                payloadJson = null,
                errorCode = errorCode,
                errorMessage = errorMessage
            )
        }

        /**
         * errorCode here is the BridgeResultErrorCode entry's code (1001 to 1004).
         */
        fun disconnected(method: String): BridgeResult =
            error(
                BridgeResultErrorCode.NATIVE_NOT_ATTACHED.code,
                "No native adapter attached for method: $method"
            )

        fun kmpDisconnected(method: String): BridgeResult =
            error(
                BridgeResultErrorCode.KMP_NOT_ATTACHED.code,
                "No KMP adapter attached for method: $method"
            )

        fun methodNotFound(method: String): BridgeResult =
            error(
                BridgeResultErrorCode.METHOD_NOT_FOUND.code,
                "No KMP handler registered for method: $method"
            )

        /**
         * For method "save" this gives errorCode 1004 and the message "Invoke method save with
         * wrong params".
         */
        fun paramsError(method: String): BridgeResult =
            error(
                BridgeResultErrorCode.PARAMS_ERROR.code,
                "Invoke method $method with wrong params"
            )
    }
}
