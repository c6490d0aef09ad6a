/*
 * Routes a decode call for one of many message types through a single two-argument function
 * object. The integer given at construction fixes which decode routine every call reaches. Each
 * invocation casts its first argument to that routine's nullable message type and its second to a
 * WireDecoder, then returns the routine's result unchanged. Ids 0 to 28 each name one routine, and
 * any other id falls through to the cloud skill upload target decoder.
 */
package booster.agent.manager

import booster.agent.common.LocaleStringInternal
import com.google.protobuf.kotlin.ValueInternal
import kotlinx.rpc.protobuf.internal.WireDecoder

// Shared decoder callback; classId selects which message decoder the call is forwarded to.
class WireDecoderLambda(public val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * p1 may be null, since every cast target is nullable, but p2 must be a non-null WireDecoder.
     * A null p2, or a p1 of another type than the chosen branch expects, makes the cast throw
     * before any decoding starts.
     */
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            0 -> decodeComponentNode(p1 as ComponentNodeInternal?, p2 as WireDecoder)
            1 -> decodeBaseComponent(p1 as BaseComponentInternal?, p2 as WireDecoder)
            2 -> decodeIconComponent(p1 as IconComponentInternal?, p2 as WireDecoder)
            3 -> decodeAgentStateTransitionEvent(p1 as AgentStateTransitionEventInternal?, p2 as WireDecoder)
            4 -> decodeAgentUiComponentsChangedEvent(p1 as AgentUiComponentsChangedEventInternal?, p2 as WireDecoder)
            5 -> decodeAgentComponentPushMessageEvent(p1 as AgentComponentPushMessageEventInternal?, p2 as WireDecoder)
            6 -> decodeAgentOrchestrationUpdatedEvent(p1 as AgentOrchestrationUpdatedEventInternal?, p2 as WireDecoder)
            7 -> decodeAgentOrchestrationDeletedEvent(p1 as AgentOrchestrationDeletedEventInternal?, p2 as WireDecoder)
            8 -> decodeAgentOrchestrationTeachingEvent(p1 as AgentOrchestrationTeachingEventInternal?, p2 as WireDecoder)
            9 -> decodeOrchestrationInfo(p1 as OrchestrationInfoInternal?, p2 as WireDecoder)
            10 -> decodeOrchestrationTrackContent(p1 as OrchestrationTrackContentInternal?, p2 as WireDecoder)
            11 -> decodeToast(p1 as ToastInternal?, p2 as WireDecoder)
            // ComponentListInternal is reached through both 12 and 13, SkillSummaryInternal
            // through 20 and 21, and LocaleStringInternal through 22 and 26. For these types the
            // id, not the message class, decides which routine runs.
            12 -> decodeComponentListFirst(p1 as ComponentListInternal?, p2 as WireDecoder)
            13 -> decodeComponentListSecond(p1 as ComponentListInternal?, p2 as WireDecoder)
            14 -> decodeDeletedComponents(p1 as DeletedComponentsInternal?, p2 as WireDecoder)
            15 -> decodeTeachingData(p1 as TeachingDataInternal?, p2 as WireDecoder)
            16 -> decodeTeachingStopped(p1 as TeachingStoppedInternal?, p2 as WireDecoder)
            // This message type comes from the protobuf Kotlin package, not this one.
            17 -> decodeValue(p1 as ValueInternal?, p2 as WireDecoder)
            18 -> decodeDeletedComponent(p1 as DeletedComponentInternal?, p2 as WireDecoder)
            19 -> decodeAgentOrchestrationResponse(p1 as AgentOrchestrationResponseInternal?, p2 as WireDecoder)
            20 -> decodeSkillSummaryFirst(p1 as SkillSummaryInternal?, p2 as WireDecoder)
            21 -> decodeSkillSummarySecond(p1 as SkillSummaryInternal?, p2 as WireDecoder)
            22 -> decodeLocaleStringFirst(p1 as LocaleStringInternal?, p2 as WireDecoder)
            // This entry type is nested in CloudSkillUploadTargetInternal, whose own decoder is
            // the else branch.
            23 -> decodeUploadHeadersEntry(p1 as CloudSkillUploadTargetInternal.UploadHeadersEntryInternal?, p2 as WireDecoder)
            24 -> decodeShortcutBinding(p1 as ShortcutBindingInternal?, p2 as WireDecoder)
            25 -> decodeAgentInstallFromStoreTask(p1 as AgentInstallFromStoreTaskInternal?, p2 as WireDecoder)
            26 -> decodeLocaleStringSecond(p1 as LocaleStringInternal?, p2 as WireDecoder)
            27 -> decodeAgentInfo(p1 as AgentInfoInternal?, p2 as WireDecoder)
            28 -> decodePreparedCloudSkillFile(p1 as PreparedCloudSkillFileInternal?, p2 as WireDecoder)
            else -> decodeCloudSkillUploadTarget(p1 as CloudSkillUploadTargetInternal?, p2 as WireDecoder)
        }
    }
}
