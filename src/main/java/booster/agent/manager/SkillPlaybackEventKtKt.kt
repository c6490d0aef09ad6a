/*
 * Builds SkillPlaybackEvent messages through a Dsl block: skillPlaybackEvent starts from a new
 * builder, copy starts from the receiver's toBuilder(), and each runs the block and then calls
 * _build().
 */
@file:kotlin.jvm.JvmName("SkillPlaybackEventKtKt")

package booster.agent.manager

@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
@kotlin.jvm.JvmName("-initializeskillPlaybackEvent")
public inline fun skillPlaybackEvent(block: booster.agent.manager.SkillPlaybackEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillPlaybackEvent =
  booster.agent.manager.SkillPlaybackEventKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillPlaybackEvent.newBuilder()).apply { block() }._build()
/**
 * Fields the block leaves alone keep the receiver's values, because the builder comes from
 * toBuilder().
 */
@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public inline fun booster.agent.manager.BoosterAgentManager.SkillPlaybackEvent.copy(block: booster.agent.manager.SkillPlaybackEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillPlaybackEvent =
  booster.agent.manager.SkillPlaybackEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
