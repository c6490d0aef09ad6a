/*
 * getShortcutListInnerRequest starts from a new empty builder, while copy starts from the
 * receiver's toBuilder. Both run the block on a Dsl and then build. The Dsl exposes no field
 * setters.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetShortcutListInnerRequest")
public inline fun getShortcutListInnerRequest(block: GetShortcutListInnerRequestKt.Dsl.() ->
    kotlin.Unit):
      BoosterAgentApi.GetShortcutListInnerRequest =
  GetShortcutListInnerRequestKt.Dsl._create(BoosterAgentApi.GetShortcutListInnerRequest.newBuilder()).apply {
    block()
  }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentApi.GetShortcutListInnerRequest.copy(block:
    GetShortcutListInnerRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetShortcutListInnerRequest
    =
  GetShortcutListInnerRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
