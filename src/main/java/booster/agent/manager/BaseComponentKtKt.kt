/*
 * Copies a BaseComponent by running the Dsl block over its toBuilder() result.
 */
@file:JvmMultifileClass
@file:JvmName("BaseComponentKtKt")

package booster.agent.manager

public inline fun BoosterAgentComponent.BaseComponent.copy(block: BaseComponentKt.Dsl.() -> kotlin.Unit): BoosterAgentComponent.BaseComponent =
    BaseComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
