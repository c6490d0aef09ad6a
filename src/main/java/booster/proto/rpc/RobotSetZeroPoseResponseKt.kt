/*
 * Lets a block edit an Rpc.RobotSetZeroPoseResponse.Builder through a Dsl: success and
 * clearSuccess read and write the builder's flag, and zeroFailItems with its extension operators
 * append, replace or clear ZeroPosInfo entries on that same builder. Every edit lands in the one
 * builder held in _builder, so edits must come before _build, which turns it into the message.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker()
object RobotSetZeroPoseResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotSetZeroPoseResponse.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets the public inline builder functions reach this internal factory from
       * other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotSetZeroPoseResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotSetZeroPoseResponse = _builder.build()

    /**
     * <pre>
     * 设置是否成功
     * </pre>
     */
    var success: kotlin.Boolean
      /**
       * Reads straight from the builder, so it reflects any earlier set or clear in the same
       * block.
       */
      @JvmName("getSuccess")
      get() = _builder.getSuccess()
      @JvmName("setSuccess")
      set(value) {
        _builder.setSuccess(value)
      }
    /**
     * <pre>
     * 设置是否成功
     * </pre>
     */
    fun clearSuccess() {
      // Returns the flag to its field default, also dropping a value brought in by copy.
      _builder.clearSuccess()
    }

    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     */
     val zeroFailItems: com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>
      /**
       * Each read wraps the builder's current list in a new DslList; the list itself is read-only,
       * and changes go through the extension functions below, which write to _builder.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getZeroFailItems")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getZeroFailItemsList()
      )
    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     *
     * @param value The zeroFailItems to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addZeroFailItems")
    fun com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>.add(value: booster.proto.rpc.Rpc.ZeroPosInfo) {
      // The DslList receiver is not used for storage; the ZeroFailItemsProxy type parameter only
      // ties this overload to this field, and the entry is appended to the builder.
      _builder.addZeroFailItems(value)
    }
    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     *
     * @param value The zeroFailItems to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignZeroFailItems")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>.plusAssign(value: booster.proto.rpc.Rpc.ZeroPosInfo) {
      // Enables zeroFailItems += item inside the block by forwarding to add.
      add(value)
    }
    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     *
     * @param values The zeroFailItems to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllZeroFailItems")
    fun com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.rpc.Rpc.ZeroPosInfo>) {
      // Appends in iteration order; an empty iterable leaves the list unchanged.
      _builder.addAllZeroFailItems(values)
    }
    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     *
     * @param values The zeroFailItems to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllZeroFailItems")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.rpc.Rpc.ZeroPosInfo>) {
      // Enables zeroFailItems += listOf(a, b) by forwarding to addAll.
      addAll(values)
    }
    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The zeroFailItems to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setZeroFailItems")
    operator fun com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>.set(index: kotlin.Int, value: booster.proto.rpc.Rpc.ZeroPosInfo) {
      // Replaces an existing entry; index must lie from 0 to size minus 1, so with two items only
      // 0 or 1 are valid.
      _builder.setZeroFailItems(index, value)
    }
    /**
     * <pre>
     * 零点设置失败的关节
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearZeroFailItems")
    fun com.google.protobuf.kotlin.DslList<booster.proto.rpc.Rpc.ZeroPosInfo, ZeroFailItemsProxy>.clear() {
      // Empties the whole list on the builder, including items carried in through copy.
      _builder.clearZeroFailItems()
    }


    /**
     * Has no members and a private constructor; it serves only as a type marker that selects the
     * DslList extensions for this field.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class ZeroFailItemsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
