/*
 * Wraps a builder for the AgentOrchestrationRequest message in a Kotlin DSL whose properties all
 * forward straight to that builder. Every field here belongs to the single choice reported by
 * operationCase, so at most one holds a value at a time, and assigning any of them replaces
 * whichever was set before. The companion's _create wraps an existing builder, a block then reads
 * and writes through the properties, and _build finishes the message. The wrapper keeps no state
 * of its own beyond the builder it holds.
 */
package booster.agent.manager

public object AgentOrchestrationRequestKt {
  /**
   * The DSL marker stops a lambda nested inside this receiver from silently calling members of an
   * outer DSL receiver, so each builder call must target the receiver it was written for.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest.Builder
  ) {
    /**
     * The constructor is private, so _create is the only way to obtain a Dsl; being published API
     * lets the public inline builders in this package call it even though it is internal.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder's current state; the builder is not reset, and later changes
     * through this Dsl do not affect the message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest = _builder.build()

    /**
     * Tells which member holds the value, or OPERATION_NOT_SET when none does; for example,
     * assigning orchGet and then orchDelete leaves this as ORCH_DELETE.
     */
    public val operationCase: booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest.OperationCase
      @JvmName("getOperationCase")
      get() = _builder.operationCase

    /**
     * Resets the whole choice no matter which member is set, after which every has check returns
     * false.
     */
    public fun clearOperation() {
      _builder.clearOperation()
    }

     /**
      * Reading this while it is not the selected member yields the message type's default instance
      * rather than null, so check hasOrchGetAll or operationCase first when absence matters.
      */
     public var orchGetAll: booster.agent.manager.BoosterAgentApi.OrchGetAllRequest
      @JvmName("getOrchGetAll")
      get() = _builder.getOrchGetAll()
      @JvmName("setOrchGetAll")
      set(value) {
        _builder.setOrchGetAll(value)
      }
    /**
     * Only takes effect while orchGetAll is the selected member; if another member is set, that
     * one is left untouched.
     */
    public fun clearOrchGetAll() {
      _builder.clearOrchGetAll()
    }
    /**
     * @return Whether the orchGetAll field is set.
     */
    public fun hasOrchGetAll(): kotlin.Boolean {
      // True only while orchGetAll is the selected member, even if it was set to an empty message.
      return _builder.hasOrchGetAll()
    }

     public var orchGet: booster.agent.manager.BoosterAgentApi.OrchGetRequest
      @JvmName("getOrchGet")
      get() = _builder.getOrchGet()
      @JvmName("setOrchGet")
      set(value) {
        _builder.setOrchGet(value)
      }
    public fun clearOrchGet() {
      _builder.clearOrchGet()
    }
    /**
     * @return Whether the orchGet field is set.
     */
    public fun hasOrchGet(): kotlin.Boolean {
      return _builder.hasOrchGet()
    }

     /**
      * Assigning orchCreate drops any earlier member, such as an orchGet set in the same block;
      * only the last assignment survives.
      */
     public var orchCreate: booster.agent.manager.BoosterAgentApi.OrchCreateRequest
      @JvmName("getOrchCreate")
      get() = _builder.getOrchCreate()
      @JvmName("setOrchCreate")
      set(value) {
        _builder.setOrchCreate(value)
      }
    public fun clearOrchCreate() {
      _builder.clearOrchCreate()
    }
    /**
     * @return Whether the orchCreate field is set.
     */
    public fun hasOrchCreate(): kotlin.Boolean {
      return _builder.hasOrchCreate()
    }

     public var orchDuplicate: booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest
      @JvmName("getOrchDuplicate")
      get() = _builder.getOrchDuplicate()
      @JvmName("setOrchDuplicate")
      set(value) {
        _builder.setOrchDuplicate(value)
      }
    public fun clearOrchDuplicate() {
      _builder.clearOrchDuplicate()
    }
    /**
     * @return Whether the orchDuplicate field is set.
     */
    public fun hasOrchDuplicate(): kotlin.Boolean {
      return _builder.hasOrchDuplicate()
    }

     public var shadowOrchExecute: booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteRequest
      @JvmName("getShadowOrchExecute")
      get() = _builder.getShadowOrchExecute()
      @JvmName("setShadowOrchExecute")
      set(value) {
        _builder.setShadowOrchExecute(value)
      }
    public fun clearShadowOrchExecute() {
      _builder.clearShadowOrchExecute()
    }
    /**
     * @return Whether the shadowOrchExecute field is set.
     */
    public fun hasShadowOrchExecute(): kotlin.Boolean {
      return _builder.hasShadowOrchExecute()
    }

     /**
      * Setting teachingStart and then teachingStop in one block leaves hasTeachingStart false and
      * only teachingStop in the built message.
      */
     public var teachingStart: booster.agent.manager.BoosterAgentApi.TeachingStartRequest
      @JvmName("getTeachingStart")
      get() = _builder.getTeachingStart()
      @JvmName("setTeachingStart")
      set(value) {
        _builder.setTeachingStart(value)
      }
    public fun clearTeachingStart() {
      _builder.clearTeachingStart()
    }
    /**
     * @return Whether the teachingStart field is set.
     */
    public fun hasTeachingStart(): kotlin.Boolean {
      return _builder.hasTeachingStart()
    }

