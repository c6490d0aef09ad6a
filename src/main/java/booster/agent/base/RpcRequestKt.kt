package booster.agent.base

import com.google.protobuf.ByteString

/**
 * Kotlin DSL for creating immutable instances of [booster.agent.base.BoosterAgentBase.RpcRequest].
 *
 * These generated functions (also known as a **builders**) provide a convenient, type-safe way to construct
 * message instances in Kotlin, using the Kotlin Protobuf DSL style.
 *
 * Builders are available for many Kotlin Protocol Buffer types.
 * This builder is specifically for the [booster.agent.base.BoosterAgentBase.RpcRequest] type.
 *
 * Each builder is annotated with [kotlinx.rpc.protobuf.ProtoDsl] to prevent misuse of deeply nested builder scopes.
 *
 * @see booster.agent.base.BoosterAgentBase.RpcRequest.Builder the Java builder for this type
 */
public object RpcRequestKt {
  /**
   * Kotlin DSL-style builder for [booster.agent.base.BoosterAgentBase.RpcRequest]
   * instances.
   */
  public class Dsl private constructor(
    private val _builder: booster.agent.base.BoosterAgentBase.RpcRequest.Builder,
  ) {
    /**
     * Reads and writes go straight to the wrapped Java builder. An unset header reads as the
     * default instance, so use hasHeader() to tell unset apart from empty.
     */
    public var header: booster.agent.base.BoosterAgentBase.RpcRequestHeader
      @JvmName("getHeader")
      get() {
        return _builder.getHeader()
      }
      @JvmName("setHeader")
      set(value) {
        _builder.setHeader(value)
      }
    /** Whether the `header` field is set. */
    public fun hasHeader(): kotlin.Boolean {
      return _builder.hasHeader()
    }
    /** Clears the value of the `header` field. */
    public fun clearHeader() {
      _builder.clearHeader()
    }

    /**
     * Payload has no presence check. An unset payload reads as an empty ByteString, and
     * clearPayload() brings that back.
     */
    public var payload: com.google.protobuf.ByteString
      @JvmName("getPayload")
      get() {
        return _builder.getPayload()
      }
      @JvmName("setPayload")
      set(value) {
        _builder.setPayload(value)
      }
    /** Clears the value of the `payload` field. */
    public fun clearPayload() {
      _builder.clearPayload()
    }

    public companion object {
      /**
       * Wraps the given builder without copying it, so every DSL write changes that builder.
       */
      @kotlinx.rpc.internal.utils.InternalRpcApi
      public fun _create(builder: booster.agent.base.BoosterAgentBase.RpcRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    @PublishedApi
    internal fun _build(): booster.agent.base.BoosterAgentBase.RpcRequest = _builder.build()
  }
}
