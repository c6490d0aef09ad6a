/*
 * Provides a Kotlin builder DSL over the Java protobuf FileDownloadReadResponse builder.
 * fileDownloadReadResponse starts from an empty builder and copy starts from an existing message's
 * toBuilder. Both wrap the builder in a Dsl, run the block on it, then call build. Each Dsl
 * property reads and writes straight through to the builder, so a value set earlier in the block
 * is seen by later reads in it.
 */
package booster.agent.manager

/**
 * A leading hyphen is not a valid Java identifier, so Java source cannot call this function by
 * name.
 */
@kotlin.jvm.JvmName("-initializefileDownloadReadResponse")
public inline fun fileDownloadReadResponse(block: FileDownloadReadResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse =
    FileDownloadReadResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse.newBuilder()).apply { block() }
      ._build()

/**
 * Protobuf type `booster.agent.manager.FileDownloadReadResponse`
 */
public object FileDownloadReadResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions call this internal factory, and JvmSynthetic
       * hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse = _builder.build()

    public var chunkData: com.google.protobuf.ByteString
      @JvmName("getChunkData")
      get() = _builder.getChunkData()
      @JvmName("setChunkData")
      set(value) {
        _builder.setChunkData(value)
      }
    /**
     * Resets chunkData on the builder to its default.
     */
    public fun clearChunkData() {
      _builder.clearChunkData()
    }

    /**
     * This is a signed Long, whereas the internal message stores the offset as ULong.
     */
    public var currentOffset: kotlin.Long
      @JvmName("getCurrentOffset")
      get() = _builder.getCurrentOffset()
      @JvmName("setCurrentOffset")
      set(value) {
        _builder.setCurrentOffset(value)
      }
    public fun clearCurrentOffset() {
      _builder.clearCurrentOffset()
    }

  }
}
/**
 * The receiver stays unchanged, because the block edits the builder made by toBuilder.
 */
public inline fun booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse.copy(block: booster.agent.manager.FileDownloadReadResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse =
  booster.agent.manager.FileDownloadReadResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
