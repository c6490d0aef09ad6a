/*
 * Creates and copies PlaceholderComponent messages by wrapping a builder in the Dsl, running the
 * caller's block on it and building the result; iconOrNull checks hasIcon first, so an unset icon
 * reads as null.
 */
@file:JvmName("PlaceholderComponentKtKt")

package booster.agent.manager

@JvmName("_initializeplaceholderComponent")
public inline fun placeholderComponent(block: PlaceholderComponentKt.Dsl.() -> Unit): BoosterAgentComponent.PlaceholderComponent =
  PlaceholderComponentKt.Dsl._create(BoosterAgentComponent.PlaceholderComponent.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so any field the block leaves alone keeps this message's value.
 */
public inline fun BoosterAgentComponent.PlaceholderComponent.copy(block: PlaceholderComponentKt.Dsl.() -> Unit): BoosterAgentComponent.PlaceholderComponent =
  PlaceholderComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The icon of the placeholder, or null when it is not set.
 */
public inline val BoosterAgentComponent.PlaceholderComponentOrBuilder.iconOrNull: BoosterAgentComponent.IconComponent?
  get() = if (hasIcon()) getIcon() else null
