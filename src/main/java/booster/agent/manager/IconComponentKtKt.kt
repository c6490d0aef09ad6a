/*
 * Copies an IconComponent by turning it into a builder, applying the block's changes and building
 * a new message, leaving the receiver as it was.
 */
@file:JvmName("IconComponentKtKt")
@file:JvmMultifileClass

package booster.agent.manager

public inline fun booster.agent.manager.BoosterAgentComponent.IconComponent.copy(block: booster.agent.manager.IconComponentKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.IconComponent =
  booster.agent.manager.IconComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
