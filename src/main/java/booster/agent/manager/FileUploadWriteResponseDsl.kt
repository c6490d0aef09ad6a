/*
 * Wraps the Java protobuf builder for FileUploadWriteResponse in a small Kotlin DSL. _create wraps
 * a builder, the block sets or clears currentOffset through that builder, and _build produces the
 * finished message.
 */
package booster.agent.manager

public object FileUploadWriteResponseKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.FileUploadWriteResponse.Builder,
  ) {
    public companion object {
      @PublishedApi
      internal fun _create(builder: BoosterAgentManager.FileUploadWriteResponse.Builder): Dsl =
          Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): BoosterAgentManager.FileUploadWriteResponse = _builder.build()

    /**
     * Current offset of the upload.
     */
    public var `currentOffset`: Long
      @JvmName("getCurrentOffset")
      get() = _builder.`currentOffset`
      @JvmName("setCurrentOffset")
      set(`value`) {
        _builder.`currentOffset` = `value`
      }

    @JvmName("clearCurrentOffset")
    public fun clearCurrentOffset() {
      _builder.clearCurrentOffset()
    }
  }
}
