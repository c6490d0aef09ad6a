/*
 * Adds inline DSL entry points that build or copy DefaultStateIconComponent messages, and
 * null-returning readers for its optional nested fields.
 */
@file:JvmName("DefaultStateIconComponentKtKt")

package booster.agent.manager

/**
 * Runs block on a builder seeded by toBuilder, so the result starts from this message's values.
 */
inline fun BoosterAgentComponent.DefaultStateIconComponent.copy(block: DefaultStateIconComponentKt.Dsl.() -> Unit): BoosterAgentComponent.DefaultStateIconComponent =
    DefaultStateIconComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of the getter's value when hasIcon is false.
 */
val BoosterAgentComponent.DefaultStateIconComponentOrBuilder.iconOrNull: BoosterAgentComponent.IconComponent?
    get() = if (hasIcon()) icon else null

val BoosterAgentComponent.DefaultStateIconComponentOrBuilder.selectionRingOrNull: BoosterAgentComponent.SelectionRing?
    get() = if (hasSelectionRing()) selectionRing else null

@JvmName("_initializedefaultStateIconComponent")
inline fun defaultStateIconComponent(block: DefaultStateIconComponentKt.Dsl.() -> Unit): BoosterAgentComponent.DefaultStateIconComponent =
    DefaultStateIconComponentKt.Dsl._create(BoosterAgentComponent.DefaultStateIconComponent.newBuilder()).apply { block() }._build()
