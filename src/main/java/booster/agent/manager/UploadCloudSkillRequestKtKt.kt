/*
 * Entry points for the DSL: build a new message from newBuilder, or derive one from an existing
 * message through toBuilder. Both then run block and then build.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeuploadCloudSkillRequest")
public inline fun uploadCloudSkillRequest(
    block: booster.agent.manager.UploadCloudSkillRequestKt.Dsl.() -> Unit,
): booster.agent.manager.BoosterAgentManager.UploadCloudSkillRequest {
    val dsl = booster.agent.manager.UploadCloudSkillRequestKt.Dsl._create(
        booster.agent.manager.BoosterAgentManager.UploadCloudSkillRequest.newBuilder()
    )
    dsl.block()
    return dsl._build()
}

/**
 * Works on toBuilder's builder, so the receiver stays unchanged and a new message is returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.UploadCloudSkillRequest.copy(block: booster.agent.manager.UploadCloudSkillRequestKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentManager.UploadCloudSkillRequest =
    booster.agent.manager.UploadCloudSkillRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
