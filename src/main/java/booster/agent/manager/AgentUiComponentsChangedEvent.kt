/*
 * Models a UI components event as a read-only view plus a Builder that redeclares the same
 * properties as mutable, with update null or one of three cases.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlin.jvm.JvmInline

interface AgentUiComponentsChangedEvent {
    interface Builder: AgentUiComponentsChangedEvent {
        override var update: AgentUiComponentsChangedEvent.Update?
        override var toasts: List<Toast>
    }

    val update: AgentUiComponentsChangedEvent.Update?
    val toasts: List<Toast>

    companion object {}

    sealed interface Update {
        @JvmInline value class All(val value: ComponentList): Update
        /**
         * All and Changed both wrap a ComponentList, so only the wrapper type tells them apart.
         */
        @JvmInline value class Changed(val value: ComponentList): Update
        @JvmInline value class Deleted(val value: DeletedComponents): Update
    }
}
