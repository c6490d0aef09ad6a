/*
 * Wraps a RobotProcessStatus builder in a Kotlin DSL whose properties read and write the builder
 * directly, so each assignment in a block changes the message being built at once. The companion's
 * _create wraps a builder, and _build turns it into an immutable message. The top-level
 * robotProcessStatus and copy functions call _create, run the caller's block, then call _build.
 * Each clear method resets one field to its proto default.
 */
package booster.proto

public object RobotProcessStatusKt {
  /**
   * The constructor is private, so a Dsl exists only through _create; it holds no state of its own
   * beyond the one builder it wraps for a single block.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotProcessStatus.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotProcessStatus.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotProcessStatus = _builder.build()

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * status and statusValue are two views of one enum field. Setting statusValue = 1 makes status
     * read the constant numbered 1, or UNRECOGNIZED if the enum has none. Whichever of the two is
     * assigned last in a block wins.
     */
    public var status: booster.proto.Entity.ProcessStatus
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    public var statusValue: kotlin.Int
      @JvmName("getStatusValue")
      get() = _builder.getStatusValue()
      @JvmName("setStatusValue")
      set(value) {
        _builder.setStatusValue(value)
      }
    public fun clearStatus() {
      _builder.clearStatus()
    }

    public var statusLevel: booster.proto.Entity.StatusLevel
      @JvmName("getStatusLevel")
      get() = _builder.getStatusLevel()
      @JvmName("setStatusLevel")
      set(value) {
        _builder.setStatusLevel(value)
      }
    public var statusLevelValue: kotlin.Int
      @JvmName("getStatusLevelValue")
      get() = _builder.getStatusLevelValue()
      @JvmName("setStatusLevelValue")
      set(value) {
        _builder.setStatusLevelValue(value)
      }
    public fun clearStatusLevel() {
      _builder.clearStatusLevel()
    }

    public var canRestart: kotlin.Boolean
      @JvmName("getCanRestart")
      get() = _builder.getCanRestart()
      @JvmName("setCanRestart")
      set(value) {
        _builder.setCanRestart(value)
      }
    public fun clearCanRestart() {
      _builder.clearCanRestart()
    }

    public var index: kotlin.Int
      @JvmName("getIndex")
      get() = _builder.getIndex()
      @JvmName("setIndex")
      set(value) {
        _builder.setIndex(value)
      }
    public fun clearIndex() {
      _builder.clearIndex()
    }
  }
}
