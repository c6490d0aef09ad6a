/*
 * Builds and copies BoosterAgentManager.PrepareCloudSkillUploadResponse messages through a DSL.
 * The initializer starts from an empty builder and copy starts from the message's own builder;
 * both run the block and then build.
 */
package booster.agent.manager

fun _initializeprepareCloudSkillUploadResponse(block: PrepareCloudSkillUploadResponseKt.Dsl.() -> Unit): BoosterAgentManager.PrepareCloudSkillUploadResponse =
  PrepareCloudSkillUploadResponseKt.Dsl._create(BoosterAgentManager.PrepareCloudSkillUploadResponse.newBuilder()).apply { block() }._build()
public inline fun BoosterAgentManager.PrepareCloudSkillUploadResponse.copy(block: PrepareCloudSkillUploadResponseKt.Dsl.() -> Unit): BoosterAgentManager.PrepareCloudSkillUploadResponse =
  PrepareCloudSkillUploadResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
