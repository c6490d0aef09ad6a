/*
 * Wraps a protobuf builder for a skill library operation request in a Kotlin DSL. Each property on
 * the DSL reads or writes that builder directly. requestCase and clearRequest show that every
 * property here belongs to a single oneof named request, so a message holds at most one operation
 * at a time. A Dsl is made around a new or copied builder by _create. The caller's block then
 * changes it through the properties, and _build turns the builder's current contents into an
 * immutable message.
 */
package booster.agent.manager

/**
 * This holder object has no state of its own. It only serves as the namespace for Dsl.
 */
public object SkillLibraryOperationRequestKt {
  /**
   * The constructor is private, so _create is the only way to get a Dsl. Every accessor forwards
   * to _builder, which means all state lives in the builder and none in the Dsl itself.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns a snapshot of whatever the builder holds at that moment. Assignments made through
     * the Dsl afterwards do not reach the returned message, because protobuf messages are
     * immutable.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest = _builder.build()

    /**
     * Reading an unset oneof member through its getter yields that type's default instance, not
     * null. Use hasList or requestCase to tell a member set to its default from one that is
     * absent. Assigning here makes list the active case and drops any other operation set before.
     */
    public var list: booster.agent.manager.BoosterAgentManager.SkillListRequest
      @JvmName("getList")
      get() = _builder.getList()
      @JvmName("setList")
      set(value) {
        _builder.setList(value)
      }
    /**
     * Following protobuf oneof rules, this clears only when list is the active member. If another
     * operation is set, that operation stays untouched.
     */
    public fun clearList() {
      _builder.clearList()
    }
    /**
     * @return Whether the list field is set.
     */
    public fun hasList(): kotlin.Boolean {
      return _builder.hasList()
    }

    public var get: booster.agent.manager.BoosterAgentManager.SkillGetRequest
      @JvmName("getGet")
      get() = _builder.getGet()
      @JvmName("setGet")
      set(value) {
        _builder.setGet(value)
      }
    public fun clearGet() {
      _builder.clearGet()
    }
    /**
     * @return Whether the get field is set.
     */
    public fun hasGet(): kotlin.Boolean {
      return _builder.hasGet()
    }

    /**
     * Example: after list = a and then prepareCloudSkillUpload = b, hasList() returns false and
     * requestCase reports prepareCloudSkillUpload.
     */
    public var prepareCloudSkillUpload: booster.agent.manager.BoosterAgentManager.PrepareCloudSkillUploadRequest
      @JvmName("getPrepareCloudSkillUpload")
      get() = _builder.getPrepareCloudSkillUpload()
      @JvmName("setPrepareCloudSkillUpload")
      set(value) {
        _builder.setPrepareCloudSkillUpload(value)
      }
    public fun clearPrepareCloudSkillUpload() {
      _builder.clearPrepareCloudSkillUpload()
    }
    /**
     * @return Whether the prepareCloudSkillUpload field is set.
     */
    public fun hasPrepareCloudSkillUpload(): kotlin.Boolean {
      return _builder.hasPrepareCloudSkillUpload()
    }

    public var importPackageWithHash: booster.agent.manager.BoosterAgentManager.SkillImportPackageWithHashRequest
      @JvmName("getImportPackageWithHash")
      get() = _builder.getImportPackageWithHash()
      @JvmName("setImportPackageWithHash")
      set(value) {
        _builder.setImportPackageWithHash(value)
      }
    public fun clearImportPackageWithHash() {
      _builder.clearImportPackageWithHash()
    }
    /**
     * @return Whether the importPackageWithHash field is set.
     */
    public fun hasImportPackageWithHash(): kotlin.Boolean {
      return _builder.hasImportPackageWithHash()
    }

    /**
     * duplicate is one operation choice, not a flag. Assigning it evicts any other member of the
     * oneof.
     */
    public var duplicate: booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest
      @JvmName("getDuplicate")
      get() = _builder.getDuplicate()
      @JvmName("setDuplicate")
      set(value) {
        _builder.setDuplicate(value)
      }
    public fun clearDuplicate() {
      _builder.clearDuplicate()
    }
    /**
     * @return Whether the duplicate field is set.
     */
    public fun hasDuplicate(): kotlin.Boolean {
      return _builder.hasDuplicate()
    }

