/*
 * Creates TeachingStopped messages through the DSL. teachingStopped starts from an empty builder,
 * while copy starts from toBuilder of an existing message, so fields the block leaves alone keep
 * their earlier values.
 */
@file:JvmName("TeachingStoppedKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeteachingStopped")
public inline fun teachingStopped(block: booster.agent.manager.TeachingStoppedKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.TeachingStopped =
  booster.agent.manager.TeachingStoppedKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.TeachingStopped.newBuilder()).apply { block() }._build()
public inline fun booster.agent.manager.BoosterAgentEvent.TeachingStopped.copy(`block`: booster.agent.manager.TeachingStoppedKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.TeachingStopped =
  booster.agent.manager.TeachingStoppedKt.Dsl._create(this.toBuilder()).apply { block() }._build()
