package booster.proto.bluesocket

import booster.proto.Entity

public object BluetoothGetConnectableWifiListResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Socket.BluetoothGetConnectableWifiListResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Socket.BluetoothGetConnectableWifiListResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Socket.BluetoothGetConnectableWifiListResponse = _builder.build()

    /**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     */
     public val wifiList: com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>
      /**
       * Each read wraps the builder's current list in a new DslList; changes go through the
       * extension functions below, not through the list itself.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getWifiListList()
      )
    /**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     * @param value The wifiList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addWifiList")
    fun com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>.add(value: Entity.WifiItem) {
      // Appends to the end and keeps duplicates, because a repeated field is a plain ordered list.
      _builder.addWifiList(value)
    }
    /**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     * @param value The wifiList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignWifiList")
    inline operator fun com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>.plusAssign(value: Entity.WifiItem) {
      add(value)
    }
    /**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     * @param values The wifiList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllWifiList")
    fun com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>.addAll(values: kotlin.collections.Iterable<Entity.WifiItem>) {
      // Appends the values in iteration order after the existing entries; an empty iterable leaves
      // the list unchanged.
      _builder.addAllWifiList(values)
    }
    /**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     * @param values The wifiList to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllWifiList")
    inline operator fun com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>.plusAssign(values: kotlin.collections.Iterable<Entity.WifiItem>) {
      addAll(values)
    }
    /**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     * @param index The index to set the value at.
     * @param value The wifiList to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setWifiList")
    operator fun com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>.set(index: kotlin.Int, value: Entity.WifiItem) {
      // Replaces an existing entry; index must be in 0 until size, so set cannot grow the list.
      _builder.setWifiList(index, value)
    }/**
     * `repeated .booster.proto.Entity.WifiItem wifi_list`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearWifiList")
    fun com.google.protobuf.kotlin.DslList<Entity.WifiItem, WifiListProxy>.clear() {
      _builder.clearWifiList()
    }

    /**
     * Serves only as the DslList type tag that ties these extensions to wifiList; the private
     * constructor means no instance is ever made.
     */
    public class WifiListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
