/*
 * Supplies two entry points to the DSL. One runs the block on a new, empty builder. The copy
 * extension starts from toBuilder of an existing message, so any field the block leaves alone
 * keeps its old value.
 */
package booster.agent.manager

@JvmName("_initializeskillImportPackageWithHashRequest")
public inline fun skillImportPackageWithHashRequest(block:
    SkillImportPackageWithHashRequestKt.Dsl.() -> Unit):
    BoosterAgentManager.SkillImportPackageWithHashRequest {
  val builder = BoosterAgentManager.SkillImportPackageWithHashRequest.newBuilder()
  return SkillImportPackageWithHashRequestKt.Dsl._create(builder).apply { block() }._build()
}

public inline fun BoosterAgentManager.SkillImportPackageWithHashRequest.copy(block:
    SkillImportPackageWithHashRequestKt.Dsl.() -> Unit):
    BoosterAgentManager.SkillImportPackageWithHashRequest = this.toBuilder().apply {
        SkillImportPackageWithHashRequestKt.Dsl._create(this@apply).apply { block() } }.build()
