/*
 * Offers a Kotlin builder block for the protobuf BoosterAgentManager.SkillChangeEvent, which is a
 * separate type from the SkillChangeEvent interface in this package. skillChangeEvent and the copy
 * extension wrap a builder via _create, run the caller's block, then build. The skillId and
 * eventType properties and their clear methods forward directly to the wrapped builder.
 */
package booster.agent.manager

/**
 * Begins from an empty newBuilder, so fields the block does not set stay at their defaults.
 */
@kotlin.jvm.JvmName("-initializeskillChangeEvent")
public inline fun skillChangeEvent(block: booster.agent.manager.SkillChangeEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillChangeEvent =
  booster.agent.manager.SkillChangeEventKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillChangeEvent.newBuilder()).apply { block() }._build()
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object SkillChangeEventKt {
  // Private constructor: only _create produces instances.
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillChangeEvent.Builder,
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillChangeEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillChangeEvent = _builder.build()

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

    public var eventType: kotlin.String
      @JvmName("getEventType")
      get() = _builder.getEventType()
      @JvmName("setEventType")
      set(value) {
        _builder.setEventType(value)
      }
    public fun clearEventType() {
      _builder.clearEventType()
    }

  }
}
