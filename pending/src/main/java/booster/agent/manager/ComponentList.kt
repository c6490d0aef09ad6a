package booster.agent.manager

public interface ComponentList {
  public val components: List<ComponentNode>

  /**
   * Re-declares components as var, so the same object can be both read and filled.
   */
  public interface Builder : ComponentList {
    public override var components: List<ComponentNode>
  }

  public companion object
}
