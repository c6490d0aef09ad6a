/*
 * Wraps a protobuf-java builder for Kotlin blocks: _create wraps a given builder and _build calls
 * build on it. The top-level watchSkillPlaybackRequest and copy functions call them in that order.
 */
package booster.agent.manager

public object WatchSkillPlaybackRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      public fun _create(builder: booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    public fun _build(): booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest = _builder.build()
  }
}
