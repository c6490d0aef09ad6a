/*
 * Wraps a SkillPlayRequest builder in a Kotlin DSL, where the skillId property and clearSkillId
 * forward straight to that builder and _build finishes it.
 */
package booster.agent.manager

public object SkillPlayRequestKt {

  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.SkillPlayRequest.Builder
  ) {
      public companion object {
          @PublishedApi
                    internal fun _create(builder: BoosterAgentManager.SkillPlayRequest.Builder): Dsl = Dsl(builder)

      }

    public fun _build(): BoosterAgentManager.SkillPlayRequest = _builder.build()
  
      
                public var skillId: kotlin.String
      /**
       * JvmName fixes the JVM accessor names as getSkillId and setSkillId.
       */
      @JvmName("getSkillId")
      get() = _builder.skillId
              @JvmName("setSkillId")
      set(value) {
        _builder.skillId = value
      }
      /**
       * Clears the value of the 'skill_id' field.
       */
      public fun clearSkillId() {
                    _builder.clearSkillId()
                  }
                    }

}
