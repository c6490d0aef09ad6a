/*
 * Builds a ProcessRestartRequest through a Kotlin block. A fresh builder, or the receiver's
 * toBuilder() in the case of copy, is wrapped in the Dsl, changed by the block, then built.
 */
@file:kotlin.jvm.JvmName("ProcessRestartRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializeprocessRestartRequest")
public inline fun processRestartRequest(block: ProcessRestartRequestKt.Dsl.() -> Unit): Rpc.ProcessRestartRequest {
    val dsl = ProcessRestartRequestKt.Dsl._create(Rpc.ProcessRestartRequest.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.ProcessRestartRequest.copy(block: ProcessRestartRequestKt.Dsl.() -> Unit): Rpc.ProcessRestartRequest =
    ProcessRestartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
