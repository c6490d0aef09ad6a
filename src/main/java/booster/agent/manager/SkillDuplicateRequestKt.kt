/*
 * Offers a Kotlin builder DSL over the Java protobuf SkillDuplicateRequest builder.
 * skillDuplicateRequest starts a fresh builder, wraps it in Dsl, runs the caller's block and then
 * builds the message. Every Dsl property and method forwards straight to that one builder, so
 * within a block the last assignment to a field wins.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializeskillDuplicateRequest") inline fun skillDuplicateRequest(block: booster.agent.manager.SkillDuplicateRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest = booster.agent.manager.SkillDuplicateRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest.newBuilder()).apply { block() }._build()
object SkillDuplicateRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker class Dsl private constructor(
    @org.jetbrains.annotations.NotNull private val _builder: booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest.Builder
  ) {
    companion object {
      /**
       * Marked PublishedApi so the public inline skillDuplicateRequest and copy functions can
       * reach the private constructor through it.
       */
      @org.jetbrains.annotations.NotNull @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi internal fun _create(@org.jetbrains.annotations.NotNull builder: booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest.Builder): booster.agent.manager.SkillDuplicateRequestKt.Dsl = Dsl(builder)
    }
    @org.jetbrains.annotations.NotNull @kotlin.jvm.JvmSynthetic @kotlin.PublishedApi internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest = _builder.build()
    var skillId: kotlin.String
      @org.jetbrains.annotations.NotNull
      @JvmName("getSkillId")
      get() = _builder.getSkillId()
      @JvmName("setSkillId")
      set(value) {
        _builder.setSkillId(value)
      }
    fun clearSkillId() {
      _builder.clearSkillId()
    }

    /**
     * Reading localeName while it is unset returns the default LocaleString with no sign that it
     * is unset; call hasLocaleName to check presence.
     */
    var localeName: booster.agent.common.BoosterAgentCommon.LocaleString
      @JvmName("getLocaleName")
      get() = _builder.getLocaleName()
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
  }
}