     public var teachingStop: booster.agent.manager.BoosterAgentApi.TeachingStopRequest
      @JvmName("getTeachingStop")
      get() = _builder.getTeachingStop()
      @JvmName("setTeachingStop")
      set(value) {
        _builder.setTeachingStop(value)
      }
    public fun clearTeachingStop() {
      _builder.clearTeachingStop()
    }
    /**
     * @return Whether the teachingStop field is set.
     */
    public fun hasTeachingStop(): kotlin.Boolean {
      return _builder.hasTeachingStop()
    }

     /**
      * The getter returns an immutable message, so altering the nested request means building a
      * new one and assigning it here.
      */
     public var orchGetIcon: booster.agent.manager.BoosterAgentApi.OrchGetIconRequest
      @JvmName("getOrchGetIcon")
      get() = _builder.getOrchGetIcon()
      @JvmName("setOrchGetIcon")
      set(value) {
        _builder.setOrchGetIcon(value)
      }
    public fun clearOrchGetIcon() {
      _builder.clearOrchGetIcon()
    }
    /**
     * @return Whether the orchGetIcon field is set.
     */
    public fun hasOrchGetIcon(): kotlin.Boolean {
      return _builder.hasOrchGetIcon()
    }

     public var orchSetIcon: booster.agent.manager.BoosterAgentApi.OrchSetIconRequest
      @JvmName("getOrchSetIcon")
      get() = _builder.getOrchSetIcon()
      @JvmName("setOrchSetIcon")
      set(value) {
        _builder.setOrchSetIcon(value)
      }
    public fun clearOrchSetIcon() {
      _builder.clearOrchSetIcon()
    }
    /**
     * @return Whether the orchSetIcon field is set.
     */
    public fun hasOrchSetIcon(): kotlin.Boolean {
      return _builder.hasOrchSetIcon()
    }

     public var orchSetName: booster.agent.manager.BoosterAgentApi.OrchSetNameRequest
      @JvmName("getOrchSetName")
      get() = _builder.getOrchSetName()
      @JvmName("setOrchSetName")
      set(value) {
        _builder.setOrchSetName(value)
      }
    public fun clearOrchSetName() {
      _builder.clearOrchSetName()
    }
    /**
     * @return Whether the orchSetName field is set.
     */
    public fun hasOrchSetName(): kotlin.Boolean {
      return _builder.hasOrchSetName()
    }

     public var orchSetShortcut: booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest
      @JvmName("getOrchSetShortcut")
      get() = _builder.getOrchSetShortcut()
      @JvmName("setOrchSetShortcut")
      set(value) {
        _builder.setOrchSetShortcut(value)
      }
    public fun clearOrchSetShortcut() {
      _builder.clearOrchSetShortcut()
    }
    /**
     * @return Whether the orchSetShortcut field is set.
     */
    public fun hasOrchSetShortcut(): kotlin.Boolean {
      return _builder.hasOrchSetShortcut()
    }

     public var orchDelete: booster.agent.manager.BoosterAgentApi.OrchDeleteRequest
      @JvmName("getOrchDelete")
      get() = _builder.getOrchDelete()
      @JvmName("setOrchDelete")
      set(value) {
        _builder.setOrchDelete(value)
      }
    /**
     * Calling this while orchSetActivated is selected leaves orchSetActivated set and
     * operationCase unchanged.
     */
    public fun clearOrchDelete() {
      _builder.clearOrchDelete()
    }
    /**
     * @return Whether the orchDelete field is set.
     */
    public fun hasOrchDelete(): kotlin.Boolean {
      return _builder.hasOrchDelete()
    }

     public var orchSetActivated: booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest
      @JvmName("getOrchSetActivated")
      get() = _builder.getOrchSetActivated()
      @JvmName("setOrchSetActivated")
      set(value) {
        _builder.setOrchSetActivated(value)
      }
    public fun clearOrchSetActivated() {
      _builder.clearOrchSetActivated()
    }
    /**
     * @return Whether the orchSetActivated field is set.
     */
    public fun hasOrchSetActivated(): kotlin.Boolean {
      return _builder.hasOrchSetActivated()
    }

     /**
      * orchGetTrackData and orchSetTrackData are separate members of the same choice, so a request
      * can carry only one of them.
      */
     public var orchGetTrackData: booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest
      @JvmName("getOrchGetTrackData")
      get() = _builder.getOrchGetTrackData()
      @JvmName("setOrchGetTrackData")
      set(value) {
        _builder.setOrchGetTrackData(value)
      }
    public fun clearOrchGetTrackData() {
      _builder.clearOrchGetTrackData()
    }
    /**
     * @return Whether the orchGetTrackData field is set.
     */
    public fun hasOrchGetTrackData(): kotlin.Boolean {
      return _builder.hasOrchGetTrackData()
    }

     /**
      * hasOrchSetTrackData turns false as soon as any other member of the choice is assigned, even
      * though this member was never cleared directly.
      */
     public var orchSetTrackData: booster.agent.manager.BoosterAgentApi.OrchSetTrackDataRequest
      @JvmName("getOrchSetTrackData")
      get() = _builder.getOrchSetTrackData()
      @JvmName("setOrchSetTrackData")
      set(value) {
        _builder.setOrchSetTrackData(value)
      }
    public fun clearOrchSetTrackData() {
      _builder.clearOrchSetTrackData()
    }
    /**
     * @return Whether the orchSetTrackData field is set.
     */
    public fun hasOrchSetTrackData(): kotlin.Boolean {
      return _builder.hasOrchSetTrackData()
    }
  }
}
