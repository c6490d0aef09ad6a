/*
 * Describes an agent orchestration request that carries at most one of fifteen operations, in the
 * manner of a protobuf oneof. A read-only view exposes the chosen operation, and a Builder subtype
 * makes the same property writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

interface AgentOrchestrationRequest {
    // Null means no operation is set; otherwise it holds exactly one Operation variant.
    val operation: AgentOrchestrationRequest.Operation?

    sealed interface Operation {
        @JvmInline value class OrchCreate(val value: OrchCreateRequest): Operation
        @JvmInline value class OrchDelete(val value: OrchDeleteRequest): Operation
        @JvmInline value class OrchDuplicate(val value: OrchDuplicateRequest): Operation
        @JvmInline value class OrchGet(val value: OrchGetRequest): Operation
        @JvmInline value class OrchGetAll(val value: OrchGetAllRequest): Operation
        @JvmInline value class OrchGetIcon(val value: OrchGetIconRequest): Operation
        @JvmInline value class OrchGetTrackData(val value: OrchGetTrackDataRequest): Operation
        @JvmInline value class OrchSetActivated(val value: OrchSetActivatedRequest): Operation
        @JvmInline value class OrchSetIcon(val value: OrchSetIconRequest): Operation
        @JvmInline value class OrchSetName(val value: OrchSetNameRequest): Operation
        @JvmInline value class OrchSetShortcut(val value: OrchSetShortcutRequest): Operation
        @JvmInline value class OrchSetTrackData(val value: OrchSetTrackDataRequest): Operation
        @JvmInline value class ShadowOrchExecute(val value: ShadowOrchExecuteRequest): Operation
        @JvmInline value class TeachingStart(val value: TeachingStartRequest): Operation
        @JvmInline value class TeachingStop(val value: TeachingStopRequest): Operation
    }

    // The empty companion object gives extension functions a place on the type name.
    companion object {}

    // Setting operation to null clears it, and a Builder can be passed wherever a read-only
    // request is expected.
    interface Builder: AgentOrchestrationRequest {
        override var operation: AgentOrchestrationRequest.Operation?
    }
}
