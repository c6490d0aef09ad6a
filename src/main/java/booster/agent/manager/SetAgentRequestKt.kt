/*
 * Wraps a protobuf-java SetAgentRequest builder in a Kotlin DSL. Every property accessor and clear
 * method forwards straight to the wrapped builder, and _build turns it into the message. Because
 * the constructor is private, instances come only from _create.
 */
package booster.agent.manager

public object SetAgentRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.SetAgentRequest.Builder
  ) {
    /**
     * PublishedApi lets public inline functions call this internal factory, and JvmSynthetic hides
     * it from Java callers.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SetAgentRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.SetAgentRequest = _builder.build()

    public var id: kotlin.String
      /**
       * JvmName keeps the Java-visible accessor names as getId and setId.
       */
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }

    public fun clearId() {
      _builder.clearId()
    }

    /**
     * The shortcut that will be assigned to the agent.
     */
    public var assignedShortcut: kotlin.String
      @JvmName("getAssignedShortcut")
      get() = _builder.getAssignedShortcut()
      @JvmName("setAssignedShortcut")
      set(value) {
        _builder.setAssignedShortcut(value)
      }

    public fun clearAssignedShortcut() {
      _builder.clearAssignedShortcut()
    }
  }
}
