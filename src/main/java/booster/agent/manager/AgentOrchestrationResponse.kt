/*
 * Models a protobuf response whose payload is a oneof: at most one of fifteen per-operation
 * results is set, held in the nullable operation property. Readers take the read-only view and
 * match the sealed Operation variants with when. Builder has the same shape with a writable
 * property, so assigning a new variant replaces whatever was set before.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

sealed interface AgentOrchestrationResponse {
    // Null means no variant is set, so callers must handle that case before matching on the
    // variant.
    val operation: AgentOrchestrationResponse.Operation?

    sealed interface Operation {
        // Each variant wraps exactly one response type, and because Operation is sealed, a when
        // over it can be exhaustive without an else branch.
        @JvmInline
        value class OrchGetAll(val value: OrchGetAllResponse) : Operation
        @JvmInline
        value class OrchGetIcon(val value: OrchGetIconResponse) : Operation
        @JvmInline
        value class OrchGetTrackData(val value: OrchGetTrackDataResponse) : Operation
        @JvmInline
        value class OrchCreate(val value: OrchCreateResponse) : Operation
        @JvmInline
        value class OrchDelete(val value: OrchDeleteResponse) : Operation
        @JvmInline
        value class OrchDuplicate(val value: OrchDuplicateResponse) : Operation
        @JvmInline
        value class OrchGet(val value: OrchGetResponse) : Operation
        @JvmInline
        value class ShadowOrchExecute(val value: ShadowOrchExecuteResponse) : Operation
        @JvmInline
        value class OrchSetShortcut(val value: OrchSetShortcutResponse) : Operation
        @JvmInline
        value class OrchSetActivated(val value: OrchSetActivatedResponse) : Operation
        @JvmInline
        value class OrchSetIcon(val value: OrchSetIconResponse) : Operation
        @JvmInline
        value class OrchSetName(val value: OrchSetNameResponse) : Operation
        @JvmInline
        value class OrchSetTrackData(val value: OrchSetTrackDataResponse) : Operation
        @JvmInline
        value class TeachingStart(val value: TeachingStartResponse) : Operation
        @JvmInline
        value class TeachingStop(val value: TeachingStopResponse) : Operation
    }

    // Builder extends the read-only view, so a builder can be passed wherever a response is only
    // read.
    interface Builder : AgentOrchestrationResponse {
        public override var operation: AgentOrchestrationResponse.Operation?
    }

    // An empty companion still lets extension functions be declared on the type name itself.
    companion object
}
