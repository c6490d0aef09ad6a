/*
 * Gives the request DSL two inline entry points: one starts from an empty builder, the other from
 * an existing message's builder.
 */
@file:JvmName("FileUploadCreateRequestKtKt")

package booster.agent.manager

/**
 * A type safe builder for booster.agent.manager.FileUploadCreateRequest to initialize FileUploadCreateRequest messages in a type-safe manner.
 */
@kotlin.jvm.JvmName("_initializefileUploadCreateRequest")
public inline fun fileUploadCreateRequest(block: FileUploadCreateRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadCreateRequest =
  FileUploadCreateRequestKt.Dsl._create(BoosterAgentManager.FileUploadCreateRequest.newBuilder()).apply { block() }._build()

/**
 * The receiver stays unchanged; edits go to its toBuilder copy.
 */
public inline fun BoosterAgentManager.FileUploadCreateRequest.copy(block: FileUploadCreateRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadCreateRequest =
  FileUploadCreateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
