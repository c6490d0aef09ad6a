/*
 * Provides the builder DSL for SetRobotParamsRequest and its nested ParamValueItem. An item DSL
 * sets a paramKey string and a float value. The outer DSL holds a repeated items field, which
 * callers fill with items built separately, for example through _initializeparamValueItem. Every
 * property and list operation writes straight through to the wrapped protobuf builder, so the
 * order of calls inside the block is the order the items appear in the built request.
 */
package booster.proto.rpc

object SetRobotParamsRequestKt {
  /**
   * Builds one standalone item from an empty builder; the result is meant to be added to a
   * request's items list.
   */
  fun _initializeparamValueItem(
    block: ParamValueItemKt.Dsl.() -> Unit,
  ): Rpc.SetRobotParamsRequest.ParamValueItem {
    val builder = Rpc.SetRobotParamsRequest.ParamValueItem.newBuilder()
    val dsl = ParamValueItemKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
  }

  object ParamValueItemKt {
            @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
            @com.google.protobuf.kotlin.ProtoDslMarker
      class Dsl private constructor(
        private val _builder: Rpc.SetRobotParamsRequest.ParamValueItem.Builder
      ) {
        companion object {
                    @kotlin.jvm.JvmSynthetic
                    @PublishedApi
                    internal fun _create(builder: Rpc.SetRobotParamsRequest.ParamValueItem.Builder): Dsl
                        = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @PublishedApi
        internal fun _build(): Rpc.SetRobotParamsRequest.ParamValueItem
            = _builder.build()

        /**
         * Reads the empty string when unset, and clearParamKey restores that.
         */
        var paramKey: kotlin.String
          @JvmName("getParamKey")
          get() = _builder.getParamKey()
          @JvmName("setParamKey")
          set(value) {
            _builder.setParamKey(value)
          }
        fun clearParamKey() {
          _builder.clearParamKey()
        }

        /**
         * Reads 0.0f when never set, and clearValue resets it to that.
         */
        var value: kotlin.Float
          @JvmName("getValue")
          get() = _builder.getValue()
          @JvmName("setValue")
          set(value) {
            _builder.setValue(value)
          }
        fun clearValue() {
          _builder.clearValue()
        }
      }
  }

        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SetRobotParamsRequest.Builder
  ) {
    companion object {
            @kotlin.jvm.JvmSynthetic
            @PublishedApi
            internal fun _create(builder: Rpc.SetRobotParamsRequest.Builder): Dsl
                = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): Rpc.SetRobotParamsRequest
        = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ItemsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Each read wraps the builder's current item list in a new DslList. The extension functions
      * below are scoped to DslList of ItemsProxy, so they apply only to this field and change the
      * builder rather than the wrapper. For example, add(a), then addAll(listOf(b, c)), then
      * set(0, d) leaves the items d, b, c.
      */
     val items: com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>
      @JvmName("getItems")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getItemsList()
      )
    /**
     * @param value The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addItems")
    fun com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>.add(value: Rpc.SetRobotParamsRequest.ParamValueItem) {
      // Appends one item after any existing ones.
      _builder.addItems(value)
    }/**
     * @param value The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignItems")
    inline operator fun com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>.plusAssign(value: Rpc.SetRobotParamsRequest.ParamValueItem) {
      // items += item does the same as items.add(item).
      add(value)
    }/**
     * @param values The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllItems")
    fun com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>.addAll(values: kotlin.collections.Iterable<Rpc.SetRobotParamsRequest.ParamValueItem>) {
      // Appends all values in iteration order; an empty iterable changes nothing.
      _builder.addAllItems(values)
    }/**
     * @param values The items to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllItems")
    inline operator fun com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>.plusAssign(values: kotlin.collections.Iterable<Rpc.SetRobotParamsRequest.ParamValueItem>) {
      // items += collection appends the whole collection through addAll.
      addAll(values)
    }/**
     * @param index The index to set the value at.
     * @param value The items to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setItems")
    operator fun com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>.set(index: kotlin.Int, value: Rpc.SetRobotParamsRequest.ParamValueItem) {
      // Replaces the item at an existing position. The index must lie in 0 until the list size,
      // and the builder throws IndexOutOfBoundsException outside that range.
      _builder.setItems(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearItems")
    fun com.google.protobuf.kotlin.DslList<Rpc.SetRobotParamsRequest.ParamValueItem, ItemsProxy>.clear() {
      // Removes every item, leaving the repeated field empty.
      _builder.clearItems()
    }
  }
}
