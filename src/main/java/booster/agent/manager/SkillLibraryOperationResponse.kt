/*
 * Represents a skill library operation's response as an optional result, with one Result variant
 * wrapping each operation's payload and Builder making that result writable.
 */
package booster.agent.manager

sealed interface SkillLibraryOperationResponse {
    val result: SkillLibraryOperationResponse.Result?

    sealed interface Result {
        @JvmInline value class List(val value: SkillListResponse) : Result
        @JvmInline value class Get(val value: SkillGetResponse) : Result
        @JvmInline value class UpdateBasicInfo(val value: SkillSummary) : Result
        @JvmInline value class PrepareCloudSkillUpload(val value: PrepareCloudSkillUploadResponse) : Result
        @JvmInline value class ImportPackageWithHash(val value: SkillSummary) : Result
        @JvmInline value class LinkAgent(val value: SkillAgentRefSummary) : Result
        @JvmInline value class ListAgentLinks(val value: SkillListAgentLinksResponse) : Result
        @JvmInline value class Duplicate(val value: SkillSummary) : Result
        @JvmInline value class Play(val value: SkillPlayResponse) : Result
    }

    /**
     * A Builder is itself a response, so it can be read wherever a response is expected once
     * result is set.
     */
    interface Builder : SkillLibraryOperationResponse { override var result: SkillLibraryOperationResponse.Result? }

    companion object
}
