package booster.agent.manager

/**
 * Read-only view of the `booster.agent.manager.FileDownloadCreateRequest` message.
 * Its properties can be set via the [Builder] interface.
 */
public interface FileDownloadCreateRequest {
    /**
     * The empty companion object lets extension functions be declared on FileDownloadCreateRequest
     * itself.
     */
    public companion object {}

    public val targetIdentifier: kotlin.String

    public val targetType: booster.agent.manager.FileDownloadType

    /**
     * Mutable form of [FileDownloadCreateRequest].
     */
    @Suppress("RemoveRedundantQualifierName")
    public interface Builder : booster.agent.manager.FileDownloadCreateRequest {
        /**
         * The val is redeclared as var, so one object is read through the view and written through
         * the builder.
         */
        public override var targetIdentifier: kotlin.String

        public override var targetType: booster.agent.manager.FileDownloadType
    }
}
