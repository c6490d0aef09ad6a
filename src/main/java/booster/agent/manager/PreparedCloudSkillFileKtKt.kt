/*
 * Creates a PreparedCloudSkillFile from an empty builder configured by the DSL block. copy instead
 * starts from the existing message's toBuilder, so fields the block leaves alone keep their
 * values.
 */
package booster.agent.manager

fun _initializepreparedCloudSkillFile(block: PreparedCloudSkillFileKt.Dsl.() -> Unit): BoosterAgentManager.PreparedCloudSkillFile =
  PreparedCloudSkillFileKt.Dsl._create(BoosterAgentManager.PreparedCloudSkillFile.newBuilder()).apply { block() }._build()
public inline fun BoosterAgentManager.PreparedCloudSkillFile.copy(block: PreparedCloudSkillFileKt.Dsl.() -> Unit): BoosterAgentManager.PreparedCloudSkillFile =
  PreparedCloudSkillFileKt.Dsl._create(this.toBuilder()).apply { block() }._build()
