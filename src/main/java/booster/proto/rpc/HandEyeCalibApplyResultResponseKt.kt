package booster.proto.rpc

/**
 * ```
 * 手眼标定：应用结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibApplyResultResponse`
 */
public object HandEyeCalibApplyResultResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibApplyResultResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibApplyResultResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibApplyResultResponse = _builder.build()

    /**
     * Clears the value of the 'status' field.  ok/failed/unsupported
     * ```
     *	ok/failed/unsupported
     * ```
     *
     * `optional string status = 1;`
     */
    public fun clearStatus() {
      // Clearing drops presence as well as the value; the getter then returns the field default.
      _builder.clearStatus()
    }
    /**
     * ```
     *	ok/failed/unsupported
     * ```
     *
     * `optional string status = 1;`
     */
    public var status: kotlin.String
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        // Any string is stored; nothing here checks it against ok/failed/unsupported, so readers
        // must handle other values.
        _builder.setStatus(value)
      }

    /**
     * Clears the value of the 'applied_path' field.  写入的文件路径（若 unsupported 则为空）
     * ```
     *	写入的文件路径（若 unsupported 则为空）
     * ```
     *
     * `optional string applied_path = 2;`
     */
    public fun clearAppliedPath() {
      _builder.clearAppliedPath()
    }
    /**
     * ```
     *	写入的文件路径（若 unsupported 则为空）
     * ```
     *
     * `optional string applied_path = 2;`
     */
    public var appliedPath: kotlin.String
      /**
       * Read alone, an unset path and one set to the default are indistinguishable; this Dsl
       * exposes no has check.
       */
      @JvmName("getAppliedPath")
      get() = _builder.getAppliedPath()
      @JvmName("setAppliedPath")
      set(value) {
        _builder.setAppliedPath(value)
      }

    /**
     * Clears the value of the 'error' field.  失败原因
     * ```
     *	失败原因
     * ```
     *
     * `optional string error = 3;`
     */
    public fun clearError() {
      _builder.clearError()
    }
    /**
     * ```
     *	失败原因
     * ```
     *
     * `optional string error = 3;`
     */
    public var error: kotlin.String
      @JvmName("getError")
      get() = _builder.getError()
      @JvmName("setError")
      set(value) {
        // Independent of status: nothing here keeps error and status consistent.
        _builder.setError(value)
      }

    /**
     * Clears the value of the 'raw_json' field.  原始 JSON（可选）
     * ```
     *	原始 JSON（可选）
     * ```
     *
     * `optional string raw_json = 4;`
     */
    public fun clearRawJson() {
      _builder.clearRawJson()
    }
    /**
     * ```
     *	原始 JSON（可选）
     * ```
     *
     * `optional string raw_json = 4;`
     */
    public var rawJson: kotlin.String
      @JvmName("getRawJson")
      get() = _builder.getRawJson()
      @JvmName("setRawJson")
      set(value) {
        // Stored as an opaque string; no JSON parsing or validation happens here.
        _builder.setRawJson(value)
      }
    }
}
