/*
 * Checks an argument against one builder type picked by classId and otherwise does nothing: invoke
 * casts, discards the result and returns Unit. A matching builder is left untouched, while any
 * other object ends the call with ClassCastException. A Kotlin function type is contravariant in
 * its parameter, so one instance of this (Any) -> Unit fits wherever an (X.Builder) -> Unit block
 * is expected.
 */
package booster.agent.manager

// Shared no-op builder block; classId selects the builder type it accepts
public class BoosterAgentApiExtLambda1(val classId: Int) : (Any) -> Unit {
    /**
     * The cast is the whole body, so a call never changes builder state; its only observable
     * result is success or an exception.
     */
    override fun invoke(builder: Any) {
        // classId is read on every call; for example classId 2 accepts an AgentResponse.Builder
        // but throws for an OrchSetIconResponse.Builder.
        when (classId) {
            0 -> builder as booster.agent.manager.GetShortcutListInnerRequest.Builder
            1 -> builder as booster.agent.manager.OrchSetIconResponse.Builder
            2 -> builder as booster.agent.manager.AgentResponse.Builder
            3 -> builder as booster.agent.manager.GetAgentUiComponentListRequest.Builder
            4 -> builder as booster.agent.manager.GetShortcutListInnerResponse.Builder
            5 -> builder as booster.agent.manager.OrchSetShortcutResponse.Builder
            6 -> builder as booster.agent.manager.AgentManagementRequest.Builder
            7 -> builder as booster.agent.manager.OrchCreateRequest.Builder
            8 -> builder as booster.agent.manager.OrchSetActivatedRequest.Builder
            9 -> builder as booster.agent.manager.OnInputDialogClickRequest.Builder
            10 -> builder as booster.agent.manager.OrchSetTrackDataResponse.Builder
            11 -> builder as booster.agent.manager.OrchSetNameResponse.Builder
            12 -> builder as booster.agent.manager.AgentOrchestrationResponse.Builder
            13 -> builder as booster.agent.manager.OnComponentClickResponse.Builder
            14 -> builder as booster.agent.manager.JointAnglesUpperBodyFrame.Builder
            15 -> builder as booster.agent.manager.OrchestrationInfo.Builder
            16 -> builder as booster.agent.manager.ShadowOrchExecuteResponse.Builder
            17 -> builder as booster.agent.manager.OrchDuplicateResponse.Builder
            18 -> builder as booster.agent.manager.AgentOrchestrationRequest.Builder
            19 -> builder as booster.agent.manager.GetAgentUiComponentListResponse.Builder
            20 -> builder as booster.agent.manager.OrchGetTrackDataRequest.Builder
            21 -> builder as booster.agent.manager.OrchGetIconResponse.Builder
            22 -> builder as booster.agent.manager.OrchDuplicateRequest.Builder
            23 -> builder as booster.agent.manager.OrchestrationTrackContent.Builder
            24 -> builder as booster.agent.manager.AgentManagementResponse.Builder
            25 -> builder as booster.agent.manager.OrchGetResponse.Builder
            26 -> builder as booster.agent.manager.TeachingStopResponse.Builder
            27 -> builder as booster.agent.manager.TeachingStartResponse.Builder
            // Ids 0 to 28 each map to one branch; any other value, negative ones included, falls
            // to the else branch and accepts ShadowOrchExecuteRequest.Builder instead of failing.
            28 -> builder as booster.agent.manager.AgentUiResponse.Builder
            else -> builder as booster.agent.manager.ShadowOrchExecuteRequest.Builder
        }
    }
}
