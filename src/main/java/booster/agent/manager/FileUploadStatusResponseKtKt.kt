/*
 * Top-level inline entry points for the DSL. fileUploadStatusResponse starts from an empty
 * builder, while copy starts from toBuilder, so any field the block leaves untouched keeps this
 * message's value.
 */
@file:kotlin.jvm.JvmName("FileUploadStatusResponseKtKt")

package booster.agent.manager

/**
 * The leading hyphen makes this JVM name unusable from Java source.
 */
@kotlin.jvm.JvmName("-initializefileUploadStatusResponse")
public inline fun fileUploadStatusResponse(block: FileUploadStatusResponseKt.Dsl.() -> Unit):
    BoosterAgentManager.FileUploadStatusResponse {
  val dslBuilder = FileUploadStatusResponseKt.Dsl._create(
    BoosterAgentManager.FileUploadStatusResponse.newBuilder())
  block(dslBuilder)
  return dslBuilder._build()
}

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.FileUploadStatusResponse.copy(block:
    FileUploadStatusResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadStatusResponse {
  val builder = this.toBuilder()
  val dslBuilder = FileUploadStatusResponseKt.Dsl._create(builder)
  block(dslBuilder)
  return dslBuilder._build()
}
