/*
 * Wraps a SkillGetResponse builder in a Kotlin DSL whose properties, presence check and clear
 * calls all pass straight through to that builder. The private constructor means instances come
 * only from _create.
 */
package booster.agent.manager

public object `SkillGetResponseKt` {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.SkillGetResponse.Builder,
  ) {
    public companion object {
      public fun _create(builder: BoosterAgentManager.SkillGetResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds from the current state of the wrapped builder.
     */
    public fun _build(): BoosterAgentManager.SkillGetResponse = _builder.build()

    public var skill: BoosterAgentManager.SkillSummary
      @JvmName(name = "getSkill")
      get() = _builder.skill
      @JvmName(name = "setSkill")
      set(`value`) {
        _builder.skill = value
      }

    public fun hasSkill(): kotlin.Boolean = _builder.hasSkill()

    public fun clearSkill() {
      _builder.clearSkill()
    }

    public var iconContent: kotlin.String
      @JvmName(name = "getIconContent")
      get() = _builder.iconContent
      @JvmName(name = "setIconContent")
      set(`value`) {
        _builder.iconContent = value
      }

    public fun clearIconContent() {
      _builder.clearIconContent()
    }
  }
}
