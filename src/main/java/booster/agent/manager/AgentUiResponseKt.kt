/*
 * Provides a Kotlin builder DSL over the Java protobuf AgentUiResponse. agentUiResponse starts
 * from a new builder, while copy starts from toBuilder of an existing message; both run the
 * caller's block on a Dsl wrapper and then build. Dsl forwards each property, clear and has call
 * straight to the wrapped builder, covering the five event members plus eventCase and clearEvent.
 * The OrNull extensions work on a message or a builder and return a member only when its has check
 * is true, otherwise null.
 */
package booster.agent.manager

/**
 * The JVM name begins with a hyphen, which is not a valid Java identifier, so Java source cannot
 * call this function.
 */
@kotlin.jvm.JvmName("-initializeagentUiResponse")
public inline fun agentUiResponse(block: AgentUiResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.AgentUiResponse =
  AgentUiResponseKt.Dsl._create(BoosterAgentApi.AgentUiResponse.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `booster.agent.manager.AgentUiResponse`
 */
public object AgentUiResponseKt {
  // Only _create can make an instance, since the constructor is private. ProtoDslMarker stops a
  // nested DSL block from implicitly reaching an outer block's receiver.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.AgentUiResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions agentUiResponse and copy call this internal
       * factory from code inlined at the caller.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.AgentUiResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, after the caller's block has run, to turn the wrapped builder into the
     * immutable message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.AgentUiResponse = _builder.build()

     /**
      * Setting this member makes it the event case; under protobuf oneof rules, that replaces any
      * other member already set. The JvmName annotations keep the Java-style accessor names.
      */
     public var getAgentUiComponentList: BoosterAgentApi.GetAgentUiComponentListResponse
      @JvmName("getGetAgentUiComponentList")
      get() = _builder.getGetAgentUiComponentList()
      @JvmName("setGetAgentUiComponentList")
      set(value) {
        _builder.setGetAgentUiComponentList(value)
      }
    public fun clearGetAgentUiComponentList() {
      _builder.clearGetAgentUiComponentList()
    }
    /**
     * @return Whether the getAgentUiComponentList field is set.
     */
    public fun hasGetAgentUiComponentList(): kotlin.Boolean {
      return _builder.hasGetAgentUiComponentList()
    }

     /**
      * Same forwarding pattern as getAgentUiComponentList; assigning here selects the
      * shortcut-list case.
      */
     public var getShortcutList: BoosterAgentApi.GetShortcutListInnerResponse
      @JvmName("getGetShortcutList")
      get() = _builder.getGetShortcutList()
      @JvmName("setGetShortcutList")
      set(value) {
        _builder.setGetShortcutList(value)
      }
    public fun clearGetShortcutList() {
      _builder.clearGetShortcutList()
    }
    /**
     * @return Whether the getShortcutList field is set.
     */
    public fun hasGetShortcutList(): kotlin.Boolean {
      return _builder.hasGetShortcutList()
    }

     public var onComponentClick: BoosterAgentApi.OnComponentClickResponse
      @JvmName("getOnComponentClick")
      get() = _builder.getOnComponentClick()
      @JvmName("setOnComponentClick")
      set(value) {
        _builder.setOnComponentClick(value)
      }
    public fun clearOnComponentClick() {
      _builder.clearOnComponentClick()
    }
    /**
     * @return Whether the onComponentClick field is set.
     */
    public fun hasOnComponentClick(): kotlin.Boolean {
      return _builder.hasOnComponentClick()
    }

     public var onInputDialogClick: BoosterAgentApi.OnInputDialogClickResponse
      @JvmName("getOnInputDialogClick")
      get() = _builder.getOnInputDialogClick()
      @JvmName("setOnInputDialogClick")
      set(value) {
        _builder.setOnInputDialogClick(value)
      }
    public fun clearOnInputDialogClick() {
      _builder.clearOnInputDialogClick()
    }
    /**
     * @return Whether the onInputDialogClick field is set.
     */
    public fun hasOnInputDialogClick(): kotlin.Boolean {
      return _builder.hasOnInputDialogClick()
    }

     /**
      * The only member whose type comes from BoosterAgentComponent instead of BoosterAgentApi.
      */
     public var appComponentPostMessage: BoosterAgentComponent.AppComponentPostMessageResponse
      @JvmName("getAppComponentPostMessage")
      get() = _builder.getAppComponentPostMessage()
      @JvmName("setAppComponentPostMessage")
      set(value) {
        _builder.setAppComponentPostMessage(value)
      }
    public fun clearAppComponentPostMessage() {
      _builder.clearAppComponentPostMessage()
    }
    /**
     * @return Whether the appComponentPostMessage field is set.
     */
    public fun hasAppComponentPostMessage(): kotlin.Boolean {
      return _builder.hasAppComponentPostMessage()
    }
    /**
     * Reports which of the five members is currently set, read live from the builder.
     */
    public val eventCase: BoosterAgentApi.AgentUiResponse.EventCase
      @JvmName("getEventCase")
      get() = _builder.getEventCase()

    /**
     * Clears whichever member is set, whereas each member's own clear call targets only that
     * member.
     */
    public fun clearEvent() {
      _builder.clearEvent()
    }
  }
}
/**
 * Works on a builder made by toBuilder, so fields the block leaves alone keep this message's
 * values, and this message itself is not altered.
 */
public inline fun BoosterAgentApi.AgentUiResponse.copy(block: AgentUiResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.AgentUiResponse =
  AgentUiResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when the member is unset, instead of the default instance the plain getter returns;
 * the four extensions below follow the same rule.
 */
public val BoosterAgentApi.AgentUiResponseOrBuilder.getAgentUiComponentListOrNull: BoosterAgentApi.GetAgentUiComponentListResponse?
  get() = if (hasGetAgentUiComponentList()) getGetAgentUiComponentList() else null

public val BoosterAgentApi.AgentUiResponseOrBuilder.getShortcutListOrNull: BoosterAgentApi.GetShortcutListInnerResponse?
  get() = if (hasGetShortcutList()) getGetShortcutList() else null

public val BoosterAgentApi.AgentUiResponseOrBuilder.onComponentClickOrNull: BoosterAgentApi.OnComponentClickResponse?
  get() = if (hasOnComponentClick()) getOnComponentClick() else null

public val BoosterAgentApi.AgentUiResponseOrBuilder.onInputDialogClickOrNull: BoosterAgentApi.OnInputDialogClickResponse?
  get() = if (hasOnInputDialogClick()) getOnInputDialogClick() else null

public val BoosterAgentApi.AgentUiResponseOrBuilder.appComponentPostMessageOrNull: BoosterAgentComponent.AppComponentPostMessageResponse?
  get() = if (hasAppComponentPostMessage()) getAppComponentPostMessage() else null
