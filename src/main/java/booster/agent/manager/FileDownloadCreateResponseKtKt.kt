@file:JvmName("FileDownloadCreateResponseKtKt")

package booster.agent.manager

public inline fun _initializefileDownloadCreateResponse(block: FileDownloadCreateResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileDownloadCreateResponse {
    // Starts from an empty builder, so any field the block leaves unset keeps its proto default.
    val dsl: FileDownloadCreateResponseKt.Dsl = FileDownloadCreateResponseKt.Dsl._create(BoosterAgentManager.FileDownloadCreateResponse.newBuilder())
    dsl.block()
    return dsl._build()
}

/**
 * This extension serves as a convenience method to create a modified message with the same values, using the DSL.
 * ```
 * messageValue.copy { ... }
 * ```
 */
public inline fun BoosterAgentManager.FileDownloadCreateResponse.copy(
    block: FileDownloadCreateResponseKt.Dsl.() -> kotlin.Unit,
): BoosterAgentManager.FileDownloadCreateResponse {
    // Starts from toBuilder(), so fields the block does not touch keep this message's values and
    // the receiver itself is not changed.
    val dsl: FileDownloadCreateResponseKt.Dsl = FileDownloadCreateResponseKt.Dsl._create(this.toBuilder())
    dsl.block()
    return dsl._build()
}
