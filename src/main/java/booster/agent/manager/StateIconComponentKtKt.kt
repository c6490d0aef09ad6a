/*
 * Entry points for the StateIconComponent DSL: build a fresh message, copy an existing one with
 * changes, or read its icon as a nullable value.
 */
package booster.agent.manager

@JvmName("_initializestateIconComponent")
public inline fun stateIconComponent(block: StateIconComponentKt.Dsl.() -> Unit): BoosterAgentComponent.StateIconComponent = StateIconComponentKt.Dsl._create(BoosterAgentComponent.StateIconComponent.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so any field the block leaves alone keeps this message's value.
 */
public inline fun BoosterAgentComponent.StateIconComponent.copy(block: StateIconComponentKt.Dsl.() -> Unit): BoosterAgentComponent.StateIconComponent = StateIconComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when no icon is set, rather than the default icon that getIcon would return.
 */
public val BoosterAgentComponent.StateIconComponentOrBuilder.iconOrNull: BoosterAgentComponent.IconComponent?
get() = if (hasIcon()) getIcon() else null
