/*
 * Exposes a defaultStateIcon component that is read-only here and made writable by the nested
 * Builder.
 */
package booster.agent.manager

public interface OrchestrationComponent {

  public val defaultStateIcon: DefaultStateIconComponent

  public interface Builder : OrchestrationComponent {

    override var defaultStateIcon: DefaultStateIconComponent
  }

  public companion object
}
