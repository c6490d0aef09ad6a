/*
 * Builds and copies RobotLogQueryProgressResponse messages through a Kotlin receiver block. The
 * initializer and copy both wrap a protobuf builder in Dsl via _create, run the caller's block
 * against it, then finish with _build, so every property assigned in the block writes straight
 * into that one builder. The initializer starts from an empty builder. copy starts from toBuilder
 * of an existing message, so fields the block leaves alone keep their old values.
 */
package booster.proto.rpc

/**
 * Initializes a RobotLogQueryProgressResponse
 * ```
 * val robotLogQueryProgressResponse = robotLogQueryProgressResponse {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotLogQueryProgressResponse")
inline fun robotLogQueryProgressResponse(block: RobotLogQueryProgressResponseKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponse =
    RobotLogQueryProgressResponseKt.Dsl._create(Rpc.RobotLogQueryProgressResponse.newBuilder()).apply { block() }._build()
object RobotLogQueryProgressResponseKt {
  // Dsl keeps no state of its own. Each property reads and writes the wrapped builder, so a read
  // inside the block sees any earlier assignment in the same block.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.RobotLogQueryProgressResponse.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets the public inline initializer and copy call this internal factory from
       * the caller's code, and JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.RobotLogQueryProgressResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.RobotLogQueryProgressResponse = _builder.build()

     var responseAppData: Rpc.RobotLogQueryProgressResponseData
      @JvmName("getResponseAppData")
      get() = _builder.getResponseAppData()
      @JvmName("setResponseAppData")
      set(value) {
        _builder.setResponseAppData(value)
      }
    fun clearResponseAppData() {
      _builder.clearResponseAppData()
    }
    /**
     * @return Whether the responseAppData field is set.
     */
    fun hasResponseAppData(): Boolean {
      return _builder.hasResponseAppData()
    }

     /**
      * hasFailedDebugInfo tells an unset field apart from one explicitly set to the default
      * string, which the getter alone cannot do.
      */
     var failedDebugInfo: kotlin.String
      @JvmName("getFailedDebugInfo")
      get() = _builder.getFailedDebugInfo()
      @JvmName("setFailedDebugInfo")
      set(value) {
        _builder.setFailedDebugInfo(value)
      }
    fun clearFailedDebugInfo() {
      _builder.clearFailedDebugInfo()
    }
    /**
     * @return Whether the failedDebugInfo field is set.
     */
    fun hasFailedDebugInfo(): Boolean {
      return _builder.hasFailedDebugInfo()
    }
  }
}
inline fun Rpc.RobotLogQueryProgressResponse.copy(block: RobotLogQueryProgressResponseKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponse =
  RobotLogQueryProgressResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when the field is unset, where getResponseAppData would hand back the default
 * instance instead.
 */
val Rpc.RobotLogQueryProgressResponseOrBuilder.responseAppDataOrNull: Rpc.RobotLogQueryProgressResponseData?
  get() = if (hasResponseAppData()) getResponseAppData() else null
