package booster.proto.rpc

/**
 * A type-safe Kotlin DSL wrapper for building [RobotLogCreateTaskRequest] instances.
 *
 * This DSL provides property-based access to the fields of [RobotLogCreateTaskRequest]
 * and ensures type safety during construction. It should be used with the
 * [RobotLogCreateTaskRequestKt.Dsl] object to create properly configured instances.
 */
public object RobotLogCreateTaskRequestKt {
  /**
   * A type-safe DSL builder for constructing [RobotLogCreateTaskRequest] instances.
   *
   * This class provides a convenient way to build [RobotLogCreateTaskRequest] objects
   * using Kotlin's type-safe builder pattern with property-based access.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotLogCreateTaskRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotLogCreateTaskRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotLogCreateTaskRequest = _builder.build()

    /**
     * Nothing here checks this against unixTimeStampRightSec, so a left value greater than the
     * right one is stored as given.
     */
    public var unixTimeStampLeftSec: kotlin.Long
      @JvmName("getUnixTimeStampLeftSec")
      get() = _builder.getUnixTimeStampLeftSec()
      @JvmName("setUnixTimeStampLeftSec")
      set(value) {
        _builder.setUnixTimeStampLeftSec(value)
      }
    /**
     * Clears the value of the 'unix_time_stamp_left_sec' field.
     */
    public fun clearUnixTimeStampLeftSec() {
      // This field has no has-method, so after clearing it reads 0, the same as an explicit 0.
      _builder.clearUnixTimeStampLeftSec()
    }

    /**
     * Like the left bound, this is a plain Long with no presence tracking, and negative values are
     * stored as given.
     */
    public var unixTimeStampRightSec: kotlin.Long
      @JvmName("getUnixTimeStampRightSec")
      get() = _builder.getUnixTimeStampRightSec()
      @JvmName("setUnixTimeStampRightSec")
      set(value) {
        _builder.setUnixTimeStampRightSec(value)
      }
    /**
     * Clears the value of the 'unix_time_stamp_right_sec' field.
     */
    public fun clearUnixTimeStampRightSec() {
      _builder.clearUnixTimeStampRightSec()
    }

    /**
     * Unlike the two timestamps, this field tracks presence, so an explicitly set empty string
     * still makes hasUploadLogTaskId return true.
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
      // Afterwards the getter returns an empty string and hasUploadLogTaskId returns false.
      _builder.clearUploadLogTaskId()
    }
    /**
     * @return Whether the uploadLogTaskId field is set.
     */
    public fun hasUploadLogTaskId(): kotlin.Boolean {
      return _builder.hasUploadLogTaskId()
    }
  }
}
