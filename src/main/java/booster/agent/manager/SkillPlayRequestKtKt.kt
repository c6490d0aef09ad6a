/*
 * skillPlayRequest starts from a new builder and copy starts from toBuilder of an existing
 * message; each runs block on a Dsl and then builds.
 */
package booster.agent.manager

 @JvmName("_initializeskillPlayRequest")
 public inline fun skillPlayRequest(block: SkillPlayRequestKt.Dsl.() -> Unit): BoosterAgentManager.SkillPlayRequest =
  SkillPlayRequestKt.Dsl._create(BoosterAgentManager.SkillPlayRequest.newBuilder()).apply { block() }._build()
 public inline fun BoosterAgentManager.SkillPlayRequest.copy(block: SkillPlayRequestKt.Dsl.() -> Unit): BoosterAgentManager.SkillPlayRequest =
  SkillPlayRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
