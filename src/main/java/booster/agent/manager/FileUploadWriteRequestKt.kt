/*
 * Gives Kotlin builder syntax for the protobuf-java FileUploadWriteRequest message. Each property
 * and clear function forwards straight to the wrapped builder, and the Dsl stores no field values
 * of its own. Offset and dataLength appear here as signed Long and Int.
 */
package booster.agent.manager

import com.google.protobuf.ByteString

public object FileUploadWriteRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.FileUploadWriteRequest.Builder
  ) {
    public companion object {
      /**
       * The constructor is private, so the inline functions in FileUploadWriteRequestKtKt create a
       * Dsl through this published factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.FileUploadWriteRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds the final message from the builder. It is published so that inlined callers can reach
     * it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.FileUploadWriteRequest = _builder.build()

    public var fullFileHashValue: kotlin.String
      /**
       * Fixed JVM names keep the accessors named getFullFileHashValue and setFullFileHashValue for
       * Java callers.
       */
      @JvmName("getFullFileHashValue")
      get() = _builder.getFullFileHashValue()
      @JvmName("setFullFileHashValue")
      set(value) {
        _builder.setFullFileHashValue(value)
      }
    public fun clearFullFileHashValue() {
      _builder.clearFullFileHashValue()
    }

    public var offset: kotlin.Long
      @JvmName("getOffset")
      get() = _builder.getOffset()
      @JvmName("setOffset")
      set(value) {
        _builder.setOffset(value)
      }
    public fun clearOffset() {
      _builder.clearOffset()
    }

    public var dataLength: kotlin.Int
      @JvmName("getDataLength")
      get() = _builder.getDataLength()
      @JvmName("setDataLength")
      set(value) {
        _builder.setDataLength(value)
      }
    public fun clearDataLength() {
      _builder.clearDataLength()
    }

    public var chunkData: com.google.protobuf.ByteString
      @JvmName("getChunkData")
      get() = _builder.getChunkData()
      @JvmName("setChunkData")
      set(value) {
        _builder.setChunkData(value)
      }
    public fun clearChunkData() {
      _builder.clearChunkData()
    }
  }
}
