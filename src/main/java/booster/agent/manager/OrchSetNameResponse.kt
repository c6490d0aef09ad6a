package booster.agent.manager

public interface OrchSetNameResponse {
    public val orch: OrchestrationInfo

    /**
     * Redeclares orch as var so a builder can set it.
     */
    public interface Builder : OrchSetNameResponse {
        override var orch: OrchestrationInfo
    }

    public companion object
}
