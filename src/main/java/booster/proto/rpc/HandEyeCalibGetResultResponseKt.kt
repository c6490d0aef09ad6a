package booster.proto.rpc

/**
 * ```
 * 手眼标定：获取结果
 * ```
 *
 * Protobuf type `booster.proto.rpc.HandEyeCalibGetResultResponse`
 */
public object HandEyeCalibGetResultResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibGetResultResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibGetResultResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * All fields are optional, so build() succeeds no matter which ones the block set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibGetResultResponse = _builder.build()

    /**
     * Clears the value of the 'status' field.  "pending" | "running" | "succeeded" | "failed" | "unsupported" | "unknown"
     * ```
     *	"pending" | "running" | "succeeded" | "failed" | "unsupported" | "unknown"
     * ```
     *
     * `optional string status = 1;`
     */
    public fun clearStatus() {
      // Clearing removes presence as well as the value; the getter then returns the field default.
      _builder.clearStatus()
    }
    /**
     * ```
     *	"pending" | "running" | "succeeded" | "failed" | "unsupported" | "unknown"
     * ```
     *
     * `optional string status = 1;`
     */
    public var status: kotlin.String
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        // Free-form string: the six listed states are not enforced here, so readers must expect
        // values outside that list.
        _builder.setStatus(value)
      }

    /**
     * Clears the value of the 'job_id' field.  节点填写的 job_id
     * ```
     *	节点填写的 job_id
     * ```
     *
     * `optional string job_id = 2;`
     */
    public fun clearJobId() {
      _builder.clearJobId()
    }
    /**
     * ```
     *	节点填写的 job_id
     * ```
     *
     * `optional string job_id = 2;`
     */
    public var jobId: kotlin.String
      @JvmName("getJobId")
      get() = _builder.getJobId()
      @JvmName("setJobId")
      set(value) {
        // Copied through as given; nothing here ties job_id to status or checks its format.
        _builder.setJobId(value)
      }

    /**
     * Clears the value of the 'result_json' field.  完整结果 JSON（若 computer_estimate 不可得可为空）
     * ```
     *	完整结果 JSON（若 computer_estimate 不可得可为空）
     * ```
     *
     * `optional string result_json = 3;`
     */
    public fun clearResultJson() {
      _builder.clearResultJson()
    }
    /**
     * ```
     *	完整结果 JSON（若 computer_estimate 不可得可为空）
     * ```
     *
     * `optional string result_json = 3;`
     */
    public var resultJson: kotlin.String
      @JvmName("getResultJson")
      get() = _builder.getResultJson()
      @JvmName("setResultJson")
      set(value) {
        // Opaque string; it is neither parsed nor checked against summary, error or
        // reprojectionErrorPx.
        _builder.setResultJson(value)
      }

    /**
     * Clears the value of the 'summary' field.  简要摘要，如 "human@center,eye_hand"
     * ```
     *	简要摘要，如 "human@center,eye_hand"
     * ```
     *
     * `optional string summary = 4;`
     */
    public fun clearSummary() {
      _builder.clearSummary()
    }
    /**
     * ```
     *	简要摘要，如 "human@center,eye_hand"
     * ```
     *
     * `optional string summary = 4;`
     */
    public var summary: kotlin.String
      @JvmName("getSummary")
      get() = _builder.getSummary()
      @JvmName("setSummary")
      set(value) {
        // Free text; the format shown above is an example, not parsed or enforced here.
        _builder.setSummary(value)
      }

    /**
     * Clears the value of the 'reprojection_error_px' field.  重投影误差（像素）
     * ```
     *	重投影误差（像素）
     * ```
     *
     * `optional double reprojection_error_px = 5;`
     */
    public fun clearReprojectionErrorPx() {
      _builder.clearReprojectionErrorPx()
    }
    /**
     * ```
     *	重投影误差（像素）
     * ```
     *
     * `optional double reprojection_error_px = 5;`
     */
    public var reprojectionErrorPx: kotlin.Double
      /**
       * When unset this reads as 0.0, indistinguishable from a true zero error since this Dsl
       * offers no has check.
       */
      @JvmName("getReprojectionErrorPx")
      get() = _builder.getReprojectionErrorPx()
      @JvmName("setReprojectionErrorPx")
      set(value) {
        // Any Double is stored, NaN or negative included; nothing here checks range.
        _builder.setReprojectionErrorPx(value)
      }

    /**
     * Clears the value of the 'error' field.  失败原因
     * ```
     *	失败原因
     * ```
     *
     * `optional string error = 6;`
     */
    public fun clearError() {
      _builder.clearError()
    }
    /**
     * ```
     *	失败原因
     * ```
     *
     * `optional string error = 6;`
     */
    public var error: kotlin.String
      @JvmName("getError")
      get() = _builder.getError()
      @JvmName("setError")
      set(value) {
        // Set independently of status, so a response can carry an error with any status value.
        _builder.setError(value)
      }

    /**
     * Clears the value of the 'raw_json' field.  原始 JSON（可选）
     * ```
     *	原始 JSON（可选）
     * ```
     *
     * `optional string raw_json = 7;`
     */
    public fun clearRawJson() {
      _builder.clearRawJson()
    }
    /**
     * ```
     *	原始 JSON（可选）
     * ```
     *
     * `optional string raw_json = 7;`
     */
    public var rawJson: kotlin.String
      @JvmName("getRawJson")
      get() = _builder.getRawJson()
      @JvmName("setRawJson")
      set(value) {
        _builder.setRawJson(value)
      }
    }
}
