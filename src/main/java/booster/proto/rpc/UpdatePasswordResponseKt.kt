/*
 * Wraps Rpc.UpdatePasswordResponse construction in a lambda DSL. A new or existing message's
 * builder goes through Dsl._create, the block sets fields on it, and _build returns the immutable
 * message. The enum status field is exposed twice, once as the enum type and once as its raw
 * number, and both read and write the same builder field.
 */
package booster.proto.rpc

@JvmName("-initializeupdatePasswordResponse")
inline fun updatePasswordResponse(block: UpdatePasswordResponseKt.Dsl.() -> Unit): Rpc.UpdatePasswordResponse =
  UpdatePasswordResponseKt.Dsl._create(Rpc.UpdatePasswordResponse.newBuilder()).apply { block() }._build()
object UpdatePasswordResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.UpdatePasswordResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.UpdatePasswordResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.UpdatePasswordResponse = _builder.build()

    /**
     * operationStatus and operationStatusValue are two views of one field. Assigning
     * operationStatusValue can store a number the enum type has no constant for.
     */
    var operationStatus: booster.proto.rpc.Rpc.AuthOperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.operationStatus
      @JvmName("setOperationStatus")
      set(value) {
        _builder.operationStatus = value
      }
    var operationStatusValue: kotlin.Int
      @JvmName("getOperationStatusValue")
      get() = _builder.operationStatusValue
      @JvmName("setOperationStatusValue")
      set(value) {
        _builder.operationStatusValue = value
      }
    /**
     * Clearing resets the shared field, so both operationStatus and operationStatusValue read the
     * default afterwards.
     */
    fun clearOperationStatus() {
      _builder.clearOperationStatus()
    }

    /**
     * Setting the token and then calling clearToken inside the same block leaves the built message
     * with the default token.
     */
    var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.token
      @JvmName("setToken")
      set(value) {
        _builder.token = value
      }
    fun clearToken() {
      _builder.clearToken()
    }
  }
}
/**
 * Built from toBuilder(), so a copy that changes only token keeps the receiver's operation status,
 * including a raw number set through operationStatusValue.
 */
@kotlin.jvm.JvmSynthetic
inline fun Rpc.UpdatePasswordResponse.copy(block: UpdatePasswordResponseKt.Dsl.() -> Unit): Rpc.UpdatePasswordResponse =
  UpdatePasswordResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
