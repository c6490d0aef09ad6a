/*
 * Declares a read-only skill delete request, whose sealed Builder subtype makes skillId writable.
 */
package booster.agent.manager

public sealed interface SkillDeleteRequest {
    public val skillId: kotlin.String

    public companion object {}

    public sealed interface Builder : booster.agent.manager.SkillDeleteRequest {
        // 삭제할 스킬의 고유 식별자
        public override var skillId: kotlin.String
    }
}
