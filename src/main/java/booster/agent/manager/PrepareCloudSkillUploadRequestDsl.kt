/*
 * Wraps a BoosterAgentManager.PrepareCloudSkillUploadRequest.Builder so Kotlin code can set
 * skillId, mode and agentId as properties. Every accessor and clear call forwards straight to the
 * builder, which holds all the state, and _build turns it into the message. Instances come only
 * from _create, which the inline functions in the Ext file call.
 */
package booster.agent.manager

public object PrepareCloudSkillUploadRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.PrepareCloudSkillUploadRequest.Builder,
  ) {
    public companion object {
      @JvmSynthetic @kotlin.PublishedApi internal fun _create(builder: BoosterAgentManager.PrepareCloudSkillUploadRequest.Builder): Dsl =
          Dsl(builder)
    }

    /**
     * PublishedApi lets the public inline builder functions call this internal method.
     */
    @kotlin.PublishedApi internal fun _build(): BoosterAgentManager.PrepareCloudSkillUploadRequest = _builder.build()

    public var skillId: kotlin.String
      @JvmName("getSkillId")
      get() = _builder.getSkillId()

      @JvmName("setSkillId")
      set(value) {
          _builder.setSkillId(value)
      }
    public fun clearSkillId() {
      _builder.clearSkillId()
    }
    public var mode: BoosterAgentManager.CloudSkillUploadMode
      @JvmName("getMode")
      get() = _builder.getMode()

      @JvmName("setMode")
      set(value) {
          _builder.setMode(value)
      }
    /**
     * This is the enum's raw wire number, which can also hold numbers that have no matching mode
     * constant.
     */
    @JvmName("getModeValue")
    public fun getModeValue(): kotlin.Int {
      return _builder.getModeValue()
    }
    @JvmName("setModeValue")
    public fun setModeValue(`value`: kotlin.Int) {
      _builder.setModeValue(value)
    }
    public fun clearMode() {
      _builder.clearMode()
    }
    public var agentId: kotlin.String
      @JvmName("getAgentId")
      get() = _builder.getAgentId()

      @JvmName("setAgentId")
      set(value) {
          _builder.setAgentId(value)
      }
    public fun clearAgentId() {
      _builder.clearAgentId()
    }
  }
}
