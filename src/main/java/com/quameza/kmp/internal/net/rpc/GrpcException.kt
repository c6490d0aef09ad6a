/*
 * Exception for a failed RPC call, optionally carrying an operation status and extra error
 * details.
 */
package com.quameza.kmp.internal.net.rpc

import booster.agent.base.OperationStatus

public class GrpcException(
    message: String,
    public val status: OperationStatus? = null,
    public val errorInfo: String? = null,
) : IllegalStateException(message)
