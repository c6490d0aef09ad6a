package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.BaseComponent`
 */
public sealed interface BaseComponent {
  /**
   * Protobuf type `booster.agent.manager.BaseComponent`
   */
  public sealed interface Builder : booster.agent.manager.BaseComponent

  /**
   * Empty, but lets extension functions be called on BaseComponent itself.
   */
  public companion object
}
