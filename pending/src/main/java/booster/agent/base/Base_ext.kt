/*
 * Adds construction and copy helpers in lambda style to four RPC message types: RpcRequestHeader,
 * RpcRequest, RpcResponseHeader and RpcResponse. Each companion invoke creates the matching
 * internal object, runs the lambda on it through the Builder interface, calls checkRequiredFields
 * and returns that same object as the message. Each copy hands the lambda to copyInternal on the
 * internal form. For RpcRequest and RpcResponse, presence exposes the internal _presence value.
 */
package booster.agent.base

/**
 * Builder for [RpcRequestHeader].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcRequestHeader.Companion.invoke(
  body: RpcRequestHeader.Builder.() -> Unit,
): RpcRequestHeader {
  // One object acts both as the Builder the lambda edits and as the RpcRequestHeader returned, so
  // there is no separate build step.
  val builder = RpcRequestHeaderInternal()
  body(builder)
  // This runs only after the lambda has returned, so fields set anywhere in the lambda count for
  // the check.
  builder.checkRequiredFields()
  return builder
}

/**
 * Copy builder for [RpcRequestHeader].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcRequestHeader.copy(
  body: RpcRequestHeader.Builder.() -> Unit = {},
): RpcRequestHeader {
  // With the default empty lambda, no field changes are made and the result is whatever
  // copyInternal returns.
  return (this.asInternal().copyInternal(body))
}

/**
 * Builder for [RpcRequest].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcRequest.Companion.invoke(
  body: RpcRequest.Builder.() -> Unit,
): RpcRequest {
  val builder = RpcRequestInternal()
  body(builder)
  builder.checkRequiredFields()
  return builder
}

/**
 * Copy builder for [RpcRequest].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcRequest.copy(
  body: RpcRequest.Builder.() -> Unit = {},
): RpcRequest {
  return (this.asInternal().copyInternal(body))
}

/**
 * Check the presence of fields in [RpcRequest].
 */
public val RpcRequest.presence: RpcRequestPresence
  get() = this.asInternal()._presence

/**
 * Builder for [RpcResponseHeader].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcResponseHeader.Companion.invoke(
  body: RpcResponseHeader.Builder.() -> Unit,
): RpcResponseHeader {
  val builder = RpcResponseHeaderInternal()
  body(builder)
  builder.checkRequiredFields()
  return builder
}

/**
 * Copy builder for [RpcResponseHeader].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcResponseHeader.copy(
  body: RpcResponseHeader.Builder.() -> Unit = {},
): RpcResponseHeader {
  return (this.asInternal().copyInternal(body))
}

/**
 * Builder for [RpcResponse].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcResponse.Companion.invoke(
  body: RpcResponse.Builder.() -> Unit,
): RpcResponse {
  val builder = RpcResponseInternal()
  body(builder)
  builder.checkRequiredFields()
  return builder
}

/**
 * Copy builder for [RpcResponse].
 *
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun RpcResponse.copy(
  body: RpcResponse.Builder.() -> Unit = {},
): RpcResponse {
  return (this.asInternal().copyInternal(body))
}

/**
 * Check the presence of fields in [RpcResponse].
 */
public val RpcResponse.presence: RpcResponsePresence
  get() = this.asInternal()._presence
