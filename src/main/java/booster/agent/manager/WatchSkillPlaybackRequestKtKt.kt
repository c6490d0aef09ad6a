/*
 * Builds WatchSkillPlaybackRequest values through the Dsl wrapper. The builder is either new or
 * taken from an existing message, the caller's block runs against it, and build produces the
 * result.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializewatchSkillPlaybackRequest")
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun watchSkillPlaybackRequest(block: booster.agent.manager.WatchSkillPlaybackRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest =
  booster.agent.manager.WatchSkillPlaybackRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from the receiver's toBuilder, so the block's changes appear only in the returned message
 * and the receiver is unchanged.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest.copy(block: booster.agent.manager.WatchSkillPlaybackRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest =
  booster.agent.manager.WatchSkillPlaybackRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
