/*
 * Gives a Kotlin DSL over the protobuf-java builder of BoosterAgentManager.SkillListRequest, where
 * Dsl forwards each property read, write and clear straight to the wrapped builder. A Dsl is made
 * only through _create and finished with _build. Both are PublishedApi, so the public inline copy
 * extension can call them. copy seeds a builder from toBuilder, runs the caller's block against
 * the Dsl, then builds a new message, so the receiver keeps its values.
 */
@file:JvmMultifileClass
@file:JvmName("SkillListRequestKtKt")

package booster.agent.manager

public object SkillListRequestKt {

  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SkillListRequest.Builder
  ) {
    public companion object {
      @kotlinx.rpc.internal.utils.ExperimentalRpcApi
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillListRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillListRequest = _builder.build()

   /**
    * JvmName keeps the Java-visible accessor names matching the builder's getOrigin and setOrigin.
    */
   public var origin: kotlin.String
    @JvmName("getOrigin")
    get() = _builder.getOrigin()
    @JvmName("setOrigin")
    set(value) {
      _builder.setOrigin(value)
    }
    /**
     * After a clear, reading the property returns the field's protobuf default.
     */
    public fun clearOrigin() {
      _builder.clearOrigin()
    }

   public var type: kotlin.String
    @JvmName("getType")
    get() = _builder.getType()
    @JvmName("setType")
    set(value) {
      _builder.setType(value)
    }
    public fun clearType() {
      _builder.clearType()
    }

   public var includeRefs: kotlin.Boolean
    @JvmName("getIncludeRefs")
    get() = _builder.getIncludeRefs()
    @JvmName("setIncludeRefs")
    set(value) {
      _builder.setIncludeRefs(value)
    }
    public fun clearIncludeRefs() {
      _builder.clearIncludeRefs()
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
/**
 * Edits made in block affect only the new message, since they go to a builder from toBuilder.
 */
public inline fun booster.agent.manager.BoosterAgentManager.SkillListRequest.copy(block: booster.agent.manager.SkillListRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillListRequest =
  booster.agent.manager.SkillListRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
