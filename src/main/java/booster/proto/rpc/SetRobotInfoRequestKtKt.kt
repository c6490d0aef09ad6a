/*
 * Creates a SetRobotInfoRequest from an empty builder, or copies one starting from its builder
 * form. Either way it runs block on the DSL and then builds, leaving the original unchanged.
 */
package booster.proto.rpc

fun _initializesetRobotInfoRequest(
  block: SetRobotInfoRequestKt.Dsl.() -> Unit,
): Rpc.SetRobotInfoRequest {
    val builder = Rpc.SetRobotInfoRequest.newBuilder()
    val dsl = SetRobotInfoRequestKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
fun Rpc.SetRobotInfoRequest.copy(
  block: SetRobotInfoRequestKt.Dsl.() -> Unit,
): Rpc.SetRobotInfoRequest {
    val builder = this.toBuilder()
    val dsl = SetRobotInfoRequestKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
