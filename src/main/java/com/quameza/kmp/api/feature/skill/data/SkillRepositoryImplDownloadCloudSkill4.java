/*
 * Supplies a single shared, stateless FlowCollector of Unit whose emit returns Unit.INSTANCE at
 * once. Collecting with it never suspends inside emit, so all progress comes from the upstream
 * flow.
 */
package com.quameza.kmp.api.feature.skill.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Collector that only drives the flow and ignores its values.
final class SkillRepositoryImplDownloadCloudSkill4 implements FlowCollector<Unit> {
    public static final SkillRepositoryImplDownloadCloudSkill4 INSTANCE = new SkillRepositoryImplDownloadCloudSkill4();

    public SkillRepositoryImplDownloadCloudSkill4() {}

    @Override
    public final Object emit(Unit value, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
