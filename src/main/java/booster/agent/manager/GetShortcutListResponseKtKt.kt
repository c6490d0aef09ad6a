/*
 * Offers top-level entry points: one builds a new GetShortcutListResponse from a fresh builder,
 * and one derives a changed copy of an existing message.
 */
@file:JvmName("GetShortcutListResponseKtKt")

package booster.agent.manager

@Suppress("NAME_SHADOWING")
@kotlin.jvm.JvmName("-initializegetShortcutListResponse")
public inline fun getShortcutListResponse(block: GetShortcutListResponseKt.Dsl.() -> Unit):
    BoosterAgentManager.GetShortcutListResponse {
  val dsl = GetShortcutListResponseKt.Dsl._create(BoosterAgentManager.GetShortcutListResponse.newBuilder())
  block(dsl)
  return dsl._build()
}

/**
 * Starts from toBuilder(), so any field the block leaves alone keeps its existing value.
 */
public inline fun BoosterAgentManager.GetShortcutListResponse.copy(block: GetShortcutListResponseKt.Dsl.() -> Unit):
    BoosterAgentManager.GetShortcutListResponse =
  GetShortcutListResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
