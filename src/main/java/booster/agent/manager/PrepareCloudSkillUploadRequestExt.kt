/*
 * Holds the entry points for the request Dsl. prepareCloudSkillUploadRequest starts from an empty
 * builder and copy starts from the receiver's toBuilder; both run the block on the Dsl and return
 * the built message.
 */
@file:JvmName("PrepareCloudSkillUploadRequestKtKt")

package booster.agent.manager

@JvmName("_initializeprepareCloudSkillUploadRequest")
public inline fun prepareCloudSkillUploadRequest(block: PrepareCloudSkillUploadRequestKt.Dsl.() -> Unit): BoosterAgentManager.PrepareCloudSkillUploadRequest =
  PrepareCloudSkillUploadRequestKt.Dsl._create(BoosterAgentManager.PrepareCloudSkillUploadRequest.newBuilder()).apply { block() }._build()
public inline fun BoosterAgentManager.PrepareCloudSkillUploadRequest.copy(block: PrepareCloudSkillUploadRequestKt.Dsl.() -> Unit): BoosterAgentManager.PrepareCloudSkillUploadRequest =
  PrepareCloudSkillUploadRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
