/*
 * getShortcutListRequest runs the DSL block on a new builder. copy runs it on toBuilder() of an
 * existing message. Both then build a new message, so copy leaves the receiver unchanged.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetShortcutListRequest")
@kotlin.jvm.JvmSynthetic
public inline fun getShortcutListRequest(block: GetShortcutListRequestKt.Dsl.() -> kotlin.Unit):
    BoosterAgentManager.GetShortcutListRequest =
    GetShortcutListRequestKt.Dsl._create(BoosterAgentManager.GetShortcutListRequest.newBuilder()).apply {
    block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.GetShortcutListRequest.copy(block:
    GetShortcutListRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetShortcutListRequest =
    GetShortcutListRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
