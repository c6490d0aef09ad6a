/*
 * fileUploadWriteRequest starts from an empty builder. copy starts from the message's toBuilder,
 * so any field the block leaves alone keeps its current value.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializefileUploadWriteRequest")
public inline fun fileUploadWriteRequest(block: FileUploadWriteRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadWriteRequest =
  FileUploadWriteRequestKt.Dsl._create(BoosterAgentManager.FileUploadWriteRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.FileUploadWriteRequest.copy(block: FileUploadWriteRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadWriteRequest =
  FileUploadWriteRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
