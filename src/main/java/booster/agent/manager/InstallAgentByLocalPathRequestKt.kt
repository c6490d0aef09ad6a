/*
 * Gives the protobuf-java InstallAgentByLocalPathRequest builder a Kotlin DSL. The top-level
 * functions wrap either a new builder or toBuilder() of an existing message, apply the block, and
 * build. image and triggerSource forward reads, writes and clears to the wrapped builder, which
 * holds all state, so the existing message passed to copy is left as it was.
 */
package booster.agent.manager

public object InstallAgentByLocalPathRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.InstallAgentByLocalPathRequest.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.InstallAgentByLocalPathRequest.Builder): booster.agent.manager.InstallAgentByLocalPathRequestKt.Dsl = Dsl(builder)
    }

    /**
     * PublishedApi lets the inline functions below call this from caller code; it returns the
     * message built from the builder's current values.
     */
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.InstallAgentByLocalPathRequest = _builder.build()

     var image: kotlin.String
      @JvmName("getImage")
      get() = _builder.getImage()
      @JvmName("setImage")
      set(`value`) {
        _builder.setImage(value)
      }

    /**
     * Resets image on the builder; these plain string fields have no has method, so a cleared
     * value cannot be told apart from an unset one here.
     */
    public fun clearImage() {
        _builder.clearImage()
      }

     var triggerSource: kotlin.String
      @JvmName("getTriggerSource")
      get() = _builder.getTriggerSource()
      @JvmName("setTriggerSource")
      set(`value`) {
        _builder.setTriggerSource(value)
      }

    public fun clearTriggerSource() {
        _builder.clearTriggerSource()
      }
  }
}

/**
 * Builds a new message by applying [block] to an empty builder.
 */
public inline fun _initializeinstallAgentByLocalPathRequest(block: booster.agent.manager.InstallAgentByLocalPathRequestKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentManager.InstallAgentByLocalPathRequest =
  InstallAgentByLocalPathRequestKt.Dsl._create(BoosterAgentManager.InstallAgentByLocalPathRequest.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this message with [block] applied to its builder.
 */
public inline fun BoosterAgentManager.InstallAgentByLocalPathRequest.copy(block: booster.agent.manager.InstallAgentByLocalPathRequestKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentManager.InstallAgentByLocalPathRequest =
  InstallAgentByLocalPathRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
