/*
 * The initializer builds a SetRobotParamsResponse with every field at its default, and copy
 * rebuilds the receiver through its builder. Because the DSL sets nothing, the copy equals the
 * receiver.
 */
package booster.proto.rpc

fun _initializesetRobotParamsResponse(
  block: SetRobotParamsResponseKt.Dsl.() -> Unit,
): Rpc.SetRobotParamsResponse {
    val builder = Rpc.SetRobotParamsResponse.newBuilder()
    val dsl = SetRobotParamsResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
fun Rpc.SetRobotParamsResponse.copy(
  block: SetRobotParamsResponseKt.Dsl.() -> Unit,
): Rpc.SetRobotParamsResponse {
    val builder = this.toBuilder()
    val dsl = SetRobotParamsResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
