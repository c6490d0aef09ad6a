/*
 * Wraps a BoosterAgentManager.SkillStopRequest.Builder in a Dsl whose skillId and sessionId
 * properties are read, written and cleared straight through the builder. Each id also has a
 * has-check that asks the builder whether the id is present, so a caller can test for it before
 * reading.
 */
package booster.agent.manager

@kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
@Suppress("unused", "UNUSED_PARAMETER")
public object SkillStopRequestKt {
  /**
   * Obtained only through _create; _build then turns the builder's values into a message.
   */
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillStopRequest.Builder
  ) {
    public companion object {
      @kotlinx.rpc.internal.utils.ExperimentalRpcApi
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillStopRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillStopRequest = _builder.build()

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

    /**
     * The getter alone cannot tell whether skillId is present; this check asks the builder.
     */
    public fun hasSkillId(): kotlin.Boolean = _builder.hasSkillId()

    public var sessionId: kotlin.String
      @JvmName("getSessionId")
      get() = _builder.getSessionId()
      @JvmName("setSessionId")
      set(value) {
        _builder.setSessionId(value)
      }

    public fun clearSessionId() {
      _builder.clearSessionId()
    }

    public fun hasSessionId(): kotlin.Boolean = _builder.hasSessionId()
  }
}
