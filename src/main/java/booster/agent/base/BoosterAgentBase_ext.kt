package booster.agent.base

/**
 * Returns a modified copy of this [RpcRequestHeader] by applying [body] to a newly created [RpcRequestHeader.Builder].
 */
public fun RpcRequestHeader.copy(body: RpcRequestHeader.Builder.() -> Unit = {}): RpcRequestHeader =
    asInternal().copyInternal(body)

/**
 * Returns a modified copy of this [RpcRequest] by applying [body] to a newly created [RpcRequest.Builder].
 */
public fun RpcRequest.copy(body: RpcRequest.Builder.() -> Unit = {}): RpcRequest =
    asInternal().copyInternal(body)

/**
 * Returns a modified copy of this [RpcResponseHeader] by applying [body] to a newly created [RpcResponseHeader.Builder].
 */
public fun RpcResponseHeader.copy(body: RpcResponseHeader.Builder.() -> Unit = {}): RpcResponseHeader =
    asInternal().copyInternal(body)

/**
 * Returns a modified copy of this [RpcResponse] by applying [body] to a newly created [RpcResponse.Builder].
 */
public fun RpcResponse.copy(body: RpcResponse.Builder.() -> Unit = {}): RpcResponse =
    asInternal().copyInternal(body)

/**
 * Returns a presence bit mask of type [RpcRequestHeaderPresence] of this [RpcRequestHeader].
 */
public val RpcRequestHeader.presence: RpcRequestHeaderPresence
    get() = asInternal()._presence

/**
 * Returns a presence bit mask of type [RpcRequestPresence] of this [RpcRequest].
 */
public val RpcRequest.presence: RpcRequestPresence
    get() = asInternal()._presence

/**
 * Returns a presence bit mask of type [RpcResponsePresence] of this [RpcResponse].
 */
public val RpcResponse.presence: RpcResponsePresence
    get() = asInternal()._presence

/**
 * Creates an instance of [RpcRequestHeader] by applying [body] to a newly created [RpcRequestHeader.Builder].
 */
public inline operator fun RpcRequestHeader.Companion.invoke(body: RpcRequestHeader.Builder.() -> Unit): RpcRequestHeader {
    // RpcRequestHeaderInternal is both the Builder the lambda runs on and the header returned, so
    // there is no separate build step.
    val internal = RpcRequestHeaderInternal()
    internal.body()
    // Required fields are checked only after body has run, so the check sees every value the
    // lambda assigned; checking first would test an empty builder.
    internal.checkRequiredFields()
    return internal
}

/**
 * Creates an instance of [RpcRequest] by applying [body] to a newly created [RpcRequest.Builder].
 */
public inline operator fun RpcRequest.Companion.invoke(body: RpcRequest.Builder.() -> Unit): RpcRequest {
    val internal = RpcRequestInternal()
    internal.body()
    // As above, body runs before the required-field check.
    internal.checkRequiredFields()
    return internal
}

/**
 * Creates an instance of [RpcResponseHeader] by applying [body] to a newly created [RpcResponseHeader.Builder].
 */
public inline operator fun RpcResponseHeader.Companion.invoke(body: RpcResponseHeader.Builder.() -> Unit): RpcResponseHeader {
    val internal = RpcResponseHeaderInternal()
    internal.body()
    // As above, body runs before the required-field check.
    internal.checkRequiredFields()
    return internal
}

/**
 * Creates an instance of [RpcResponse] by applying [body] to a newly created [RpcResponse.Builder].
 */
public inline operator fun RpcResponse.Companion.invoke(body: RpcResponse.Builder.() -> Unit): RpcResponse {
    val internal = RpcResponseInternal()
    internal.body()
    // As above, body runs before the required-field check.
    internal.checkRequiredFields()
    return internal
}
