/*
 * Provides a second function object of the same form, a (Any) -> Unit whose invoke only casts its
 * argument to a builder type chosen by classId. The type table differs from the one in
 * BoosterAgentApiExtLambda1, so the same classId selects a different builder here. A matching
 * builder passes through unchanged, a wrong one raises ClassCastException, and nothing is returned
 * but Unit.
 */
package booster.agent.manager

// Shared no-op builder block; classId selects the builder type it accepts
public class BoosterAgentApiExtLambda4(val classId: Int) : (Any) -> Unit {
    /**
     * The when result is thrown away, so the casts act only as a runtime type check on builder.
     */
    override fun invoke(builder: Any) {
        // Example: classId 17 accepts an AppEventEnvelope.Builder, the builder type that the
        // blocks of the AppEventEnvelope factory and copy take.
        when (classId) {
            0 -> builder as booster.agent.manager.OrchDeleteResponse.Builder
            1 -> builder as booster.agent.manager.OrchGetAllRequest.Builder
            2 -> builder as booster.agent.manager.OrchestrationTrackInfo.Builder
            3 -> builder as booster.agent.manager.OrchGetAllResponse.Builder
            4 -> builder as booster.agent.manager.OnComponentClickRequest.Builder
            5 -> builder as booster.agent.manager.OrchCreateResponse.Builder
            6 -> builder as booster.agent.manager.OrchSetTrackDataRequest.Builder
            7 -> builder as booster.agent.manager.OrchGetIconRequest.Builder
            8 -> builder as booster.agent.manager.OrchSetActivatedResponse.Builder
            9 -> builder as booster.agent.manager.TeachingStopRequest.Builder
            10 -> builder as booster.agent.manager.OnInputDialogClickResponse.Builder
            11 -> builder as booster.agent.manager.OrchGetRequest.Builder
            12 -> builder as booster.agent.manager.OrchSetShortcutRequest.Builder
            13 -> builder as booster.agent.manager.OrchSetNameRequest.Builder
            14 -> builder as booster.agent.manager.OrchDeleteRequest.Builder
            15 -> builder as booster.agent.manager.CurrentAgentChangedEvent.Builder
            16 -> builder as booster.agent.manager.AgentInstallFromStoreProgressEvent.Builder
            17 -> builder as booster.agent.manager.AppEventEnvelope.Builder
            18 -> builder as booster.agent.manager.CurrentAgentNotificationEvent.Builder
            19 -> builder as booster.agent.manager.WebResource.Builder
            20 -> builder as booster.agent.manager.OnlineWebViewComponent.Builder
            21 -> builder as booster.agent.manager.Toast.Builder
            22 -> builder as booster.agent.manager.OrchestrationComponent.Builder
            23 -> builder as booster.agent.manager.UiActionResult.Builder
            24 -> builder as booster.agent.manager.StateIconComponent.Builder
            25 -> builder as booster.agent.manager.AppComponentPostMessageRequest.Builder
            26 -> builder as booster.agent.manager.BaseComponent.Builder
            27 -> builder as booster.agent.manager.AllComponentList.Builder
            // Only 0 to 28 have their own branch; every other classId, such as 29 or -1, is
            // treated as InputDialogComponent.Builder.
            28 -> builder as booster.agent.manager.IconComponent.Builder
            else -> builder as booster.agent.manager.InputDialogComponent.Builder
        }
    }
}
