package booster.proto.rpc

/**
 * A type-safe Kotlin DSL wrapper for building [RobotLogQueryProgressResponseData] instances.
 *
 * This DSL provides property-based access to the fields of [RobotLogQueryProgressResponseData]
 * and ensures type safety during construction. It should be used with the
 * [RobotLogQueryProgressResponseDataKt.Dsl] object to create properly configured instances.
 */
public object RobotLogQueryProgressResponseDataKt {
  /**
   * A type-safe DSL builder for constructing [RobotLogQueryProgressResponseData] instances.
   *
   * This class provides a convenient way to build [RobotLogQueryProgressResponseData] objects
   * using Kotlin's type-safe builder pattern with property-based access.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData = _builder.build()

    /**
     * A stored number with no matching QueryProgressStateEnum entry reads as UNRECOGNIZED rather
     * than failing. Assigning UNRECOGNIZED throws IllegalArgumentException; use
     * progressQueryDataValue for raw numbers.
     */
    public var progressQueryData: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum
      @JvmName("getProgressQueryData")
      get() = _builder.getProgressQueryData()
      @JvmName("setProgressQueryData")
      set(value) {
        _builder.setProgressQueryData(value)
      }
    /**
     * Raw enum number of the 'progress_query_data' field.
     */
    public var progressQueryDataValue: kotlin.Int
      @JvmName("getProgressQueryDataValue")
      get() = _builder.getProgressQueryDataValue()
      @JvmName("setProgressQueryDataValue")
      set(value) {
        // Accepts any Int, including numbers with no enum entry, in which case progressQueryData
        // reads UNRECOGNIZED.
        _builder.setProgressQueryDataValue(value)
      }
    /**
     * Clears the value of the 'progress_query_data' field.
     */
    public fun clearProgressQueryData() {
      // Resets both views together: progressQueryData reads the entry numbered 0 and
      // progressQueryDataValue reads 0.
      _builder.clearProgressQueryData()
    }

    /**
     * The getter never returns null. When the field is unset it yields the default UploadingInfo
     * with both sizes 0, so use hasUploadingData or uploadingDataOrNull to tell absent from zero
     * progress.
     */
    public var uploadingData: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo
      @JvmName("getUploadingData")
      get() = _builder.getUploadingData()
      @JvmName("setUploadingData")
      set(value) {
        _builder.setUploadingData(value)
      }
    public fun clearUploadingData() {
      _builder.clearUploadingData()
    }
    /**
     * @return Whether the uploadingData field is set.
     */
    public fun hasUploadingData(): kotlin.Boolean {
      return _builder.hasUploadingData()
    }
    /**
     * Declared as a member extension, so it resolves only where a Dsl is the receiver, as inside a
     * building block.
     */
    public val RobotLogQueryProgressResponseDataKt.Dsl.uploadingDataOrNull: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo?
      get() = this._builder.uploadingDataOrNull
  }
  /**
   * Builds a standalone UploadingInfo from an empty builder; it joins a message only once assigned
   * to uploadingData.
   */
  @kotlin.jvm.JvmName("_initializeuploadingInfo")
  public inline fun uploadingInfo(block: booster.proto.rpc.RobotLogQueryProgressResponseDataKt.UploadingInfoKt.Dsl.() -> Unit): booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo =
    booster.proto.rpc.RobotLogQueryProgressResponseDataKt.UploadingInfoKt.Dsl._create(booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo.newBuilder()).apply { block() }._build()
  public object UploadingInfoKt {
    /**
     * A type-safe DSL builder for constructing [RobotLogQueryProgressResponseData.UploadingInfo] instances.
     *
     * This class provides a convenient way to build [RobotLogQueryProgressResponseData.UploadingInfo] objects
     * using Kotlin's type-safe builder pattern with property-based access.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo.Builder
    ) {
      /**
       * _create keeps the given builder itself, so writes through this Dsl land directly in it.
       */
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): booster.proto.rpc.Rpc.RobotLogQueryProgressResponseData.UploadingInfo = _builder.build()

      /**
       * Neither size is checked against the other here, so finishedUploadByteSize may exceed this
       * value, and negative values are stored as given.
       */
      public var logFileByteSize: kotlin.Long
        @JvmName("getLogFileByteSize")
        get() = _builder.getLogFileByteSize()
        @JvmName("setLogFileByteSize")
        set(value) {
          _builder.setLogFileByteSize(value)
        }
      /**
       * Clears the value of the 'log_file_byte_size' field.
       */
      public fun clearLogFileByteSize() {
        _builder.clearLogFileByteSize()
      }

      /**
       * There is no has-method, so an unset or cleared value reads 0, the same as an explicit 0.
       */
      public var finishedUploadByteSize: kotlin.Long
        @JvmName("getFinishedUploadByteSize")
        get() = _builder.getFinishedUploadByteSize()
        @JvmName("setFinishedUploadByteSize")
        set(value) {
          _builder.setFinishedUploadByteSize(value)
        }
      /**
       * Clears the value of the 'finished_upload_byte_size' field.
       */
      public fun clearFinishedUploadByteSize() {
        _builder.clearFinishedUploadByteSize()
      }
    }
  }
}

/**
 * Initializes a RobotLogQueryProgressResponseData
 * ```
 * val robotLogQueryProgressResponseData = robotLogQueryProgressResponseData {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotLogQueryProgressResponseData")
inline fun robotLogQueryProgressResponseData(block: RobotLogQueryProgressResponseDataKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponseData =
    RobotLogQueryProgressResponseDataKt.Dsl._create(Rpc.RobotLogQueryProgressResponseData.newBuilder()).apply { block() }._build()
/**
 * Works on a builder seeded from this message, so the receiver stays unchanged and the block
 * starts from its current values.
 */
inline fun Rpc.RobotLogQueryProgressResponseData.copy(block: RobotLogQueryProgressResponseDataKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponseData =
  RobotLogQueryProgressResponseDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null when uploadingData is unset, where the plain getter would return a default instance.
 */
val Rpc.RobotLogQueryProgressResponseDataOrBuilder.uploadingDataOrNull: Rpc.RobotLogQueryProgressResponseData.UploadingInfo?
  get() = if (hasUploadingData()) getUploadingData() else null

/**
 * Same copy rule for the nested UploadingInfo message.
 */
inline fun Rpc.RobotLogQueryProgressResponseData.UploadingInfo.copy(block: RobotLogQueryProgressResponseDataKt.UploadingInfoKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponseData.UploadingInfo =
  RobotLogQueryProgressResponseDataKt.UploadingInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
