/*
 * Produces Rpc.ZeroPosInfo messages holding two integer fields and a name, through a Kotlin
 * builder DSL. zeroPosInfo starts a new builder and copy starts from an existing message. Either
 * one runs the block on Dsl, whose properties delegate to the builder, then builds.
 */
package booster.proto.rpc

@JvmName("-initializezeroPosInfo")
inline fun zeroPosInfo(block: ZeroPosInfoKt.Dsl.() -> Unit): Rpc.ZeroPosInfo =
  ZeroPosInfoKt.Dsl._create(Rpc.ZeroPosInfo.newBuilder()).apply { block() }._build()
object ZeroPosInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.ZeroPosInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.ZeroPosInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.ZeroPosInfo = _builder.build()

    /**
     * canChannel and canId accept any Int. No range check happens here, so negative or oversized
     * numbers pass straight to the builder.
     */
    var canChannel: kotlin.Int
      @JvmName("getCanChannel")
      get() = _builder.canChannel
      @JvmName("setCanChannel")
      set(value) {
        _builder.canChannel = value
      }
    fun clearCanChannel() {
      _builder.clearCanChannel()
    }

    var canId: kotlin.Int
      @JvmName("getCanId")
      get() = _builder.canId
      @JvmName("setCanId")
      set(value) {
        _builder.canId = value
      }
    fun clearCanId() {
      _builder.clearCanId()
    }

    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.name
      @JvmName("setName")
      set(value) {
        _builder.name = value
      }
    /**
     * Clearing name restores the builder's default and leaves canChannel and canId as they are.
     */
    fun clearName() {
      _builder.clearName()
    }
  }
}
/**
 * For example, info.copy { canId = 5 } keeps info's canChannel and name and returns a new message
 * with canId set to 5.
 */
@kotlin.jvm.JvmSynthetic
inline fun Rpc.ZeroPosInfo.copy(block: ZeroPosInfoKt.Dsl.() -> Unit): Rpc.ZeroPosInfo =
  ZeroPosInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
