/*
 * Builds FileUploadWriteResponse messages through the DSL. One function starts from an empty
 * builder and the other from an existing message's builder, so fields the block leaves alone keep
 * their current values.
 */
@file:JvmName("FileUploadWriteResponseKtKt")

package booster.agent.manager

@JvmName("_initializefileUploadWriteResponse")
public inline fun fileUploadWriteResponse(block: FileUploadWriteResponseKt.Dsl.() -> Unit):
    BoosterAgentManager.FileUploadWriteResponse {
  val builder = FileUploadWriteResponseKt.Dsl._create(BoosterAgentManager.FileUploadWriteResponse.newBuilder())
  return builder.apply { block() }._build()
}

public inline fun BoosterAgentManager.FileUploadWriteResponse.copy(block: FileUploadWriteResponseKt.Dsl.() -> Unit):
    BoosterAgentManager.FileUploadWriteResponse {
  val builder = FileUploadWriteResponseKt.Dsl._create(this.toBuilder())
  return builder.apply { block() }._build()
}
