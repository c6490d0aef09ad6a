/*
 * Declares the read-only shape of an upload-cloud-skill request. Builder redeclares the same
 * fields as mutable vars, so a builder can be used wherever a request is expected.
 */
package booster.agent.manager

public interface UploadCloudSkillRequest {
    public val cloudSkillId: kotlin.ULong

    public val preparationId: kotlin.String

    /**
     * Nullable, so a missing version is distinct from a version of zero.
     */
    public val targetCloudVersion: kotlin.ULong?

    public val targets: kotlin.collections.List<booster.agent.manager.CloudSkillUploadTarget>

    public interface Builder : UploadCloudSkillRequest {
        override var cloudSkillId: kotlin.ULong

        override var preparationId: kotlin.String

        override var targetCloudVersion: kotlin.ULong?

        override var targets: kotlin.collections.List<booster.agent.manager.CloudSkillUploadTarget>
    }

    public companion object {
    }

}
