/*
 * Follows a fixed set of item ids through cloud skill transfer events. A COMPLETED or FAILED event
 * whose item id is in expectedItemIds has its stage written into the shared terminalStagesByItemId
 * map. Unit is emitted for every event. The result is true while some expected id still lacks a
 * recorded stage. Each invoke call builds a new instance that holds the same set and map, so the
 * map gathers results across events.
 */
package com.quameza.kmp.api.feature.skill.data;

import booster.agent.manager.CloudSkillTransferEvent;
import booster.agent.manager.CloudSkillTransferStage;

import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

final class SkillRepositoryImplUploadEditedCloudSkillTerminalCheck extends SuspendLambda implements Function3 {
    private Object spilledCollector;
    Object spilledEvent;
    int label;
    final Set<String> expectedItemIds;
    /**
     * Keys only come from expectedItemIds, so the key set equals that set exactly when each id has
     * a terminal stage; a repeated terminal event for one id overwrites the earlier stage.
     */
    final Map<String, CloudSkillTransferStage> terminalStagesByItemId;

    public SkillRepositoryImplUploadEditedCloudSkillTerminalCheck(Set<String> expectedItemIds,
            Map<String, CloudSkillTransferStage> terminalStagesByItemId, Continuation<Object> completion) {
        super(3, completion);
        this.expectedItemIds = expectedItemIds;
        this.terminalStagesByItemId = terminalStagesByItemId;
    }

    public final Object invoke(FlowCollector collector, CloudSkillTransferEvent event,
            Continuation<? super Boolean> continuation) {
        SkillRepositoryImplUploadEditedCloudSkillTerminalCheck lambda = new SkillRepositoryImplUploadEditedCloudSkillTerminalCheck(expectedItemIds,
                terminalStagesByItemId, (Continuation) continuation);
        lambda.spilledCollector = collector;
        lambda.spilledEvent = event;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowCollector collector = (FlowCollector) spilledCollector;
        CloudSkillTransferEvent event = (CloudSkillTransferEvent) spilledEvent;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On resume with label 1 no local state was saved, so the answer is recomputed from the
        // map.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Events for ids outside the set, or with other stages, change nothing but are still
            // emitted.
            CloudSkillTransferStage stage = event.getStage();
            // Record the final stage of every expected item
            if ((Intrinsics.areEqual(stage, CloudSkillTransferStage.COMPLETED.INSTANCE)
                    || Intrinsics.areEqual(stage, CloudSkillTransferStage.FAILED.INSTANCE))
                    && expectedItemIds.contains(event.getItemId())) {
                terminalStagesByItemId.put(event.getItemId(), event.getStage());
            }
            spilledCollector = null;
            spilledEvent = null;
            label = 1;
            if (collector.emit(Unit.INSTANCE, this) == suspended) {
                return suspended;
            }
        }
        // Keep collecting until every expected item has reached a terminal stage
        return !Intrinsics.areEqual(terminalStagesByItemId.keySet(), expectedItemIds);
    }

    @Override
    public Object invoke(Object collector, Object event, Object continuation) {
        return invoke((FlowCollector) collector, (CloudSkillTransferEvent) event, (Continuation) continuation);
    }
}
