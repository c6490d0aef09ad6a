package booster.agent.base

/**
 * Only header has a presence flag here; payload has none.
 */
public interface RpcRequestPresence {
  public val hasHeader: kotlin.Boolean
}
