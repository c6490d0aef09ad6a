/*
 * Per cloud skill transfer event, emits Unit to the collector and returns true until a COMPLETED
 * or FAILED stage arrives. That event is then written into the shared Ref and false is returned.
 * Every invoke call makes a new instance, so collector and event fields belong to one event only.
 * The Ref alone is shared across calls and with its owner.
 */
package com.quameza.kmp.api.feature.skill.data;

import booster.agent.manager.CloudSkillTransferEvent;
import booster.agent.manager.CloudSkillTransferStage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowCollector;

final class SkillRepositoryImplUploadLocalSkillTerminalCheck extends SuspendLambda implements Function3 {
    /**
     * Saves the terminal flag so the answer survives a suspension in emit and can be returned
     * after resuming with label 1.
     */
    int spilledTerminal;
    private Object spilledCollector;
    Object spilledEvent;
    int label;
    /**
     * Left as it was by non-terminal events; set only when the stage is COMPLETED or FAILED.
     */
    final Ref.ObjectRef<CloudSkillTransferEvent> terminalEvent;

    public SkillRepositoryImplUploadLocalSkillTerminalCheck(Ref.ObjectRef<CloudSkillTransferEvent> terminalEvent,
            Continuation<Object> completion) {
        super(3, completion);
        this.terminalEvent = terminalEvent;
    }

    public final Object invoke(FlowCollector collector, CloudSkillTransferEvent event,
            Continuation<? super Boolean> continuation) {
        SkillRepositoryImplUploadLocalSkillTerminalCheck lambda = new SkillRepositoryImplUploadLocalSkillTerminalCheck(terminalEvent,
                (Continuation) continuation);
        lambda.spilledCollector = collector;
        lambda.spilledEvent = event;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowCollector collector = (FlowCollector) spilledCollector;
        CloudSkillTransferEvent event = (CloudSkillTransferEvent) spilledEvent;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int terminal;
        // First entry uses label 0; resuming after a suspended emit uses label 1 and reloads the
        // saved flag; other labels throw.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            terminal = spilledTerminal;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // A completed or failed stage ends the transfer
            if (!Intrinsics.areEqual(event.getStage(), CloudSkillTransferStage.COMPLETED.INSTANCE)
                    && !Intrinsics.areEqual(event.getStage(), CloudSkillTransferStage.FAILED.INSTANCE)) {
                // Example: stage FAILED yields 1, stores the event, returns false; any other stage
                // yields 0 and returns true, though Unit is emitted either way.
                terminal = 0;
            } else {
                terminal = 1;
            }
            if (terminal != 0) {
                terminalEvent.element = event;
            }
            // Both references are dropped before emit may suspend, as only the flag is needed
            // afterwards.
            spilledCollector = null;
            spilledEvent = null;
            spilledTerminal = terminal;
            label = 1;
            if (collector.emit(Unit.INSTANCE, this) == suspended) {
                return suspended;
            }
        }
        // Keep collecting until a terminal event has been seen
        return terminal == 0;
    }

    @Override
    public Object invoke(Object collector, Object event, Object continuation) {
        return invoke((FlowCollector) collector, (CloudSkillTransferEvent) event, (Continuation) continuation);
    }
}
