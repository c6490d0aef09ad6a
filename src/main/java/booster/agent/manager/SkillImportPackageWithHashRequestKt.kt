/*
 * Wraps a message builder in a DSL object so that a block can set and clear hash through ordinary
 * property syntax and then build the message.
 */
package booster.agent.manager

public object SkillImportPackageWithHashRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.SkillImportPackageWithHashRequest.Builder,
  ) {
    public companion object {
      public fun _create(builder: BoosterAgentManager.SkillImportPackageWithHashRequest.Builder): Dsl =
          Dsl(builder)
    }

    public fun _build(): BoosterAgentManager.SkillImportPackageWithHashRequest = _builder.build()

    public var hash: String
      /**
       * The JvmName annotations keep the JVM accessor names fixed as getHash and setHash.
       */
      @JvmName("getHash")
      get() = _builder.hash

      @JvmName("setHash")
      set(value) {
        _builder.hash = value
      }

    public fun clearHash() {
      _builder.clearHash()
    }
  }
}
