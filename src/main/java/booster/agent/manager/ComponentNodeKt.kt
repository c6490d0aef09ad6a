/*
 * Wraps the protobuf ComponentNode builder in a Kotlin DSL so a node can be built or altered
 * inside a lambda. Dsl holds one ComponentNode.Builder, and every property, clear and has member
 * forwards straight to it, so all state lives in that builder. componentNode starts from an empty
 * builder and copy starts from toBuilder() of an existing node. Both run the caller's block on a
 * Dsl and then call _build, which must come last. The OrNull extension properties read a
 * message-typed field from a node or builder only when its has method reports it set.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon
import com.google.protobuf.kotlin.ProtoDslMarker

object ComponentNodeKt {
  /**
   * The DSL marker stops a nested DSL block from silently calling this Dsl's members through the
   * outer receiver, and the private constructor leaves _create as the only way to get an instance.
   */
  @ProtoDslMarker
  class Dsl private constructor(
    private val _builder: BoosterAgentComponent.ComponentNode.Builder
  ) {
    companion object {
      /**
       * Marked PublishedApi so the public inline componentNode and copy can call it from the
       * caller's code, and JvmSynthetic so Java code does not see it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentComponent.ComponentNode.Builder): Dsl = Dsl(builder)
    }

    /**
     * Produces an immutable message from the builder's current state, so later changes to the
     * builder do not alter the returned node.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentComponent.ComponentNode = _builder.build()

    /**
     * Reading an unset message field returns its default instance rather than null, so use
     * hasLocaleName or localeNameOrNull to tell an absent value from an empty one.
     */
    var localeName: booster.agent.common.BoosterAgentCommon.LocaleString
      @JvmName("getLocaleName")
      get() = _builder.getLocaleName()
      @JvmName("setLocaleName")
      set(value) {
        _builder.setLocaleName(value)
      }
    fun clearLocaleName() {
      _builder.clearLocaleName()
    }
    /**
     * @return Whether the localeName field is set.
     */
    fun hasLocaleName(): kotlin.Boolean {
      return _builder.hasLocaleName()
    }

    /**
     * A plain string with no has method, so an unset origin reads the same as one set to the
     * default, and clearOrigin returns it to that default.
     */
    var origin: kotlin.String
      @JvmName("getOrigin")
      get() = _builder.getOrigin()
      @JvmName("setOrigin")
      set(value) {
        _builder.setOrigin(value)
      }
    fun clearOrigin() {
      _builder.clearOrigin()
    }

    /**
     * Icon and the message fields after it share one pattern: get, set, clear and has each make a
     * single call on the builder.
     */
    var icon: booster.agent.manager.BoosterAgentComponent.IconComponent
      @JvmName("getIcon")
      get() = _builder.getIcon()
      @JvmName("setIcon")
      set(value) {
        _builder.setIcon(value)
      }
    fun clearIcon() {
      _builder.clearIcon()
    }
    /**
     * @return Whether the icon field is set.
     */
    fun hasIcon(): kotlin.Boolean {
      return _builder.hasIcon()
    }

    var orchestration: booster.agent.manager.BoosterAgentComponent.OrchestrationComponent
      @JvmName("getOrchestration")
      get() = _builder.getOrchestration()
      @JvmName("setOrchestration")
      set(value) {
        _builder.setOrchestration(value)
      }
    fun clearOrchestration() {
      _builder.clearOrchestration()
    }
    /**
     * @return Whether the orchestration field is set.
     */
    fun hasOrchestration(): kotlin.Boolean {
      return _builder.hasOrchestration()
    }

    var stateIcon: booster.agent.manager.BoosterAgentComponent.StateIconComponent
      @JvmName("getStateIcon")
      get() = _builder.getStateIcon()
      @JvmName("setStateIcon")
      set(value) {
        _builder.setStateIcon(value)
      }
    fun clearStateIcon() {
      _builder.clearStateIcon()
    }
    /**
     * @return Whether the stateIcon field is set.
     */
    fun hasStateIcon(): kotlin.Boolean {
      return _builder.hasStateIcon()
    }

    var defaultStateIcon: booster.agent.manager.BoosterAgentComponent.DefaultStateIconComponent
      @JvmName("getDefaultStateIcon")
      get() = _builder.getDefaultStateIcon()
      @JvmName("setDefaultStateIcon")
      set(value) {
        _builder.setDefaultStateIcon(value)
      }
    fun clearDefaultStateIcon() {
      _builder.clearDefaultStateIcon()
    }
    /**
     * @return Whether the defaultStateIcon field is set.
     */
    fun hasDefaultStateIcon(): kotlin.Boolean {
      return _builder.hasDefaultStateIcon()
    }

    var placeholder: booster.agent.manager.BoosterAgentComponent.PlaceholderComponent
      @JvmName("getPlaceholder")
      get() = _builder.getPlaceholder()
      @JvmName("setPlaceholder")
      set(value) {
        _builder.setPlaceholder(value)
      }
    fun clearPlaceholder() {
      _builder.clearPlaceholder()
    }
    /**
     * @return Whether the placeholder field is set.
     */
    fun hasPlaceholder(): kotlin.Boolean {
      return _builder.hasPlaceholder()
    }

    var webview: booster.agent.manager.BoosterAgentComponent.WebViewComponent
      @JvmName("getWebview")
      get() = _builder.getWebview()
      @JvmName("setWebview")
      set(value) {
        _builder.setWebview(value)
      }
    fun clearWebview() {
      _builder.clearWebview()
    }
    /**
     * @return Whether the webview field is set.
     */
    fun hasWebview(): kotlin.Boolean {
      return _builder.hasWebview()
    }

    var onlineWebview: booster.agent.manager.BoosterAgentComponent.OnlineWebViewComponent
      @JvmName("getOnlineWebview")
      get() = _builder.getOnlineWebview()
      @JvmName("setOnlineWebview")
      set(value) {
        _builder.setOnlineWebview(value)
      }
    fun clearOnlineWebview() {
      _builder.clearOnlineWebview()
    }
    /**
     * @return Whether the onlineWebview field is set.
     */
    fun hasOnlineWebview(): kotlin.Boolean {
      return _builder.hasOnlineWebview()
    }

    var statusbar: booster.agent.manager.BoosterAgentComponent.StatusbarComponent
      @JvmName("getStatusbar")
      get() = _builder.getStatusbar()
      @JvmName("setStatusbar")
      set(value) {
        _builder.setStatusbar(value)
      }
    fun clearStatusbar() {
      _builder.clearStatusbar()
    }
    /**
     * @return Whether the statusbar field is set.
     */
    fun hasStatusbar(): kotlin.Boolean {
      return _builder.hasStatusbar()
    }

    var base: booster.agent.manager.BoosterAgentComponent.BaseComponent
      @JvmName("getBase")
      get() = _builder.getBase()
      @JvmName("setBase")
      set(value) {
        _builder.setBase(value)
      }
    fun clearBase() {
      _builder.clearBase()
    }
    /**
     * @return Whether the base field is set.
     */
    fun hasBase(): kotlin.Boolean {
      return _builder.hasBase()
    }

    var inputDialog: booster.agent.manager.BoosterAgentComponent.InputDialogComponent
      @JvmName("getInputDialog")
      get() = _builder.getInputDialog()
      @JvmName("setInputDialog")
      set(value) {
        _builder.setInputDialog(value)
      }
    fun clearInputDialog() {
      _builder.clearInputDialog()
    }
    /**
     * @return Whether the inputDialog field is set.
     */
    fun hasInputDialog(): kotlin.Boolean {
      return _builder.hasInputDialog()
    }

    /**
     * Like origin, id has no presence check, so a cleared id and one never set look the same to
     * readers.
     */
    var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    fun clearId() {
      _builder.clearId()
    }

    /**
     * type and typeValue read and write the same enum field. typeValue accepts any int, and a
     * number with no matching constant reads back through type as UNRECOGNIZED. clearType resets
     * both views at once.
     */
    var type: booster.agent.manager.BoosterAgentComponent.ComponentType
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    var typeValue: kotlin.Int
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    fun clearType() {
      _builder.clearType()
    }

    /**
     * An int with no presence method, so an unset sequence cannot be told apart from a stored
     * default.
     */
    var displaySequence: kotlin.Int
      @JvmName("getDisplaySequence")
      get() = _builder.getDisplaySequence()
      @JvmName("setDisplaySequence")
      set(value) {
        _builder.setDisplaySequence(value)
      }
    fun clearDisplaySequence() {
      _builder.clearDisplaySequence()
    }

    /**
     * Clears the body oneof, whichever of its members is set, after which bodyCase reports the
     * not-set case.
     */
    fun clearBody() {
      _builder.clearBody()
    }
    /**
     * Reports which member of the body oneof the builder holds, so a caller can branch on it
     * instead of testing each has method.
     */
    val bodyCase: BoosterAgentComponent.ComponentNode.BodyCase
      @JvmName("getBodyCase")
      get() = _builder.getBodyCase()

  }
}
/**
 * Builds a new node from an empty builder. For example, componentNode { id = "n1"; displaySequence
 * = 3 } yields a node with those two fields set and all others at their defaults. The JvmName
 * fixes the name that Java callers see.
 */
