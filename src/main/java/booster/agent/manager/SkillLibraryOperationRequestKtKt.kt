/*
 * These entry points build and read skill library operation requests through the Dsl.
 * skillLibraryOperationRequest starts from an empty builder, runs the block on a Dsl wrapped
 * around it and returns the built message. copy does the same but starts from toBuilder(), so the
 * receiver stays unchanged and fields the block does not touch keep their values. Because all
 * operations share one oneof, a copy that assigns a different operation replaces the old one:
 * copying a request that holds play with stop = s yields a request holding only stop.
 */
package booster.agent.manager

/**
 * Builds a new [BoosterAgentManager.SkillLibraryOperationRequest] configured by [block].
 */
@kotlin.jvm.JvmName("_initializeskillLibraryOperationRequest")
public inline fun skillLibraryOperationRequest(block: booster.agent.manager.SkillLibraryOperationRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest =
  booster.agent.manager.SkillLibraryOperationRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this request with [block] applied.
 */
public inline fun booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest.copy(block: booster.agent.manager.SkillLibraryOperationRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest =
  booster.agent.manager.SkillLibraryOperationRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * This property is declared on the OrBuilder interface, so it works on both built messages and
 * builders. It returns null when list is not the active member, instead of the default instance
 * the plain getter would give.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.listOrNull: booster.agent.manager.BoosterAgentManager.SkillListRequest?
  get() = if (hasList()) getList() else null

/**
 * getOrNull names the get operation. It has nothing to do with Kotlin's collection getOrNull and
 * takes no index.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.getOrNull: booster.agent.manager.BoosterAgentManager.SkillGetRequest?
  get() = if (hasGet()) getGet() else null

/**
 * The has check runs first, so a member explicitly set to a default-valued message still comes
 * back non-null.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.prepareCloudSkillUploadOrNull: booster.agent.manager.BoosterAgentManager.PrepareCloudSkillUploadRequest?
  get() = if (hasPrepareCloudSkillUpload()) getPrepareCloudSkillUpload() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.importPackageWithHashOrNull: booster.agent.manager.BoosterAgentManager.SkillImportPackageWithHashRequest?
  get() = if (hasImportPackageWithHash()) getImportPackageWithHash() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.duplicateOrNull: booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest?
  get() = if (hasDuplicate()) getDuplicate() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.updateBasicInfoOrNull: booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest?
  get() = if (hasUpdateBasicInfo()) getUpdateBasicInfo() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.linkAgentOrNull: booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest?
  get() = if (hasLinkAgent()) getLinkAgent() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.unlinkAgentOrNull: booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest?
  get() = if (hasUnlinkAgent()) getUnlinkAgent() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.deleteOrNull: booster.agent.manager.BoosterAgentManager.SkillDeleteRequest?
  get() = if (hasDelete()) getDelete() else null

/**
 * These properties suit a Kotlin when or the ?. operator for dispatching on whichever operation
 * the request carries.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.playOrNull: booster.agent.manager.BoosterAgentManager.SkillPlayRequest?
  get() = if (hasPlay()) getPlay() else null

public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.stopOrNull: booster.agent.manager.BoosterAgentManager.SkillStopRequest?
  get() = if (hasStop()) getStop() else null

/**
 * For any request, at most one of these OrNull properties is non-null, since they all read the
 * same oneof. All of them are null when the request case is not set.
 */
public val booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequestOrBuilder.listAgentLinksOrNull: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest?
  get() = if (hasListAgentLinks()) getListAgentLinks() else null
