/*
 * Wraps a BoosterAgentManager.SkillPolicy.Builder in a Dsl so policy messages can be filled in
 * with property syntax. Each of the four flags is read, written and cleared straight through the
 * wrapped builder, and the Dsl holds no other state. A Dsl comes only from _create, and _build
 * turns the builder's current values into a message; the skillPolicy and copy functions call these
 * two in that order.
 */
package booster.agent.manager

@kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
@Suppress("unused", "UNUSED_PARAMETER")
public object SkillPolicyKt {
  /**
   * The private constructor means callers get a Dsl only through _create.
   */
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillPolicy.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory.
       */
      @kotlinx.rpc.internal.utils.ExperimentalRpcApi
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillPolicy.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called after the block has run, so the message holds every assignment the block made.
     */
    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillPolicy = _builder.build()

    /**
     * Indicates whether a skill can be played.
     */
    public var canPlay: kotlin.Boolean
      @JvmName("getCanPlay")
      get() = _builder.getCanPlay()
      @JvmName("setCanPlay")
      set(value) {
        _builder.setCanPlay(value)
      }

    public fun clearCanPlay() {
      _builder.clearCanPlay()
    }

    /**
     * Indicates whether a skill's basic information can be edited.
     */
    public var canEditBasicInfo: kotlin.Boolean
      @JvmName("getCanEditBasicInfo")
      get() = _builder.getCanEditBasicInfo()
      @JvmName("setCanEditBasicInfo")
      set(value) {
        _builder.setCanEditBasicInfo(value)
      }

    public fun clearCanEditBasicInfo() {
      _builder.clearCanEditBasicInfo()
    }

    /**
     * Indicates whether a skill's content can be edited.
     */
    public var canEditContent: kotlin.Boolean
      @JvmName("getCanEditContent")
      get() = _builder.getCanEditContent()
      @JvmName("setCanEditContent")
      set(value) {
        _builder.setCanEditContent(value)
      }

    public fun clearCanEditContent() {
      _builder.clearCanEditContent()
    }

    /**
     * Indicates whether a skill can be deleted.
     */
    public var canDelete: kotlin.Boolean
      @JvmName("getCanDelete")
      get() = _builder.getCanDelete()
      @JvmName("setCanDelete")
      set(value) {
        _builder.setCanDelete(value)
      }

    public fun clearCanDelete() {
      _builder.clearCanDelete()
    }
  }
}