    public var updateBasicInfo: booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest
      @JvmName("getUpdateBasicInfo")
      get() = _builder.getUpdateBasicInfo()
      @JvmName("setUpdateBasicInfo")
      set(value) {
        _builder.setUpdateBasicInfo(value)
      }
    public fun clearUpdateBasicInfo() {
      _builder.clearUpdateBasicInfo()
    }
    /**
     * @return Whether the updateBasicInfo field is set.
     */
    public fun hasUpdateBasicInfo(): kotlin.Boolean {
      return _builder.hasUpdateBasicInfo()
    }

    public var linkAgent: booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest
      @JvmName("getLinkAgent")
      get() = _builder.getLinkAgent()
      @JvmName("setLinkAgent")
      set(value) {
        _builder.setLinkAgent(value)
      }
    public fun clearLinkAgent() {
      _builder.clearLinkAgent()
    }
    /**
     * @return Whether the linkAgent field is set.
     */
    public fun hasLinkAgent(): kotlin.Boolean {
      return _builder.hasLinkAgent()
    }

    public var unlinkAgent: booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest
      @JvmName("getUnlinkAgent")
      get() = _builder.getUnlinkAgent()
      @JvmName("setUnlinkAgent")
      set(value) {
        _builder.setUnlinkAgent(value)
      }
    public fun clearUnlinkAgent() {
      _builder.clearUnlinkAgent()
    }
    /**
     * @return Whether the unlinkAgent field is set.
     */
    public fun hasUnlinkAgent(): kotlin.Boolean {
      return _builder.hasUnlinkAgent()
    }

    public var delete: booster.agent.manager.BoosterAgentManager.SkillDeleteRequest
      @JvmName("getDelete")
      get() = _builder.getDelete()
      @JvmName("setDelete")
      set(value) {
        _builder.setDelete(value)
      }
    public fun clearDelete() {
      _builder.clearDelete()
    }
    /**
     * @return Whether the delete field is set.
     */
    public fun hasDelete(): kotlin.Boolean {
      return _builder.hasDelete()
    }

    /**
     * play and stop are separate oneof members, so one request cannot carry both. Setting stop
     * after play leaves only stop.
     */
    public var play: booster.agent.manager.BoosterAgentManager.SkillPlayRequest
      @JvmName("getPlay")
      get() = _builder.getPlay()
      @JvmName("setPlay")
      set(value) {
        _builder.setPlay(value)
      }
    public fun clearPlay() {
      _builder.clearPlay()
    }
    /**
     * @return Whether the play field is set.
     */
    public fun hasPlay(): kotlin.Boolean {
      return _builder.hasPlay()
    }

    public var stop: booster.agent.manager.BoosterAgentManager.SkillStopRequest
      @JvmName("getStop")
      get() = _builder.getStop()
      @JvmName("setStop")
      set(value) {
        _builder.setStop(value)
      }
    public fun clearStop() {
      _builder.clearStop()
    }
    /**
     * @return Whether the stop field is set.
     */
    public fun hasStop(): kotlin.Boolean {
      return _builder.hasStop()
    }

    public var listAgentLinks: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest
      @JvmName("getListAgentLinks")
      get() = _builder.getListAgentLinks()
      @JvmName("setListAgentLinks")
      set(value) {
        _builder.setListAgentLinks(value)
      }
    public fun clearListAgentLinks() {
      _builder.clearListAgentLinks()
    }
    /**
     * @return Whether the listAgentLinks field is set.
     */
    public fun hasListAgentLinks(): kotlin.Boolean {
      return _builder.hasListAgentLinks()
    }
    /**
     * This is a read-only view of which member is set. It is the not-set case when nothing was
     * assigned, or after clearRequest or a clear call on the active member.
     */
    public val requestCase: booster.agent.manager.BoosterAgentManager.SkillLibraryOperationRequest.RequestCase
      @JvmName("getRequestCase")
      get() = _builder.getRequestCase()
    /**
     * Clears whichever member is active. The per-field clear methods differ, since each acts only
     * when its own field is the active one.
     */
    public fun clearRequest() {
      _builder.clearRequest()
    }
  }
}
