/*
 * Exposes the nickname field of a SetRobotInfoRequest builder as a DSL property, with clear and
 * presence checks that act on the wrapped builder.
 */
package booster.proto.rpc

object SetRobotInfoRequestKt {
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SetRobotInfoRequest.Builder
  ) {
    companion object {
            @kotlin.jvm.JvmSynthetic
            @PublishedApi
            internal fun _create(builder: Rpc.SetRobotInfoRequest.Builder): Dsl
                = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): Rpc.SetRobotInfoRequest
        = _builder.build()

    /**
     * Reading an unset nickname gives the empty string, so use hasNickname to tell an unset
     * nickname from an empty one.
     */
    var nickname: kotlin.String
      @JvmName("getNickname")
      get() = _builder.getNickname()
      @JvmName("setNickname")
      set(value) {
        _builder.setNickname(value)
      }
    /**
     * After clearing, hasNickname returns false.
     */
    fun clearNickname() {
      _builder.clearNickname()
    }
    /**
     * @return Whether the nickname field is set.
     */
    fun hasNickname(): kotlin.Boolean {
      return _builder.hasNickname()
    }
  }
}
