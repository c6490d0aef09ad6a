/*
 * Builds and copies RpcResponseHeader messages through a Kotlin builder DSL. rpcResponseHeader
 * starts from a fresh builder, while copy starts from toBuilder of an existing message. Both wrap
 * that builder in Dsl, run the block against it, then call build. Every Dsl property reads and
 * writes straight through to the wrapped builder, so within a block a later assignment or clear
 * overrides an earlier one for the same field.
 */
package booster.agent.base

@kotlin.jvm.JvmName("-initializerpcResponseHeader")
inline fun rpcResponseHeader(block: RpcResponseHeaderKt.Dsl.() -> Unit): BoosterAgentBase.RpcResponseHeader =
  RpcResponseHeaderKt.Dsl._create(BoosterAgentBase.RpcResponseHeader.newBuilder()).apply { block() }._build()
/**
 * The result starts with every field of the receiver, and only what the block assigns or clears
 * differs; the receiver itself is left as it was.
 */
inline fun BoosterAgentBase.RpcResponseHeader.copy(block: RpcResponseHeaderKt.Dsl.() -> Unit): BoosterAgentBase.RpcResponseHeader =
  RpcResponseHeaderKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Protobuf type `booster.agent.base.RpcResponseHeader`
 */
object RpcResponseHeaderKt {
  // The constructor is private, so a Dsl comes only from _create; PublishedApi lets the public
  // inline functions call that internal factory.
  class Dsl private constructor(
    private val _builder: BoosterAgentBase.RpcResponseHeader.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentBase.RpcResponseHeader.Builder): Dsl = Dsl(builder)
    }

    /**
     * Converts everything the block set into an immutable message, so later writes to the builder
     * do not reach the returned value.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentBase.RpcResponseHeader = _builder.build()

     var requestId: kotlin.String
      @JvmName("getRequestId")
      get() = _builder.getRequestId()
      @JvmName("setRequestId")
      set(value) {
        _builder.setRequestId(value)
      }
    fun clearRequestId() {
      _builder.clearRequestId()
    }

     var serverVersion: kotlin.Int
      @JvmName("getServerVersion")
      get() = _builder.getServerVersion()
      @JvmName("setServerVersion")
      set(value) {
        _builder.setServerVersion(value)
      }
    fun clearServerVersion() {
      _builder.clearServerVersion()
    }

     /**
      * apiId and apiIdValue read and write one underlying enum field, as a constant and as its raw
      * number, so clearApiId resets both views together.
      */
     var apiId: BoosterAgentBase.RpcApiID
      @JvmName("getApiId")
      get() = _builder.getApiId()
      @JvmName("setApiId")
      set(value) {
        _builder.setApiId(value)
      }
     var apiIdValue: kotlin.Int
      @JvmName("getApiIdValue")
      get() = _builder.getApiIdValue()
      @JvmName("setApiIdValue")
      set(value) {
        _builder.setApiIdValue(value)
      }
    fun clearApiId() {
      _builder.clearApiId()
    }

     var operationStatus: BoosterAgentBase.OperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.getOperationStatus()
      @JvmName("setOperationStatus")
      set(value) {
        _builder.setOperationStatus(value)
      }
     /**
      * Like apiIdValue, this stores the raw number of the same field that operationStatus exposes
      * as an enum constant.
      */
     var operationStatusValue: kotlin.Int
      @JvmName("getOperationStatusValue")
      get() = _builder.getOperationStatusValue()
      @JvmName("setOperationStatusValue")
      set(value) {
        _builder.setOperationStatusValue(value)
      }
    fun clearOperationStatus() {
      _builder.clearOperationStatus()
    }

     var errorInfo: kotlin.String
      @JvmName("getErrorInfo")
      get() = _builder.getErrorInfo()
      @JvmName("setErrorInfo")
      set(value) {
        _builder.setErrorInfo(value)
      }
    fun clearErrorInfo() {
      _builder.clearErrorInfo()
    }
  }
}
