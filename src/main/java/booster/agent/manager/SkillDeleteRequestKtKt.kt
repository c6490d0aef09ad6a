/*
 * Provides the DSL entry points: skillDeleteRequest starts from a new builder, while copy starts
 * from toBuilder of an existing message, so fields the block leaves untouched keep their values.
 * Both apply the block, then build.
 */
@file:JvmName("SkillDeleteRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillDeleteRequest.copy(block: `SkillDeleteRequestKt`.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillDeleteRequest = `SkillDeleteRequestKt`.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
@JvmName("_initializeskillDeleteRequest")
public inline fun `skillDeleteRequest`(block: `SkillDeleteRequestKt`.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillDeleteRequest = `SkillDeleteRequestKt`.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillDeleteRequest.newBuilder()).apply { block() }._build()
