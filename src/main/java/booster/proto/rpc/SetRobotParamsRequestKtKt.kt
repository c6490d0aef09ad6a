/*
 * Creates SetRobotParamsRequest messages, or copies a request or a single ParamValueItem. Each
 * runs block against a DSL over a fresh or toBuilder-seeded builder and then builds, and a copy
 * keeps every field that block does not touch.
 */
package booster.proto.rpc

fun _initializesetRobotParamsRequest(
  block: SetRobotParamsRequestKt.Dsl.() -> Unit,
): Rpc.SetRobotParamsRequest {
    val builder = Rpc.SetRobotParamsRequest.newBuilder()
    val dsl = SetRobotParamsRequestKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
fun Rpc.SetRobotParamsRequest.copy(
  block: SetRobotParamsRequestKt.Dsl.() -> Unit,
): Rpc.SetRobotParamsRequest {
    // Because the builder is seeded from toBuilder, existing items stay in place, so items += x
    // inside copy appends after them.
    val builder = this.toBuilder()
    val dsl = SetRobotParamsRequestKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
fun Rpc.SetRobotParamsRequest.ParamValueItem.copy(
  block: SetRobotParamsRequestKt.ParamValueItemKt.Dsl.() -> Unit,
): Rpc.SetRobotParamsRequest.ParamValueItem {
    val builder = this.toBuilder()
    val dsl = SetRobotParamsRequestKt.ParamValueItemKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
