/*
 * Response view that exposes orch; its Builder subtype makes orch writable.
 */
package booster.agent.manager

public interface OrchSetTrackDataResponse {
    public val orch: OrchestrationInfo

    public interface Builder : OrchSetTrackDataResponse {
        public override var orch: OrchestrationInfo
    }

    public companion object
}
