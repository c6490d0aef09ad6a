package booster.agent.manager

/**
 * Reports whether a field was set explicitly, apart from its value.
 */
public interface PlaceholderComponentPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
  /**
   * @return Whether the icon field is set.
   */
  public val hasIcon: kotlin.Boolean
}
