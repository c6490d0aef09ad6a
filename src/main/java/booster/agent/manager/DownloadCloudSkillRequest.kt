/*
 * Declares a read-only view of a cloud skill download request, with a nested Builder that
 * redeclares every property as a mutable var. One object can therefore serve as both the view and
 * the builder. Of all the properties, only cloudManifestId is nullable, so null is how it is left
 * unset.
 */
package booster.agent.manager

/**
 * Read-only view of the `booster.agent.manager.DownloadCloudSkillRequest` message.
 * Its properties can be set via the [Builder] interface.
 */
public interface DownloadCloudSkillRequest {
    /**
     * This empty companion object exists so that extension functions can be attached to
     * DownloadCloudSkillRequest.Companion.
     */
    public companion object {}

    public val cloudSkillId: kotlin.ULong

    public val sizeBytes: kotlin.ULong

    public val contentMd5: kotlin.String

    public val downloadUrl: kotlin.String

    public val cloudVersion: kotlin.ULong

    public val localeName: booster.agent.common.LocaleString

    public val iconUrl: kotlin.String

    public val displaySequence: kotlin.UInt

    public val mode: booster.agent.manager.CloudSkillDownloadMode

    /**
     * Unlike the other fields, there is no non-null default to fall back on, so callers must
     * handle null.
     */
    public val cloudManifestId: String?

    /**
     * Mutable form of [DownloadCloudSkillRequest].
     */
    @Suppress("RemoveRedundantQualifierName")
    public interface Builder : booster.agent.manager.DownloadCloudSkillRequest {
        // Each val of the parent interface is overridden as a var, so a Builder can be passed
        // wherever the read-only view is expected.
        public override var cloudSkillId: kotlin.ULong

        public override var sizeBytes: kotlin.ULong

        public override var contentMd5: kotlin.String

        public override var downloadUrl: kotlin.String

        public override var cloudVersion: kotlin.ULong

        public override var localeName: booster.agent.common.LocaleString

        public override var iconUrl: kotlin.String

        public override var displaySequence: kotlin.UInt

        public override var mode: booster.agent.manager.CloudSkillDownloadMode

        public override var cloudManifestId: String?
    }
}
