/*
 * Lets Kotlin code fill a GetAuthSettingsResponse inside a scoped block. _create wraps a mutable
 * builder, passwordEnabled and clearPasswordEnabled pass straight to it, and _build yields the
 * immutable message.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object GetAuthSettingsResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.GetAuthSettingsResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.GetAuthSettingsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.GetAuthSettingsResponse = _builder.build()

    /**
     * <code>bool password_enabled = 1;</code>
     */
    
    var passwordEnabled: kotlin.Boolean
      @JvmName("getPasswordEnabled")
      get() = _builder.getPasswordEnabled()
      @JvmName("setPasswordEnabled")
      set(value) {
        _builder.setPasswordEnabled(value)
      }
    /**
     * <code>bool password_enabled = 1;</code>
     */
    fun clearPasswordEnabled() {
      // Sets the flag back to false, the boolean default. Reading passwordEnabled afterwards gives
      // false, and the field is not written when the message is serialized.
      _builder.clearPasswordEnabled()
    }
  }
}
