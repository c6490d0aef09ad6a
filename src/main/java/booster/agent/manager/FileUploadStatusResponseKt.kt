/*
 * Provides a Kotlin builder-block view over the protobuf-java FileUploadStatusResponse.Builder.
 * Dsl wraps one builder, and every property getter, setter and clear call forwards straight to it.
 * _build ends the block by calling build on that builder. Instances come only from _create,
 * because the constructor is private.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.FileUploadStatusResponse`
 */
public object FileUploadStatusResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.FileUploadStatusResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions in FileUploadStatusResponseKtKt call this
       * internal factory from their inlined call sites.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.FileUploadStatusResponse.Builder):
          FileUploadStatusResponseKt.Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.FileUploadStatusResponse = _builder.build()

    public var fileUploadStatus: BoosterAgentManager.FileUploadStatus
      /**
       * JvmName fixes the Java-visible accessor names to match the builder's own getter and setter
       * names.
       */
      @JvmName("getFileUploadStatus")
      get() = _builder.getFileUploadStatus()
      @JvmName("setFileUploadStatus")
      set(value) {
        _builder.setFileUploadStatus(value)
      }
    /**
     * Reads and writes the enum's numeric wire value rather than the enum constant, through the
     * builder's Value accessors.
     */
    public var fileUploadStatusValue: Int
      @JvmName("getFileUploadStatusValue")
      get() = _builder.getFileUploadStatusValue()
      @JvmName("setFileUploadStatusValue")
      set(value) {
        _builder.setFileUploadStatusValue(value)
      }
    /**
     * Clears the value of the `file_upload_status` field
     */
    public fun clearFileUploadStatus() {
      _builder.clearFileUploadStatus()
    }

    public var maxChunkSize: kotlin.Int
      @JvmName("getMaxChunkSize")
      get() = _builder.getMaxChunkSize()
      @JvmName("setMaxChunkSize")
      set(value) {
        _builder.setMaxChunkSize(value)
      }
    /**
     * Clears the value of the `max_chunk_size` field
     */
    public fun clearMaxChunkSize() {
      _builder.clearMaxChunkSize()
    }

    public var currentOffset: kotlin.Long
      @JvmName("getCurrentOffset")
      get() = _builder.getCurrentOffset()
      @JvmName("setCurrentOffset")
      set(value) {
        _builder.setCurrentOffset(value)
      }
    /**
     * Clears the value of the `current_offset` field
     */
    public fun clearCurrentOffset() {
      _builder.clearCurrentOffset()
    }
  }
}
