/*
 * Gives two ways into the DSL: skillGetRequest starts from a new empty builder, and copy starts
 * from the message's toBuilder. Both run the block and build a new message.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeskillGetRequest")
public fun skillGetRequest(block: booster.agent.manager.SkillGetRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SkillGetRequest =
    SkillGetRequestKt.Dsl._create(BoosterAgentManager.SkillGetRequest.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentManager.SkillGetRequest.copy(block: booster.agent.manager.SkillGetRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SkillGetRequest =
    SkillGetRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
