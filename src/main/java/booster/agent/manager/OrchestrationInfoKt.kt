/*
 * Builds and edits OrchestrationInfo protobuf messages through a Kotlin DSL. orchestrationInfo
 * starts from an empty builder, wraps it in a Dsl, runs the caller's block against that wrapper
 * and then builds the message. Every setter, clear and list operation in Dsl writes straight into
 * that one wrapped builder. The repeated fields tracks and shortcut are read as DslList wrappers,
 * and they are changed through extension functions declared on Dsl, which resolve only with a Dsl
 * receiver in scope. Scalar fields are plain properties with a matching clear function, and the
 * block's last write to a field is the one that ends up in the built message.
 */
@file:kotlin.jvm.JvmName("OrchestrationInfoKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.agent.manager

/**
 * The block runs once, before _build. An empty block returns a message with every field at its
 * default.
 */
@kotlin.jvm.JvmName("-initializeorchestrationInfo")
inline fun orchestrationInfo(block: booster.agent.manager.OrchestrationInfoKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchestrationInfo =
  booster.agent.manager.OrchestrationInfoKt.Dsl._create(booster.agent.manager.BoosterAgentApi.OrchestrationInfo.newBuilder()).apply { block() }._build()
object OrchestrationInfoKt {
  // Dsl's constructor is private, so instances come only from _create. @ProtoDslMarker stops a
  // nested block from implicitly reaching an outer Dsl receiver.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchestrationInfo.Builder
  ) {
    companion object {
      /**
       * _create and _build stay internal but are published, so the inline entry points, once
       * inlined into callers' code, can still call them.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchestrationInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchestrationInfo = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class TracksProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current track list. Changes go through the add, addAll and
      * plusAssign extensions below, not through the list itself.
      */
     val tracks: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(_builder.tracksList)
    /**
     * @param value The tracks to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addTracks")
    fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>.add(value: booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo) {
      // Appends at the end in call order, and repeated values are allowed.
      _builder.addTracks(value)
    }
    /**
     * @param value The tracks to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignTracks")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>.plusAssign(value: booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo) {
      // tracks += t is the same as tracks.add(t). When the right side is an Iterable of tracks,
      // the overload below is chosen and calls addAll.
      add(value)
    }
    /**
     * @param values The tracks to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllTracks")
    fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo>) {
      _builder.addAllTracks(values)
    }
    /**
     * @param values The tracks to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllTracks")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo>) {
      addAll(values)
    }
    /**
     * Sets the value of the tracks' element at the given index.
     *
     * @param index The index to set the value at.
     * @param value The tracks to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setTracks")
    operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo) {
      // Replaces an element that already exists and does not grow the list; with two tracks, only
      // index 0 or 1 is valid.
      _builder.setTracks(index, value)
    }
    /**
     * The JvmName values keep clearTracks and clearShortcut apart on the JVM, where both
     * extensions erase to the same DslList receiver with no parameters.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearTracks")
    fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentApi.OrchestrationTrackInfo, TracksProxy>.clear() {
      _builder.clearTracks()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ShortcutProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * shortcut mirrors tracks for a repeated string field. ShortcutProxy keeps these extensions
      * tied to the shortcut list and off the tracks list.
      */
     val shortcut: com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getShortcutList()
      )
    /**
     * @param value The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addShortcut")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.add(value: kotlin.String) {
      _builder.addShortcut(value)
    }/**
     * @param value The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignShortcut")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }/**
     * @param values The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllShortcut")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllShortcut(values)
    }/**
     * @param values The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllShortcut")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }/**
     * Sets the value of the shortcut at the given index.
     *
     * @param index The index to set the value at.
     * @param value The shortcut to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setShortcut")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Same rule as setTracks: the index must already exist.
      _builder.setShortcut(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearShortcut")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.clear() {
      _builder.clearShortcut()
    }
    /**
     * Scalar properties read and write the builder directly, and reading a field that was never
     * set returns its default value.
     */
    var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * Each clear function resets only its own field to the default and leaves the other fields and
     * both lists untouched.
     */
    fun clearId() {
      _builder.clearId()
    }
    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    fun clearName() {
      _builder.clearName()
    }
    var iconName: kotlin.String
      @JvmName("getIconName")
      get() = _builder.getIconName()
      @JvmName("setIconName")
      set(value) {
        _builder.setIconName(value)
      }
    fun clearIconName() {
      _builder.clearIconName()
    }
    var activated: kotlin.Boolean
      @JvmName("getActivated")
      get() = _builder.getActivated()
      @JvmName("setActivated")
      set(value) {
        _builder.setActivated(value)
      }
    fun clearActivated() {
      _builder.clearActivated()
    }
    var allowDelete: kotlin.Boolean
      @JvmName("getAllowDelete")
      get() = _builder.getAllowDelete()
      @JvmName("setAllowDelete")
      set(value) {
        _builder.setAllowDelete(value)
      }
    fun clearAllowDelete() {
      _builder.clearAllowDelete()
    }
    /**
     * createTime is passed to the builder exactly as given; no conversion happens here.
     */
    var createTime: kotlin.Long
      @JvmName("getCreateTime")
      get() = _builder.getCreateTime()
      @JvmName("setCreateTime")
      set(value) {
        _builder.setCreateTime(value)
      }
    fun clearCreateTime() {
      _builder.clearCreateTime()
    }
  }
}
