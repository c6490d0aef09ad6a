/*
 * Wraps the protobuf AgentUiRequest builder in a Kotlin DSL and adds null-returning readers for
 * its message fields. agentUiRequest starts from a new builder and copy starts from an existing
 * message's toBuilder. Each one wraps that builder in a Dsl, runs the caller's block on it, then
 * builds. Every Dsl property and every clear or has method forwards straight to that one shared
 * builder. So within a block, later assignments win, and setting a member of the event oneof
 * replaces any member set before it.
 */
package booster.agent.manager

/**
 * DSL for building [booster.agent.manager.BoosterAgentApi.AgentUiRequest].
 */
object AgentUiRequestKt {
  /**
   * The private constructor means a Dsl comes only from _create, and each instance holds the
   * single builder it was created with.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.AgentUiRequest.Builder
  ) {
    companion object {
      /**
       * Internal but PublishedApi, so the public inline functions below can still call it once
       * they are inlined into callers' code; JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.AgentUiRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the shared builder, so the caller's block must finish all its assignments before
     * this runs.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.AgentUiRequest = _builder.build()

    /**
     * For an unset field the getter returns the message type's default instance, not null; use
     * hasAppComponentPostMessage or appComponentPostMessageOrNull to tell unset from empty.
     */
    var appComponentPostMessage: booster.agent.manager.BoosterAgentComponent.AppComponentPostMessageRequest
      @JvmName("getAppComponentPostMessage")
      get() = _builder.getAppComponentPostMessage()
      @JvmName("setAppComponentPostMessage")
      set(value) {
        _builder.setAppComponentPostMessage(value)
      }
    fun clearAppComponentPostMessage() {
      _builder.clearAppComponentPostMessage()
    }
    /**
     * @return Whether the appComponentPostMessage field is set.
     */
    fun hasAppComponentPostMessage(): kotlin.Boolean {
      return _builder.hasAppComponentPostMessage()
    }

    /**
     * The property keeps the proto field name, so the field getAgentUiComponentList gets accessors
     * named getGetAgentUiComponentList and setGetAgentUiComponentList, which JvmName pins for
     * Java.
     */
    var getAgentUiComponentList: booster.agent.manager.BoosterAgentApi.GetAgentUiComponentListRequest
      @JvmName("getGetAgentUiComponentList")
      get() = _builder.getGetAgentUiComponentList()
      @JvmName("setGetAgentUiComponentList")
      set(value) {
        _builder.setGetAgentUiComponentList(value)
      }
    fun clearGetAgentUiComponentList() {
      _builder.clearGetAgentUiComponentList()
    }
    /**
     * @return Whether the getAgentUiComponentList field is set.
     */
    fun hasGetAgentUiComponentList(): kotlin.Boolean {
      return _builder.hasGetAgentUiComponentList()
    }

    var onInputDialogClick: booster.agent.manager.BoosterAgentApi.OnInputDialogClickRequest
      @JvmName("getOnInputDialogClick")
      get() = _builder.getOnInputDialogClick()
      @JvmName("setOnInputDialogClick")
      set(value) {
        _builder.setOnInputDialogClick(value)
      }
    fun clearOnInputDialogClick() {
      _builder.clearOnInputDialogClick()
    }
    /**
     * @return Whether the onInputDialogClick field is set.
     */
    fun hasOnInputDialogClick(): kotlin.Boolean {
      return _builder.hasOnInputDialogClick()
    }

    var onComponentClick: booster.agent.manager.BoosterAgentApi.OnComponentClickRequest
      @JvmName("getOnComponentClick")
      get() = _builder.getOnComponentClick()
      @JvmName("setOnComponentClick")
      set(value) {
        _builder.setOnComponentClick(value)
      }
    fun clearOnComponentClick() {
      _builder.clearOnComponentClick()
    }
    /**
     * @return Whether the onComponentClick field is set.
     */
    fun hasOnComponentClick(): kotlin.Boolean {
      return _builder.hasOnComponentClick()
    }

    var getShortcutList: booster.agent.manager.BoosterAgentApi.GetShortcutListInnerRequest
      @JvmName("getGetShortcutList")
      get() = _builder.getGetShortcutList()
      @JvmName("setGetShortcutList")
      set(value) {
        _builder.setGetShortcutList(value)
      }
    fun clearGetShortcutList() {
      _builder.clearGetShortcutList()
    }
    /**
     * @return Whether the getShortcutList field is set.
     */
    fun hasGetShortcutList(): kotlin.Boolean {
      return _builder.hasGetShortcutList()
    }

    /**
     * Reports which member of the event oneof is currently set, or the not-set case when none is
     * set, for example right after clearEvent.
     */
    val eventCase: booster.agent.manager.BoosterAgentApi.AgentUiRequest.EventCase
      @JvmName("getEventCase")
      get() = _builder.getEventCase()

    /**
     * Unlike the per-field clear methods, this resets whichever oneof member happens to be set,
     * without the caller naming it.
     */
    fun clearEvent() {
      _builder.clearEvent()
    }
  }
}
/**
 * The block runs on a Dsl over a fresh builder, so any field the block never touches keeps its
 * proto default.
 */
@kotlin.jvm.JvmName("_initializeagentUiRequest")
inline fun agentUiRequest(block: booster.agent.manager.AgentUiRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentUiRequest =
  booster.agent.manager.AgentUiRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentUiRequest.newBuilder()).apply { block() }._build()
/**
 * The receiver is left unchanged, and the result keeps every field of the original except those
 * the block assigns or clears.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.agent.manager.BoosterAgentApi.AgentUiRequest.copy(block: booster.agent.manager.AgentUiRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentUiRequest =
  booster.agent.manager.AgentUiRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both built messages and builders through the OrBuilder interface; it checks has before
 * get, so an unset field yields null rather than a default instance.
 */
val booster.agent.manager.BoosterAgentApi.AgentUiRequestOrBuilder.appComponentPostMessageOrNull: booster.agent.manager.BoosterAgentComponent.AppComponentPostMessageRequest?
  get() = if (hasAppComponentPostMessage()) getAppComponentPostMessage() else null

val booster.agent.manager.BoosterAgentApi.AgentUiRequestOrBuilder.getAgentUiComponentListOrNull: booster.agent.manager.BoosterAgentApi.GetAgentUiComponentListRequest?
  get() = if (hasGetAgentUiComponentList()) getGetAgentUiComponentList() else null

val booster.agent.manager.BoosterAgentApi.AgentUiRequestOrBuilder.onInputDialogClickOrNull: booster.agent.manager.BoosterAgentApi.OnInputDialogClickRequest?
  get() = if (hasOnInputDialogClick()) getOnInputDialogClick() else null

val booster.agent.manager.BoosterAgentApi.AgentUiRequestOrBuilder.onComponentClickOrNull: booster.agent.manager.BoosterAgentApi.OnComponentClickRequest?
  get() = if (hasOnComponentClick()) getOnComponentClick() else null

val booster.agent.manager.BoosterAgentApi.AgentUiRequestOrBuilder.getShortcutListOrNull: booster.agent.manager.BoosterAgentApi.GetShortcutListInnerRequest?
  get() = if (hasGetShortcutList()) getGetShortcutList() else null
