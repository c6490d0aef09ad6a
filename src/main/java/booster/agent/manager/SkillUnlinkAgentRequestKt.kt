/*
 * Provides a Kotlin builder DSL for the protobuf-java SkillUnlinkAgentRequest.
 * skillUnlinkAgentRequest wraps a new Builder in Dsl, runs the caller's block on it, and builds
 * the message. The Dsl properties read and write that builder directly. JvmName with
 * JvmMultifileClass merges this file and the copy extension into one JVM facade class.
 */
@file:JvmName("SkillUnlinkAgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

/**
 * A hyphen is not legal in a Java identifier, so Java code cannot call this function by name.
 */
@kotlin.jvm.JvmName("-initializeskillUnlinkAgentRequest")
public inline fun skillUnlinkAgentRequest(block: booster.agent.manager.SkillUnlinkAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest =
  booster.agent.manager.SkillUnlinkAgentRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest.newBuilder()).apply { block() }._build()
public object SkillUnlinkAgentRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest = _builder.build()

     /**
      * Setters write straight through to the builder, so values assigned in the block are already
      * present when _build runs.
      */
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
