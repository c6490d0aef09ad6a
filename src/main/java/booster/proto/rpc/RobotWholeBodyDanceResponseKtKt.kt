/*
 * Builds RobotWholeBodyDanceResponse messages through its DSL. The initializer starts from an
 * empty builder and copy starts from the receiver's fields, which stay unchanged.
 */
package booster.proto.rpc

fun _initializerobotWholeBodyDanceResponse(
  block: RobotWholeBodyDanceResponseKt.Dsl.() -> Unit,
): Rpc.RobotWholeBodyDanceResponse {
    val builder = Rpc.RobotWholeBodyDanceResponse.newBuilder()
    val dsl = RobotWholeBodyDanceResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
fun Rpc.RobotWholeBodyDanceResponse.copy(
  block: RobotWholeBodyDanceResponseKt.Dsl.() -> Unit,
): Rpc.RobotWholeBodyDanceResponse {
    val builder = this.toBuilder()
    val dsl = RobotWholeBodyDanceResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
