/*
 * Read-only flags for which optional UploadCloudSkillRequest fields are set.
 */
package booster.agent.manager

import kotlinx.rpc.internal.utils.InternalRpcApi

@InternalRpcApi
public interface UploadCloudSkillRequestPresence {
    public val hasTargetCloudVersion: Boolean
}
