/*
 * Offers processRestartResponse and copy. Each runs a block on a Dsl over a new builder or a
 * toBuilder() builder, then builds it; the Dsl has no setters, so blocks change nothing.
 */
@file:kotlin.jvm.JvmName("ProcessRestartResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializeprocessRestartResponse")
public inline fun processRestartResponse(block: ProcessRestartResponseKt.Dsl.() -> Unit): Rpc.ProcessRestartResponse {
    val dsl = ProcessRestartResponseKt.Dsl._create(Rpc.ProcessRestartResponse.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.ProcessRestartResponse.copy(block: ProcessRestartResponseKt.Dsl.() -> Unit): Rpc.ProcessRestartResponse =
    ProcessRestartResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
