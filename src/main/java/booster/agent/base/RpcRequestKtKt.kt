package booster.agent.base

/**
 * Constructs a new instance of [booster.agent.base.BoosterAgentBase.RpcRequest] using the [builder DSL][booster.agent.base.RpcRequestKt.Dsl].
 *
 * This function provides a convenient, type-safe way to construct message instances
 * using Kotlin Protobuf's DSL-style builder API.
 *
 * @see booster.agent.base.RpcRequestKt.Dsl the DSL builder available inside the [block]
 */
@kotlin.jvm.JvmName("-initializerpcRequest")
public inline fun rpcRequest(block: booster.agent.base.RpcRequestKt.Dsl.() -> Unit): booster.agent.base.BoosterAgentBase.RpcRequest =
  booster.agent.base.RpcRequestKt.Dsl._create(booster.agent.base.BoosterAgentBase.RpcRequest.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [booster.agent.base.BoosterAgentBase.RpcRequest] instance with specific fields replaced or modified
 * via the [booster.agent.base.RpcRequestKt.Dsl] builder.
 *
 * This function allows you to selectively update values while preserving the rest of the original message,
 * in a concise, type-safe, and immutable fashion.
 *
 * @see booster.agent.base.RpcRequestKt.Dsl the DSL builder used to modify specific fields
 */
public inline fun booster.agent.base.BoosterAgentBase.RpcRequest.copy(block: booster.agent.base.RpcRequestKt.Dsl.() -> Unit): booster.agent.base.BoosterAgentBase.RpcRequest =
  booster.agent.base.RpcRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when no header is set, unlike getHeader(), which returns a default instance. It is
 * declared on RpcRequestOrBuilder, so it works on both built messages and builders, for example
 * inside a copy block before build.
 */
public val booster.agent.base.BoosterAgentBase.RpcRequestOrBuilder.headerOrNull: booster.agent.base.BoosterAgentBase.RpcRequestHeader?
  get() = if (hasHeader()) {
    getHeader()
  } else {
   null
  }
