/*
 * The initializer builds a SetRobotInfoResponse from an empty builder and copy builds from the
 * receiver's builder. Because the DSL sets nothing, copy returns a message equal to the receiver.
 */
package booster.proto.rpc

fun _initializesetRobotInfoResponse(
  block: SetRobotInfoResponseKt.Dsl.() -> Unit,
): Rpc.SetRobotInfoResponse {
    val builder = Rpc.SetRobotInfoResponse.newBuilder()
    val dsl = SetRobotInfoResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
fun Rpc.SetRobotInfoResponse.copy(
  block: SetRobotInfoResponseKt.Dsl.() -> Unit,
): Rpc.SetRobotInfoResponse {
    val builder = this.toBuilder()
    val dsl = SetRobotInfoResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
