/*
 * Wraps a builder for BoosterAgentComponent.OrchestrationComponent in a Kotlin DSL whose members
 * forward straight to that builder. The constructor is private, so instances come only from
 * _create. _build returns whatever the wrapped builder's build() produces.
 */
package booster.agent.manager

public object OrchestrationComponentKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentComponent.OrchestrationComponent.Builder
  ) {
    public companion object {
      public fun _create(builder: booster.agent.manager.BoosterAgentComponent.OrchestrationComponent.Builder):
          booster.agent.manager.OrchestrationComponentKt.Dsl = 
        booster.agent.manager.OrchestrationComponentKt.Dsl(builder)
      
    }

    public fun _build(): booster.agent.manager.BoosterAgentComponent.OrchestrationComponent =
        _builder.build()
      

    public fun clearDefaultStateIcon() {
      _builder.clearDefaultStateIcon()
    }

    /**
     * Both reading and writing go to the wrapped builder, with no state kept here.
     */
    public var defaultStateIcon: booster.agent.manager.BoosterAgentComponent.DefaultStateIconComponent
      get() = _builder.getDefaultStateIcon()
      set(`value`) {
        _builder.setDefaultStateIcon(value)
      }

    public fun hasDefaultStateIcon(): Boolean = _builder.hasDefaultStateIcon()
  }

}
