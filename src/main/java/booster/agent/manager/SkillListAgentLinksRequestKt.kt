/*
 * Offers a Kotlin DSL over the SkillListAgentLinksRequest message builder, whose only field is
 * skillId. The getter and setter read and write straight through to the wrapped Builder, and
 * _build produces the message. The copy extension starts from toBuilder() of an existing message,
 * so a block that sets nothing returns an equal message. The file shares its JvmName with
 * SkillListAgentLinksRequestKtKt.kt, so both compile into one facade class.
 */
@file:JvmName("SkillListAgentLinksRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

public object SkillListAgentLinksRequestKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest.Builder
  ) {
    public companion object {
      /**
       * Internal, yet callable from the public inline copy and skillListAgentLinksRequest
       * functions because of PublishedApi.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(_builder: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest.Builder): booster.agent.manager.SkillListAgentLinksRequestKt.Dsl = booster.agent.manager.SkillListAgentLinksRequestKt.Dsl(_builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest = _builder.build()

    public var skillId: kotlin.String
      @JvmName("getSkillId")
      get() = _builder.getSkillId()
      @JvmName("setSkillId")
      set(value) {
        _builder.setSkillId(value)
      }

    /**
     * skillId has no has-method, so clearing it just restores the default value.
     */
    public fun clearSkillId() {
      _builder.clearSkillId()
    }
  }
}

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest.copy(block: booster.agent.manager.SkillListAgentLinksRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest =
  booster.agent.manager.SkillListAgentLinksRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
