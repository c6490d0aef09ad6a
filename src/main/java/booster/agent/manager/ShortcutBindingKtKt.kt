/*
 * Top-level entry points for the DSL. `shortcutBinding` starts from an empty builder, while `copy`
 * starts from an existing message's builder; each runs `block` and then builds.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeshortcutBinding")
public inline fun shortcutBinding(block: ShortcutBindingKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.ShortcutBinding =
  ShortcutBindingKt.Dsl._create(BoosterAgentManager.ShortcutBinding.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.ShortcutBinding.copy(block: ShortcutBindingKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.ShortcutBinding =
  ShortcutBindingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
