/*
 * Lets Kotlin code fill an AuthUserRequest inside a scoped block. _create wraps a mutable builder,
 * the password property and clearPassword pass each read and write straight to that builder, and
 * _build turns the builder's state into the immutable message.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AuthUserRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.AuthUserRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.AuthUserRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.AuthUserRequest = _builder.build()

    /**
     * <code>string password = 1;</code>
     */
    
    var password: kotlin.String
      @JvmName("getPassword")
      get() = _builder.getPassword()
      @JvmName("setPassword")
      set(value) {
        _builder.setPassword(value)
      }
    /**
     * <code>string password = 1;</code>
     */
    fun clearPassword() {
      // Puts the field back to its default, so the built message carries no password value on the
      // wire.
      _builder.clearPassword()
    }
  }
}
