package booster.proto.rpc

/**
 * A type-safe Kotlin DSL wrapper for building [RobotLogCreateTaskResponseData] instances.
 *
 * This DSL provides property-based access to the fields of [RobotLogCreateTaskResponseData]
 * and ensures type safety during construction. It should be used with the
 * [RobotLogCreateTaskResponseDataKt.Dsl] object to create properly configured instances.
 */
public object RobotLogCreateTaskResponseDataKt {
  /**
   * A type-safe DSL builder for constructing [RobotLogCreateTaskResponseData] instances.
   *
   * This class provides a convenient way to build [RobotLogCreateTaskResponseData] objects
   * using Kotlin's type-safe builder pattern with property-based access.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData.Builder): Dsl = Dsl(builder)
    }

    /**
     * Unset string fields in the result read as empty strings.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData = _builder.build()

    /**
     * No has-method exists here, so an unset id and an explicit empty id read the same. The field
     * of the same name in RobotLogCreateTaskRequest does track presence.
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
      _builder.clearUploadLogTaskId()
    }

    /**
     * Plain string with no presence tracking; unset, cleared and empty all read as an empty
     * string.
     */
    public var mPackageTypeStringData: kotlin.String
      @JvmName("getMPackageTypeStringData")
      get() = _builder.getMPackageTypeStringData()
      @JvmName("setMPackageTypeStringData")
      set(value) {
        _builder.setMPackageTypeStringData(value)
      }
    /**
     * Clears the value of the 'm_package_type_string_data' field.
     */
    public fun clearMPackageTypeStringData() {
      _builder.clearMPackageTypeStringData()
    }
  }
}
