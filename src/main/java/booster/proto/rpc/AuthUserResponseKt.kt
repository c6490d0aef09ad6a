/*
 * Lets Kotlin code fill an AuthUserResponse inside a scoped block. _create wraps a mutable
 * builder, every property and clear call passes straight to it, and _build produces the immutable
 * message. The status can be reached two ways, as the enum and as its raw number, and both use the
 * same builder field.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AuthUserResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.AuthUserResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.AuthUserResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.AuthUserResponse = _builder.build()

    /**
     * <code>string token = 1;</code>
     */
    
    var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.getToken()
      @JvmName("setToken")
      set(value) {
        _builder.setToken(value)
      }
    /**
     * <code>string token = 1;</code>
     */
    fun clearToken() {
      _builder.clearToken()
    }

    /**
     * <code>.booster.proto.rpc.AuthOperationStatus operation_status = 2;</code>
     */
    
    var operationStatus: booster.proto.rpc.Rpc.AuthOperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.getOperationStatus()
      @JvmName("setOperationStatus")
      set(value) {
        _builder.setOperationStatus(value)
      }
    /**
     * <code>.booster.proto.rpc.AuthOperationStatus operation_status = 2;</code>
     */
    fun clearOperationStatus() {
      // Resets both operationStatus and operationStatusValue, because the two share one field.
      _builder.clearOperationStatus()
    }

    /**
     * <code>.booster.proto.rpc.AuthOperationStatus operation_status = 2;</code>
     */
    
    var operationStatusValue: kotlin.Int
      /**
       * Accepts any int, including numbers that are not AuthOperationStatus constants. After such
       * a write, the operationStatus getter returns UNRECOGNIZED while this getter keeps the raw
       * number.
       */
      @JvmName("getOperationStatusValue")
      get() = _builder.getOperationStatusValue()
      @JvmName("setOperationStatusValue")
      set(value) {
        _builder.setOperationStatusValue(value)
      }
  }
}
