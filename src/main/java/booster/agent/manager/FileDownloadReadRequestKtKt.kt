@file:JvmName("FileDownloadReadRequestKtKt")

package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.FileDownloadReadRequest`
 */
public inline fun _initializefileDownloadReadRequest(block: FileDownloadReadRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileDownloadReadRequest {
    // Starts from an empty builder, so any field the block leaves unset keeps its proto default.
    val dsl: FileDownloadReadRequestKt.Dsl = FileDownloadReadRequestKt.Dsl._create(BoosterAgentManager.FileDownloadReadRequest.newBuilder())
    dsl.block()
    return dsl._build()
}

/**
 * Protobuf type `booster.agent.manager.FileDownloadReadRequest`
 *
 * This extension serves as a convenience method to create a modified message with the same values, using the DSL.
 * ```
 * messageValue.copy { ... }
 * ```
 */
public inline fun BoosterAgentManager.FileDownloadReadRequest.copy(
    block: FileDownloadReadRequestKt.Dsl.() -> kotlin.Unit,
): BoosterAgentManager.FileDownloadReadRequest {
    // Starts from toBuilder(), so untouched fields keep this message's values and the receiver is
    // not modified.
    val dsl: FileDownloadReadRequestKt.Dsl = FileDownloadReadRequestKt.Dsl._create(this.toBuilder())
    dsl.block()
    return dsl._build()
}
