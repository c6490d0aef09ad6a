/*
 * Kotlin DSL over the Java-style OrchCreateResponse builder: Dsl forwards each property call to
 * the builder it wraps. copy starts from toBuilder of an existing message, runs the block and then
 * builds. orchOrNull turns the hasOrch/getOrch pair into a nullable value.
 */
package booster.agent.manager

public object OrchCreateResponseKt {
  /**
   * Only _create can construct a Dsl, so every instance wraps a builder from the inline entry
   * points.
   */
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchCreateResponse.Builder
  ) {
    public companion object {
      @PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchCreateResponse.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchCreateResponse = _builder.build()

    public var orch: booster.agent.manager.BoosterAgentApi.OrchestrationInfo
      @JvmName("getOrch")
      get() = _builder.getOrch()
      @JvmName("setOrch")
      set(value) {
        _builder.setOrch(value)
      }

    public fun clearOrch() {
      _builder.clearOrch()
    }
    /**
     * @return Whether the orch field is set.
     */
    public fun hasOrch(): kotlin.Boolean {
      return _builder.hasOrch()
    }
  }
}
/**
 * The receiver is left unchanged; edits go to a fresh builder and come back as a new message.
 */
public inline fun booster.agent.manager.BoosterAgentApi.OrchCreateResponse.copy(
  block: booster.agent.manager.OrchCreateResponseKt.Dsl.() -> kotlin.Unit
): booster.agent.manager.BoosterAgentApi.OrchCreateResponse =
  booster.agent.manager.OrchCreateResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when orch is unset rather than the default instance.
 */
public val booster.agent.manager.BoosterAgentApi.OrchCreateResponseOrBuilder.orchOrNull: booster.agent.manager.BoosterAgentApi.OrchestrationInfo?
  get() = if (hasOrch()) getOrch() else null
