/*
 * Provides a Kotlin builder DSL for the SkillLinkAgentRequest message. Dsl wraps a message
 * Builder, and each property reads or writes that builder directly, so nothing is stored in Dsl
 * itself. _build turns the builder into the finished message. The copy extension starts from
 * toBuilder() of an existing message, runs the block, then builds, so fields the block leaves
 * alone keep their old values. shortcutOrNull turns the hasShortcut/getShortcut pair into a single
 * nullable value.
 */
@file:JvmName("SkillLinkAgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

public object SkillLinkAgentRequestKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline copy and skillLinkAgentRequest functions call this
       * internal factory from the caller's code, and JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(_builder: booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest.Builder): booster.agent.manager.SkillLinkAgentRequestKt.Dsl = booster.agent.manager.SkillLinkAgentRequestKt.Dsl(_builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest = _builder.build()

    public var skillId: kotlin.String
      @JvmName("getSkillId")
      get() = _builder.getSkillId()
      @JvmName("setSkillId")
      set(value) {
        _builder.setSkillId(value)
      }

    public fun clearSkillId() {
      _builder.clearSkillId()
    }

    public var agentId: kotlin.String
      @JvmName("getAgentId")
      get() = _builder.getAgentId()
      @JvmName("setAgentId")
      set(value) {
        _builder.setAgentId(value)
      }

    public fun clearAgentId() {
      _builder.clearAgentId()
    }

    /**
     * Unlike skillId and agentId, this field tracks presence, so clearActivated makes hasActivated
     * return false; it does not just reset the value to false.
     */
    public var activated: kotlin.Boolean
      @JvmName("getActivated")
      get() = _builder.getActivated()
      @JvmName("setActivated")
      set(value) {
        _builder.setActivated(value)
      }

    public fun clearActivated() {
      _builder.clearActivated()
    }

    public fun hasActivated(): kotlin.Boolean {
      return _builder.hasActivated()
    }

    /**
     * Reading this when nothing was set yields the message's default value rather than null, so
     * use hasShortcut or shortcutOrNull to tell "unset" apart from "set to default".
     */
    public var shortcut: booster.agent.manager.BoosterAgentManager.ShortcutBinding
      @JvmName("getShortcut")
      get() = _builder.getShortcut()
      @JvmName("setShortcut")
      set(value) {
        _builder.setShortcut(value)
      }

    public fun clearShortcut() {
      _builder.clearShortcut()
    }

    public fun hasShortcut(): kotlin.Boolean {
      return _builder.hasShortcut()
    }

    /**
     * The builder is also an OrBuilder, so this delegates to the top-level shortcutOrNull
     * extension below.
     */
    public val booster.agent.manager.SkillLinkAgentRequestKt.Dsl.shortcutOrNull: booster.agent.manager.BoosterAgentManager.ShortcutBinding?
      get() = this._builder.shortcutOrNull
  }
}

/**
 * toBuilder() gives a separate builder, so the receiver message is left unchanged and a new
 * message is returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest.copy(block: booster.agent.manager.SkillLinkAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest =
  booster.agent.manager.SkillLinkAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when hasShortcut() is false, otherwise the set binding.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequestOrBuilder.shortcutOrNull: booster.agent.manager.BoosterAgentManager.ShortcutBinding?
  get() = if (hasShortcut()) getShortcut() else null
