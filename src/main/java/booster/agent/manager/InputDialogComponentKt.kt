/*
 * Wraps a protobuf-java InputDialogComponent builder in a Kotlin DSL.
 * _initializeinputDialogComponent starts from an empty builder and copy starts from toBuilder() of
 * an existing message; both run the caller's block against Dsl and then call _build. Each Dsl
 * property and each clear or has call forwards straight to the wrapped builder, so the builder
 * holds all state and the message is produced once at the end. The OrNull extensions accept either
 * a message or a builder and turn an unset LocaleString field into null.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

public object InputDialogComponentKt {
  /**
   * The constructor is private, so a Dsl can only be obtained through _create.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentComponent.InputDialogComponent.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory from the
       * caller's code.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentComponent.InputDialogComponent.Builder): booster.agent.manager.InputDialogComponentKt.Dsl = Dsl(builder)
    }

    /**
     * Produces the immutable message from whatever values the block left in the builder.
     */
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentComponent.InputDialogComponent = _builder.build()

     var input: kotlin.String
      /**
       * JvmName keeps Java-style getter and setter names for these accessors.
       */
      @JvmName("getInput")
      get() = _builder.getInput()
      @JvmName("setInput")
      set(`value`) {
        _builder.setInput(value)
      }

    public fun clearInput() {
        _builder.clearInput()
      }

     var inputHint: BoosterAgentCommon.LocaleString
      @JvmName("getInputHint")
      get() = _builder.getInputHint()
      @JvmName("setInputHint")
      set(`value`) {
        _builder.setInputHint(value)
      }

    public fun clearInputHint() {
        _builder.clearInputHint()
      }

    /**
     * Tells whether inputHint was set, since reading the property returns a default LocaleString
     * even when it was never set.
     */
    public fun hasInputHint(): kotlin.Boolean = _builder.hasInputHint()

     var showInputIcon: kotlin.Boolean
      @JvmName("getShowInputIcon")
      get() = _builder.getShowInputIcon()
      @JvmName("setShowInputIcon")
      set(`value`) {
        _builder.setShowInputIcon(value)
      }

    public fun clearShowInputIcon() {
        _builder.clearShowInputIcon()
      }

     var subTitle: BoosterAgentCommon.LocaleString
      @JvmName("getSubTitle")
      get() = _builder.getSubTitle()
      @JvmName("setSubTitle")
      set(`value`) {
        _builder.setSubTitle(value)
      }

    public fun clearSubTitle() {
        _builder.clearSubTitle()
      }

    public fun hasSubTitle(): kotlin.Boolean = _builder.hasSubTitle()

     var title: BoosterAgentCommon.LocaleString
      @JvmName("getTitle")
      get() = _builder.getTitle()
      @JvmName("setTitle")
      set(`value`) {
        _builder.setTitle(value)
      }

    public fun clearTitle() {
        _builder.clearTitle()
      }

    public fun hasTitle(): kotlin.Boolean = _builder.hasTitle()
  }
}

/**
 * Builds a new message by applying [block] to an empty builder.
 */
public inline fun _initializeinputDialogComponent(block: booster.agent.manager.InputDialogComponentKt.Dsl.() -> kotlin.Unit):
    BoosterAgentComponent.InputDialogComponent =
  InputDialogComponentKt.Dsl._create(BoosterAgentComponent.InputDialogComponent.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this message with [block] applied to its builder.
 */
public inline fun BoosterAgentComponent.InputDialogComponent.copy(block: booster.agent.manager.InputDialogComponentKt.Dsl.() -> kotlin.Unit):
    BoosterAgentComponent.InputDialogComponent =
  InputDialogComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of the default instance when inputHint is unset, and works on both messages
 * and builders.
 */
public val BoosterAgentComponent.InputDialogComponentOrBuilder.inputHintOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasInputHint()) getInputHint() else null

public val BoosterAgentComponent.InputDialogComponentOrBuilder.subTitleOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasSubTitle()) getSubTitle() else null

public val BoosterAgentComponent.InputDialogComponentOrBuilder.titleOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasTitle()) getTitle() else null
