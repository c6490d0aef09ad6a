/*
 * Models the response side as a sealed interface holding at most one Event, which is nullable and
 * sealed, with five value classes that each wrap one response message; Builder reopens event as
 * mutable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

sealed interface AgentUiResponse {
    val event: Event?

    sealed interface Builder : AgentUiResponse {
        override var event: Event?
    }

    sealed interface Event {
        /**
         * Value classes let a when over Event tell the cases apart by type.
         */
        @JvmInline
        value class AppComponentPostMessage(val value: AppComponentPostMessageResponse) : Event
        @JvmInline
        value class GetAgentUiComponentList(val value: GetAgentUiComponentListResponse) : Event
        @JvmInline
        value class OnInputDialogClick(val value: OnInputDialogClickResponse) : Event
        @JvmInline
        value class OnComponentClick(val value: OnComponentClickResponse) : Event
        @JvmInline
        value class GetShortcutList(val value: GetShortcutListInnerResponse) : Event
    }

    companion object
}
