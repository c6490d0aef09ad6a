package booster.agent.manager

/**
 * A read-only view. Builder adds setters over the same fields. Both are sealed, so implementations
 * stay in this module.
 */
public sealed interface SkillChangeEvent {
    public val eventType: kotlin.String

    public val skillId: kotlin.String

    public companion object {}

    public sealed interface Builder : booster.agent.manager.SkillChangeEvent {
        // 스킬 변경 이벤트 유형
        public override var eventType: kotlin.String

        // 변경된 스킬의 고유 식별자
        public override var skillId: kotlin.String
    }
}
