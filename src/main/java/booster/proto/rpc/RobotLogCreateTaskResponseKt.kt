package booster.proto.rpc

/**
 * A type-safe Kotlin DSL wrapper for building [RobotLogCreateTaskResponse] instances.
 *
 * This DSL provides property-based access to the fields of [RobotLogCreateTaskResponse]
 * and ensures type safety during construction. It should be used with the
 * [RobotLogCreateTaskResponseKt.Dsl] object to create properly configured instances.
 */
public object RobotLogCreateTaskResponseKt {
  /**
   * A type-safe DSL builder for constructing [RobotLogCreateTaskResponse] instances.
   *
   * This class provides a convenient way to build [RobotLogCreateTaskResponse] objects
   * using Kotlin's type-safe builder pattern with property-based access.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotLogCreateTaskResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotLogCreateTaskResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotLogCreateTaskResponse = _builder.build()

    /**
     * This field tracks presence, so an explicit empty string can be told apart from an unset
     * field through hasFailedDebugInfo.
     */
    public var failedDebugInfo: kotlin.String
      @JvmName("getFailedDebugInfo")
      get() = _builder.getFailedDebugInfo()
      @JvmName("setFailedDebugInfo")
      set(value) {
        _builder.setFailedDebugInfo(value)
      }
    /**
     * Clears the value of the 'failed_debug_info' field.
     */
    public fun clearFailedDebugInfo() {
      _builder.clearFailedDebugInfo()
    }
    /**
     * @return Whether the failedDebugInfo field is set.
     */
    public fun hasFailedDebugInfo(): kotlin.Boolean {
      return _builder.hasFailedDebugInfo()
    }

    /**
     * The getter never returns null. When the field is unset it yields the default
     * RobotLogCreateTaskResponseData, so use hasResponseAppData or responseAppDataOrNull to tell
     * absent from empty.
     */
    public var responseAppData: booster.proto.rpc.Rpc.RobotLogCreateTaskResponseData
      @JvmName("getResponseAppData")
      get() = _builder.getResponseAppData()
      @JvmName("setResponseAppData")
      set(value) {
        _builder.setResponseAppData(value)
      }
    /**
     * Clears the 'response_app_data' field; afterwards hasResponseAppData returns false and the
     * getter falls back to the default instance.
     */
    public fun clearResponseAppData() {
      _builder.clearResponseAppData()
    }
    /**
     * @return Whether the responseAppData field is set.
     */
    public fun hasResponseAppData(): kotlin.Boolean {
      return _builder.hasResponseAppData()
    }
  }
}
