/*
 * selectionRing starts from a new builder and copy starts from toBuilder of an existing message.
 * Both run block on a Dsl, then build.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeselectionRing")
public  inline fun selectionRing(block: SelectionRingKt.Dsl.() -> kotlin.Unit): BoosterAgentComponent.SelectionRing =
  SelectionRingKt.Dsl.`_create`(BoosterAgentComponent.SelectionRing.newBuilder()).apply { block() }.`_build`()
public fun BoosterAgentComponent.SelectionRing.copy(block: SelectionRingKt.Dsl.() -> kotlin.Unit): BoosterAgentComponent.SelectionRing
  = SelectionRingKt.Dsl.`_create`(toBuilder()).apply { block() }.`_build`()
