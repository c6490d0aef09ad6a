/*
 * Adds copy to AllComponentList: it starts a builder from the message's fields, applies block
 * through Dsl, and returns a new message.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentComponent.AllComponentList.copy(block: booster.agent.manager.AllComponentListKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.AllComponentList =
  booster.agent.manager.AllComponentListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
