package booster.agent.manager

/**
 * Starts from a fresh builder, so every field the block leaves alone keeps its protobuf default.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmName("-initializeskillLibraryOperationResponse")
public inline fun skillLibraryOperationResponse(block: booster.agent.manager.SkillLibraryOperationResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse =
  booster.agent.manager.SkillLibraryOperationResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block doesn't assign keep this message's values; the
 * receiver itself is not modified.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse.copy (block: booster.agent.manager.SkillLibraryOperationResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponse =
  booster.agent.manager.SkillLibraryOperationResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * getPlay() returns a default instance when play is unset, so the has-check is the only way to
 * tell "absent" from "present but empty".
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.playOrNull: booster.agent.manager.BoosterAgentManager.SkillPlayResponse?
  get() = if (hasPlay()) getPlay() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.listOrNull: booster.agent.manager.BoosterAgentManager.SkillListResponse?
  get() = if (hasList()) getList() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.getOrNull: booster.agent.manager.BoosterAgentManager.SkillGetResponse?
  get() = if (hasGet()) getGet() else null

/**
 * updateBasicInfo and duplicate share the SkillSummary type, so the accessor used, not the result
 * type, shows which operation answered.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.updateBasicInfoOrNull: booster.agent.manager.BoosterAgentManager.SkillSummary?
  get() = if (hasUpdateBasicInfo()) getUpdateBasicInfo() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.duplicateOrNull: booster.agent.manager.BoosterAgentManager.SkillSummary?
  get() = if (hasDuplicate()) getDuplicate() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.prepareCloudSkillUploadOrNull: booster.agent.manager.BoosterAgentManager.PrepareCloudSkillUploadResponse?
  get() = if (hasPrepareCloudSkillUpload()) getPrepareCloudSkillUpload() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.importPackageWithHashOrNull: booster.agent.manager.BoosterAgentManager.SkillSummary?
  get() = if (hasImportPackageWithHash()) getImportPackageWithHash() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.linkAgentOrNull: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary?
  get() = if (hasLinkAgent()) getLinkAgent() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationResponseOrBuilder.listAgentLinksOrNull: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse?
  get() = if (hasListAgentLinks()) getListAgentLinks() else null
