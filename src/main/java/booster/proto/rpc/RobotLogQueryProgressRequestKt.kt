package booster.proto.rpc

/**
 * A type-safe Kotlin DSL wrapper for building [RobotLogQueryProgressRequest] instances.
 *
 * This DSL provides property-based access to the fields of [RobotLogQueryProgressRequest]
 * and ensures type safety during construction. It should be used with the
 * [RobotLogQueryProgressRequestKt.Dsl] object to create properly configured instances.
 */
public object RobotLogQueryProgressRequestKt {
  /**
   * A type-safe DSL builder for constructing [RobotLogQueryProgressRequest] instances.
   *
   * This class provides a convenient way to build [RobotLogQueryProgressRequest] objects
   * using Kotlin's type-safe builder pattern with property-based access.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotLogQueryProgressRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotLogQueryProgressRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotLogQueryProgressRequest = _builder.build()

    /**
     * This is the only field, and it has no has-method, so an empty string is how an unset id
     * reads. The field of the same name in RobotLogCreateTaskRequest does track presence.
     */
    public var uploadLogTaskId: kotlin.String
      @JvmName("getUploadLogTaskId")
      get() = _builder.getUploadLogTaskId()
      @JvmName("setUploadLogTaskId")
      set(value) {
        _builder.setUploadLogTaskId(value)
      }
    /**
     * Clears the value of the 'upload_log_task_id' field.
     */
    public fun clearUploadLogTaskId() {
      // Resets the id to an empty string.
      _builder.clearUploadLogTaskId()
    }
  }
}