@kotlin.jvm.JvmName("_initializecomponentNode")
inline fun componentNode(block: booster.agent.manager.ComponentNodeKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.ComponentNode =
  booster.agent.manager.ComponentNodeKt.Dsl._create(booster.agent.manager.BoosterAgentComponent.ComponentNode.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder() of the receiver, so fields the block leaves alone keep their values, and
 * returns a new node. The receiver itself is unchanged because built messages are immutable.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.agent.manager.BoosterAgentComponent.ComponentNode.copy(block: booster.agent.manager.ComponentNodeKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.ComponentNode =
  booster.agent.manager.ComponentNodeKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Declared on ComponentNodeOrBuilder so it works on both a built node and a builder. It gives null
 * when base is unset, where getBase alone would return a default instance.
 */
val BoosterAgentComponent.ComponentNodeOrBuilder.baseOrNull: BoosterAgentComponent.BaseComponent?
  get() = if (hasBase()) getBase() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.defaultStateIconOrNull: BoosterAgentComponent.DefaultStateIconComponent?
  get() = if (hasDefaultStateIcon()) getDefaultStateIcon() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.iconOrNull: BoosterAgentComponent.IconComponent?
  get() = if (hasIcon()) getIcon() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.inputDialogOrNull: BoosterAgentComponent.InputDialogComponent?
  get() = if (hasInputDialog()) getInputDialog() else null

/**
 * Same check as the others, but the type comes from the common package's LocaleString.
 */
val BoosterAgentComponent.ComponentNodeOrBuilder.localeNameOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasLocaleName()) getLocaleName() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.onlineWebviewOrNull: BoosterAgentComponent.OnlineWebViewComponent?
  get() = if (hasOnlineWebview()) getOnlineWebview() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.orchestrationOrNull: BoosterAgentComponent.OrchestrationComponent?
  get() = if (hasOrchestration()) getOrchestration() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.placeholderOrNull: BoosterAgentComponent.PlaceholderComponent?
  get() = if (hasPlaceholder()) getPlaceholder() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.stateIconOrNull: BoosterAgentComponent.StateIconComponent?
  get() = if (hasStateIcon()) getStateIcon() else null

val BoosterAgentComponent.ComponentNodeOrBuilder.statusbarOrNull: BoosterAgentComponent.StatusbarComponent?
  get() = if (hasStatusbar()) getStatusbar() else null

/**
 * As with each OrNull property here, the has check runs first, so a cleared field reads as null.
 */
val BoosterAgentComponent.ComponentNodeOrBuilder.webviewOrNull: BoosterAgentComponent.WebViewComponent?
  get() = if (hasWebview()) getWebview() else null
