/*
 * onComponentClickRequest starts from a new empty builder, while copy starts from toBuilder of an
 * existing message, so fields the block leaves alone keep their values.
 */
package booster.agent.manager

@JvmName("_initializeonComponentClickRequest")
public inline fun onComponentClickRequest(block: OnComponentClickRequestKt.Dsl.() -> Unit):
    BoosterAgentApi.OnComponentClickRequest {
  val dsl =
      OnComponentClickRequestKt.Dsl._create(BoosterAgentApi.OnComponentClickRequest.newBuilder())
  block(dsl)
  return dsl._build()
}

public inline fun BoosterAgentApi.OnComponentClickRequest.copy(block: OnComponentClickRequestKt.Dsl.()
    -> Unit): BoosterAgentApi.OnComponentClickRequest {
  val dsl = OnComponentClickRequestKt.Dsl._create(this.toBuilder())
  block(dsl)
  return dsl._build()
}
