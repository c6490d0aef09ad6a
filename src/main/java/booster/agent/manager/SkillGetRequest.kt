/*
 * Declares a read-only message with skillId and includeRefs, whose Builder makes both writable.
 */
package booster.agent.manager

interface SkillGetRequest {
    interface Builder : SkillGetRequest {
        override var skillId: String
        override var includeRefs: Boolean
    }

    companion object {}
    val skillId: String
    val includeRefs: Boolean
}
