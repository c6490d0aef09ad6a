/*
 * Wraps a protobuf builder in a Kotlin DSL: _create binds a builder, the skillId property and
 * clearSkillId forward reads and writes to it, and _build produces the immutable message. The
 * private constructor means instances come only from _create.
 */
package booster.agent.manager

public object SkillDeleteRequestKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillDeleteRequest.Builder,
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillDeleteRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillDeleteRequest = _builder.build()

    public var skillId: kotlin.String
      @JvmName("getSkillId")
      get() = this._builder.getSkillId()
      @JvmName("setSkillId")
      set(value) {
        this._builder.setSkillId(value)
      }

    public fun clearSkillId() {
      this._builder.clearSkillId()
    }
  }
}
