/*
 * Declares the read-only fields of a skill list request; Builder redeclares the same four as var,
 * so one object can be both read and filled in.
 */
package booster.agent.manager

public interface SkillListRequest {
    public val type: String

    public val origin: String

    public val agentId: String

    public val includeRefs: Boolean

    public interface Builder : SkillListRequest {
        override var type: String

        override var origin: String

        override var agentId: String

        override var includeRefs: Boolean
    }

    public companion object
}
