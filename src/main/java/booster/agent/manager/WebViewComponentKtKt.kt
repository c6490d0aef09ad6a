/*
 * Entry points for the DSL: copy starts from toBuilder so the original message stays unchanged,
 * _initializewebViewComponent starts from an empty newBuilder, and webResourceOrNull returns null
 * rather than a default when the field is unset.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentComponent.WebViewComponent.copy(block: booster.agent.manager.WebViewComponentKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.WebViewComponent =
  booster.agent.manager.WebViewComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val BoosterAgentComponent.WebViewComponentOrBuilder.webResourceOrNull: booster.agent.manager.BoosterAgentComponent.WebResource?
  get() = if (hasWebResource()) getWebResource() else null
@kotlin.Suppress("UNUSED")
public inline fun _initializewebViewComponent(block: booster.agent.manager.WebViewComponentKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.WebViewComponent =
  booster.agent.manager.WebViewComponentKt.Dsl._create(booster.agent.manager.BoosterAgentComponent.WebViewComponent.newBuilder()).apply { block() }._build()
