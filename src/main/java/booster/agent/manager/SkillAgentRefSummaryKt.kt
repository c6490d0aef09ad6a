/*
 * Offers a Kotlin builder block for the protobuf SkillAgentRefSummary message.
 * skillAgentRefSummary and the copy extension wrap a protobuf builder in a Dsl through _create,
 * run the caller's block against it, then call _build to get the finished message. The Dsl keeps
 * no state of its own: every property read, write and clear forwards straight to the wrapped
 * builder. The repeated shortcut field appears as a DslList, and its extension operators are tied
 * to ShortcutProxy so they only apply to this field's list.
 */
package booster.agent.manager

/**
 * Starts from an empty newBuilder, so any field the block leaves alone keeps its default; for
 * example skillAgentRefSummary { skillId = "s1"; shortcut += "a" } yields a message with that id
 * and one shortcut. The JvmName begins with a hyphen, which is not a legal Java identifier, so
 * only Kotlin can call this.
 */
@kotlin.jvm.JvmName("-initializeskillAgentRefSummary")
public inline fun skillAgentRefSummary(block: booster.agent.manager.SkillAgentRefSummaryKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary =
  booster.agent.manager.SkillAgentRefSummaryKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary.newBuilder()).apply { block() }._build()
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object SkillAgentRefSummaryKt {
  // The constructor is private, so instances come only from _create and always wrap a builder
  // supplied by the caller.
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary.Builder,
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions call this internal factory, and JvmSynthetic
       * hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary = _builder.build()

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

    /**
     * Reading this when unset returns the builder's default value rather than null, so use
     * hasAgentLocaleName to tell an unset field from an empty one.
     */
    public var agentLocaleName: booster.agent.common.BoosterAgentCommon.LocaleString
      @JvmName("getAgentLocaleName")
      get() = _builder.getAgentLocaleName()
      @JvmName("setAgentLocaleName")
      set(value) {
        _builder.setAgentLocaleName(value)
      }
    /**
     * Of the fields here, only agentLocaleName has a has-check; the other fields have only a clear
     * method.
     */
    public fun clearAgentLocaleName() {
      _builder.clearAgentLocaleName()
    }
    /**
     * @return Whether the agentLocaleName field is set.
     */
    public fun hasAgentLocaleName(): kotlin.Boolean {
      return _builder.hasAgentLocaleName()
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

    public var isDefault: kotlin.Boolean
      @JvmName("getIsDefault")
      get() = _builder.getIsDefault()
      @JvmName("setIsDefault")
      set(value) {
        _builder.setIsDefault(value)
      }
    public fun clearIsDefault() {
      _builder.clearIsDefault()
    }

    public var createdAt: kotlin.Long
      @JvmName("getCreatedAt")
      get() = _builder.getCreatedAt()
      @JvmName("setCreatedAt")
      set(value) {
        _builder.setCreatedAt(value)
      }
    public fun clearCreatedAt() {
      _builder.clearCreatedAt()
    }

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

    /**
     * The private constructor means no instance is ever made; the type exists only so the
     * extension functions below bind to the shortcut list alone.
     */
    public class ShortcutProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new DslList; changes go through the
      * extension functions below, which call the builder.
      */
     public val shortcut: com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>
      @JvmName("getShortcut")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getShortcutList()
      )
    /**
     * @param value The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addShortcut")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.add(value: kotlin.String) {
      _builder.addShortcut(value)
    }/**
     * @param value The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignShortcut")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(value: kotlin.String) {
      // Same as add, so shortcut += "a" appends "a" after any existing entries.
      add(value)
    }/**
     * @param values The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllShortcut")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllShortcut(values)
    }/**
     * @param values The shortcut to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllShortcut")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends every element in iteration order; for example shortcut += listOf("a", "b") on an
      // empty list leaves ["a", "b"].
      addAll(values)
    }/**
     * @param index The index to set the value at.
     * @param value The shortcut to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setShortcut")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry in place, so index must fall within the list's current size.
      _builder.setShortcut(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearShortcut")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ShortcutProxy>.clear() {
      _builder.clearShortcut()
    }

  }
}
