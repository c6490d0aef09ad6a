/*
 * Declares the read-only view and the mutable Builder of a message holding a ComponentNode list.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface ComponentList {
  public val components: List<ComponentNode>

  public interface Builder : ComponentList {
    public override var components: List<ComponentNode>
  }

  public companion object
}
