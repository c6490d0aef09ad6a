/*
 * Declares a read-only view of a list of component nodes, plus a builder that makes the list
 * writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface AllComponentList {
  public companion object {}

  public val roots: List<ComponentNode>

  public sealed interface Builder : AllComponentList {
    public override var roots: List<ComponentNode>
  }
}
