/*
 * Models one skill-library operation as a nullable `request` holding exactly one wrapper from the
 * sealed `Request` family, with `Builder` giving the same property write access.
 */
package booster.agent.manager

interface SkillLibraryOperationRequest {
    /**
     * Nullable, so code reading it must handle the absent case before dispatching on the variant.
     */
    val request: SkillLibraryOperationRequest.Request?

    sealed interface Request {
        // Each value class wraps one request object; it is boxed whenever handled as `Request`.
        @JvmInline
        value class Play(val value: SkillPlayRequest) : Request

        @JvmInline
        value class Stop(val value: SkillStopRequest) : Request

        @JvmInline
        value class List(val value: SkillListRequest) : Request

        @JvmInline
        value class Get(val value: SkillGetRequest) : Request

        @JvmInline
        value class Delete(val value: SkillDeleteRequest) : Request

        @JvmInline
        value class Duplicate(val value: SkillDuplicateRequest) : Request

        @JvmInline
        value class UpdateBasicInfo(val value: SkillUpdateBasicInfoRequest) : Request

        @JvmInline
        value class PrepareCloudSkillUpload(val value: PrepareCloudSkillUploadRequest) : Request

        @JvmInline
        value class ImportPackageWithHash(val value: SkillImportPackageWithHashRequest) : Request

        @JvmInline
        value class ListAgentLinks(val value: SkillListAgentLinksRequest) : Request

        @JvmInline
        value class LinkAgent(val value: SkillLinkAgentRequest) : Request

        @JvmInline
        value class UnlinkAgent(val value: SkillUnlinkAgentRequest) : Request
    }

    interface Builder : SkillLibraryOperationRequest {
        /**
         * Narrows the read-only `val` to `var`, so builders can assign the operation.
         */
        override var request: SkillLibraryOperationRequest.Request?
    }

    /**
     * Empty, but lets extension functions be declared on the companion.
     */
    companion object
}
