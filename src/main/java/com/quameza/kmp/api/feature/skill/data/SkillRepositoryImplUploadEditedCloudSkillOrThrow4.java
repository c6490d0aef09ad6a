/*
 * Supplies one shared, stateless FlowCollector of Unit whose emit returns Unit.INSTANCE straight
 * away. It never suspends in emit, leaving all work and any suspension to the upstream flow being
 * collected.
 */
package com.quameza.kmp.api.feature.skill.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Collector that only drives the flow and ignores its values.
final class SkillRepositoryImplUploadEditedCloudSkillOrThrow4 implements FlowCollector<Unit> {
    public static final SkillRepositoryImplUploadEditedCloudSkillOrThrow4 INSTANCE = new SkillRepositoryImplUploadEditedCloudSkillOrThrow4();

    public SkillRepositoryImplUploadEditedCloudSkillOrThrow4() {}

    @Override
    public final Object emit(Unit value, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
