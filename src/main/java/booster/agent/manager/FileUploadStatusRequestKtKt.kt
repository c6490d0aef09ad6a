/*
 * Offers two inline entry points that run a Dsl block against a builder and then build. The first
 * starts from an empty builder. copy starts from toBuilder() of an existing message, so that
 * message is left as it was.
 */
package booster.agent.manager

public inline fun _initializefileUploadStatusRequest(block: booster.agent.manager.FileUploadStatusRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadStatusRequest =
    booster.agent.manager.FileUploadStatusRequestKt.Dsl._create(BoosterAgentManager.FileUploadStatusRequest.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.FileUploadStatusRequest.copy(block: booster.agent.manager.FileUploadStatusRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.FileUploadStatusRequest =
    booster.agent.manager.FileUploadStatusRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
