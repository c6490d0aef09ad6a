/*
 * Reports presence flags for the two optional fields, the cloud manifest id and the locale name.
 */
package booster.agent.manager

public interface DownloadCloudSkillRequestPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    public val hasCloudManifestId: kotlin.Boolean

    public val hasLocaleName: kotlin.Boolean
}
