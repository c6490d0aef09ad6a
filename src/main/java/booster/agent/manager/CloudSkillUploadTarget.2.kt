@file:JvmName("CloudSkillUploadTargetKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializecloudSkillUploadTarget")
@kotlin.jvm.JvmSynthetic
public inline fun cloudSkillUploadTarget(block: CloudSkillUploadTargetKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.CloudSkillUploadTarget =
  CloudSkillUploadTargetKt.Dsl._create(BoosterAgentManager.CloudSkillUploadTarget.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block leaves alone keep this message's values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.CloudSkillUploadTarget.copy(block: CloudSkillUploadTargetKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.CloudSkillUploadTarget =
  CloudSkillUploadTargetKt.Dsl._create(this.toBuilder()).apply { block() }._build()
