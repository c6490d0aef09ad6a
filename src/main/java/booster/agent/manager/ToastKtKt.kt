/*
 * Entry points for the Toast DSL. toast fills a fresh builder, and copy edits a builder seeded
 * from an existing message. messageOrNull returns message only when hasMessage reports it set, and
 * null otherwise instead of the default instance.
 */
@file:JvmName("ToastKtKt")

package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

@kotlin.jvm.JvmName("-initializetoast")
public inline fun toast(block: booster.agent.manager.ToastKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.Toast =
  booster.agent.manager.ToastKt.Dsl._create(booster.agent.manager.BoosterAgentComponent.Toast.newBuilder()).apply { block() }._build()
public inline fun booster.agent.manager.BoosterAgentComponent.Toast.copy(`block`: booster.agent.manager.ToastKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.Toast =
  booster.agent.manager.ToastKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val booster.agent.manager.BoosterAgentComponent.ToastOrBuilder.messageOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasMessage()) getMessage() else null
