/*
 * Lets Kotlin code build and edit an AgentRequest through a DSL whose properties read and write
 * one wrapped AgentRequest.Builder, then builds the message from that builder. The copy extension
 * turns an existing request into a builder, runs the caller's block on the Dsl and returns a new
 * request, leaving the original as it was. The OrNull properties read a body member only when it
 * is set. Both this file and the other file named AgentRequestKtKt join into one JVM facade class
 * through JvmMultifileClass.
 */
@file:JvmName("AgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

public object AgentRequestKt {
  /**
   * Holds a single builder for its whole life, and the private constructor means instances come
   * only from _create.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.AgentRequest.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline copy function call this internal factory from other
       * modules, while JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.AgentRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Every property change made through the DSL has already landed in _builder, so building here
     * captures all of them.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.AgentRequest = _builder.build()

    /**
     * There is no hasLanguage, so an unset language reads back as the builder's default and cannot
     * be told apart from a set one.
     */
    public var language: kotlin.String
      @JvmName("getLanguage")
      get() = _builder.getLanguage()
      @JvmName("setLanguage")
      set(value) {
        _builder.setLanguage(value)
      }
    public fun clearLanguage() {
      _builder.clearLanguage()
    }

    /**
     * hasAgentManagerApiLevel reports whether a value was set, separately from the value itself,
     * and clearAgentManagerApiLevel resets both.
     */
    public var agentManagerApiLevel: kotlin.Int
      @JvmName("getAgentManagerApiLevel")
      get() = _builder.getAgentManagerApiLevel()
      @JvmName("setAgentManagerApiLevel")
      set(value) {
        _builder.setAgentManagerApiLevel(value)
      }
    public var appApiLevel: kotlin.Int
      @JvmName("getAppApiLevel")
      get() = _builder.getAppApiLevel()
      @JvmName("setAppApiLevel")
      set(value) {
        _builder.setAppApiLevel(value)
      }
    public fun clearAgentManagerApiLevel() {
      _builder.clearAgentManagerApiLevel()
    }
    public fun hasAgentManagerApiLevel(): kotlin.Boolean {
      return _builder.hasAgentManagerApiLevel()
    }

    public fun clearAppApiLevel() {
      _builder.clearAppApiLevel()
    }
    public fun hasAppApiLevel(): kotlin.Boolean {
      return _builder.hasAppApiLevel()
    }

    /**
     * Reports which of sendToAgent, agentManagement or orchestrationOperation is the current body,
     * since they form a protobuf oneof and setting one replaces whichever was set before.
     */
    public val BodyCase: booster.agent.manager.BoosterAgentApi.AgentRequest.BodyCase
      @JvmName("getBodyCase")
      get() = _builder.getBodyCase()

    public fun clearBody() {
      _builder.clearBody()
    }

    /**
     * When another body case is set, the getter returns the default AgentUiRequest rather than
     * null, so check hasSendToAgent or use sendToAgentOrNull.
     */
    public var sendToAgent: booster.agent.manager.BoosterAgentApi.AgentUiRequest
      @JvmName("getSendToAgent")
      get() = _builder.getSendToAgent()
      @JvmName("setSendToAgent")
      set(value) {
        _builder.setSendToAgent(value)
      }
    public fun clearSendToAgent() {
      _builder.clearSendToAgent()
    }
    public fun hasSendToAgent(): kotlin.Boolean {
      return _builder.hasSendToAgent()
    }

    public var agentManagement: booster.agent.manager.BoosterAgentApi.AgentManagementRequest
      @JvmName("getAgentManagement")
      get() = _builder.getAgentManagement()
      @JvmName("setAgentManagement")
      set(value) {
        _builder.setAgentManagement(value)
      }
    public fun clearAgentManagement() {
      _builder.clearAgentManagement()
    }
    public fun hasAgentManagement(): kotlin.Boolean {
      return _builder.hasAgentManagement()
    }

    public var orchestrationOperation: booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest
      @JvmName("getOrchestrationOperation")
      get() = _builder.getOrchestrationOperation()
      @JvmName("setOrchestrationOperation")
      set(value) {
        _builder.setOrchestrationOperation(value)
      }
    public fun clearOrchestrationOperation() {
      _builder.clearOrchestrationOperation()
    }
    public fun hasOrchestrationOperation(): kotlin.Boolean {
      return _builder.hasOrchestrationOperation()
    }
  }
}
public inline fun booster.agent.manager.BoosterAgentApi.AgentRequest.copy(block: booster.agent.manager.AgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentRequest =
  booster.agent.manager.AgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * For example, if the body holds agentManagement, this returns null, where getSendToAgent would
 * return a default instance.
 */
public val booster.agent.manager.BoosterAgentApi.AgentRequestOrBuilder.sendToAgentOrNull: booster.agent.manager.BoosterAgentApi.AgentUiRequest?
  get() = if (hasSendToAgent()) getSendToAgent() else null

public val booster.agent.manager.BoosterAgentApi.AgentRequestOrBuilder.agentManagementOrNull: booster.agent.manager.BoosterAgentApi.AgentManagementRequest?
  get() = if (hasAgentManagement()) getAgentManagement() else null

public val booster.agent.manager.BoosterAgentApi.AgentRequestOrBuilder.orchestrationOperationOrNull: booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest?
  get() = if (hasOrchestrationOperation()) getOrchestrationOperation() else null
