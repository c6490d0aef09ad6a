/*
 * Packs two strings and an id into one Function1 that, given a request builder, passes first,
 * second and the builder in that order to one of four static methods on SkillRepositoryImpl or
 * DefaultOrchRepository and returns its result.
 */
package com.quameza.kmp.api.feature.skill.data;

import booster.agent.manager.BoosterAgentApi;
import booster.agent.manager.PrepareCloudSkillUploadRequest;

import com.quameza.boosterpilot.features.orchestration.repo.DefaultOrchRepository;

import kotlin.jvm.functions.Function1;

// Shared function object for several request-builder lambdas; lambdaId selects which one runs.
public final class SkillRepositoryImplLambda6 implements Function1 {
    public final int lambdaId;
    public final String first;
    public final String second;

    public SkillRepositoryImplLambda6(String first, String second, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object builder) {
        // Ids 0 to 2 each pick their own target; any other value falls to the default branch. The
        // builder is cast to the chosen branch's type, so the wrong builder type throws
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return SkillRepositoryImpl.$r8$lambda$G_5sG7syEXGznVn0UHKrvbPyzD0(this.first, this.second, (PrepareCloudSkillUploadRequest.Builder) builder);
            case 1:
                return DefaultOrchRepository.$r8$lambda$iJPeb1YwKMvb0UWghQtZrea1ku0(this.first, this.second, (BoosterAgentApi.AgentOrchestrationRequest.Builder) builder);
            case 2:
                return DefaultOrchRepository.$r8$lambda$__7x8K5t6IG_XQH0b_RVc6vlv7Q(this.first, this.second, (BoosterAgentApi.AgentOrchestrationRequest.Builder) builder);
            default:
                return DefaultOrchRepository.$r8$lambda$oTVW_9H8qTFqxD_EjxTcIcTWs9s(this.first, this.second, (BoosterAgentApi.AgentOrchestrationRequest.Builder) builder);
        }
    }
}
