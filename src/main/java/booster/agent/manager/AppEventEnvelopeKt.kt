/*
 * Builds AppEventEnvelope messages through a Kotlin DSL. appEventEnvelope opens a fresh builder,
 * wraps it in Dsl, runs the caller's block against it and returns the built message. Dsl holds no
 * state of its own: every property, clear or has call reads or writes the wrapped builder
 * directly, so effects apply in the order the block makes them. The JvmMultifileClass and JvmName
 * annotations merge this file's top-level function into the JVM facade class AppEventEnvelopeKtKt.
 */
@file:JvmMultifileClass
@file:JvmName("AppEventEnvelopeKtKt")

package booster.agent.manager

/**
 * Gives the JVM method an underscore-prefixed name, while Kotlin callers still call it as
 * appEventEnvelope.
 */
@kotlin.jvm.JvmName("_initializeappEventEnvelope")
public inline fun appEventEnvelope(block: booster.agent.manager.AppEventEnvelopeKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope =
  booster.agent.manager.AppEventEnvelopeKt.Dsl._create(booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope.newBuilder()).apply { block() }._build()
public object AppEventEnvelopeKt {
  // The private constructor means instances come only from _create, which ties each Dsl to one
  // builder for its whole lifetime.
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope.Builder,
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline appEventEnvelope and copy call this internal factory,
       * because their bodies are inlined into caller code.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the block has run. The Dsl keeps its builder afterward, so a later
     * property write would change that builder but not the returned message.
     */
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope = _builder.build()

     /**
      * Each message-typed property below pairs a getter, setter, clear and has call. The JvmName
      * annotations keep the JVM accessor names as getAgentEvent and setAgentEvent.
      */
     public var agentEvent: booster.agent.manager.BoosterAgentEvent.AgentEventEnvelope
      @JvmName("getAgentEvent")
      get() = _builder.getAgentEvent()
      @JvmName("setAgentEvent")
      set(value) {
        _builder.setAgentEvent(value)
      }
    public fun clearAgentEvent() {
      _builder.clearAgentEvent()
    }
    /**
     * @return Whether the agentEvent field is set.
     */
    public fun hasAgentEvent(): kotlin.Boolean {
      return _builder.hasAgentEvent()
    }

     public var agentInstallFromStoreProgress: booster.agent.manager.BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent
      @JvmName("getAgentInstallFromStoreProgress")
      get() = _builder.getAgentInstallFromStoreProgress()
      @JvmName("setAgentInstallFromStoreProgress")
      set(value) {
        _builder.setAgentInstallFromStoreProgress(value)
      }
    public fun clearAgentInstallFromStoreProgress() {
      _builder.clearAgentInstallFromStoreProgress()
    }
    /**
     * @return Whether the agentInstallFromStoreProgress field is set.
     */
    public fun hasAgentInstallFromStoreProgress(): kotlin.Boolean {
      return _builder.hasAgentInstallFromStoreProgress()
    }

     public var currentAgentChanged: booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent
      @JvmName("getCurrentAgentChanged")
      get() = _builder.getCurrentAgentChanged()
      @JvmName("setCurrentAgentChanged")
      set(value) {
        _builder.setCurrentAgentChanged(value)
      }
    public fun clearCurrentAgentChanged() {
      _builder.clearCurrentAgentChanged()
    }
    /**
     * @return Whether the currentAgentChanged field is set.
     */
    public fun hasCurrentAgentChanged(): kotlin.Boolean {
      return _builder.hasCurrentAgentChanged()
    }

     public var currentAgentNotification: booster.agent.manager.BoosterAgentAppEvent.CurrentAgentNotificationEvent
      @JvmName("getCurrentAgentNotification")
      get() = _builder.getCurrentAgentNotification()
      @JvmName("setCurrentAgentNotification")
      set(value) {
        _builder.setCurrentAgentNotification(value)
      }
    public fun clearCurrentAgentNotification() {
      _builder.clearCurrentAgentNotification()
    }
    /**
     * @return Whether the currentAgentNotification field is set.
     */
    public fun hasCurrentAgentNotification(): kotlin.Boolean {
      return _builder.hasCurrentAgentNotification()
    }

    /**
     * Unlike the message properties above, this Int property has no has call, so its value can
     * only be read, set, or reset by clearAgentManagerApiLevel.
     */
    public var agentManagerApiLevel: kotlin.Int
      @JvmName("getAgentManagerApiLevel")
      get() = _builder.getAgentManagerApiLevel()
      @JvmName("setAgentManagerApiLevel")
      set(value) {
        _builder.setAgentManagerApiLevel(value)
      }
    public fun clearAgentManagerApiLevel() {
      _builder.clearAgentManagerApiLevel()
    }

    /**
     * Read-only and recomputed from the builder on each access, so it reflects the builder's state
     * at that moment rather than at Dsl creation.
     */
    public val eventCase: booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope.EventCase
      @JvmName("getEventCase")
      get() = _builder.getEventCase()

    /**
     * Clears the event case as a whole on the builder, rather than one named field as the clearX
     * calls do.
     */
    public fun clearEvent() {
      _builder.clearEvent()
    }
  }
}
