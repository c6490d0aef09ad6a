/*
 * Top-level DSL entry points: uiActionResult starts from newBuilder(), copy starts from the
 * message's toBuilder(), and both run the block and then return _build().
 */
@file:JvmName("UiActionResultKtKt")

package booster.agent.manager

@JvmName("_initializeuiActionResult")
public inline fun uiActionResult(block: UiActionResultKt.Dsl.() -> Unit): BoosterAgentComponent.UiActionResult {
    val builder = BoosterAgentComponent.UiActionResult.newBuilder()
    val dsl = UiActionResultKt.Dsl._create(builder)

    return dsl.apply { block() }._build()
}

/**
 * The original message is left as it is; the block edits a builder made from it.
 */
public inline fun BoosterAgentComponent.UiActionResult.copy(block: UiActionResultKt.Dsl.() -> Unit): BoosterAgentComponent.UiActionResult {
    val builder = toBuilder()
    val dsl = UiActionResultKt.Dsl._create(builder)

    return dsl.apply { block() }._build()
}
