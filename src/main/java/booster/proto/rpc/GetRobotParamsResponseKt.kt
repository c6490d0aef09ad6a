package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object GetRobotParamsResponseKt {
  /**
   * One Dsl wraps one builder, so list edits made in block show up directly in the response that
   * _build returns.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.GetRobotParamsResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.GetRobotParamsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.GetRobotParamsResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ParamsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     */
     val params: com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>
      /**
       * Each read wraps the builder's current list in a new read-only DslList; changes go through
       * the extensions below, which the ParamsProxy type argument limits to this field.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getParamsList()
      )
    /**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     * @param value The params to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addParams")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>.add(value: booster.proto.Entity.RobotParam) {
      // Appends at the end; element order is kept in the built message.
      _builder.addParams(value)
    }
    /**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     * @param value The params to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignParams")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>.plusAssign(value: booster.proto.Entity.RobotParam) {
      // Lets params += value append a single element.
      add(value)
    }/**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     * @param values The params to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllParams")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>.addAll(values: kotlin.collections.Iterable<booster.proto.Entity.RobotParam>) {
      // Appends elements in iteration order after the existing ones; an empty iterable leaves the
      // list unchanged.
      _builder.addAllParams(values)
    }
    /**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     * @param values The params to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllParams")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.proto.Entity.RobotParam>) {
      // Lets params += values append a whole collection.
      addAll(values)
    }/**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     * @param index The index to set the value at.
     * @param value The params to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setParams")
    operator fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>.set(index: kotlin.Int, value: booster.proto.Entity.RobotParam) {
      // Replaces the element at index, which must lie in 0 until the current size, or the builder
      // throws IndexOutOfBoundsException.
      _builder.setParams(index, value)
    }    /**
     * <code>repeated .booster.proto.robotParam params = 1;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearParams")
    fun com.google.protobuf.kotlin.DslList<booster.proto.Entity.RobotParam, ParamsProxy>.clear() {
      // Removes every element at once, leaving params empty in the built message.
      _builder.clearParams()
    }

  }
}
