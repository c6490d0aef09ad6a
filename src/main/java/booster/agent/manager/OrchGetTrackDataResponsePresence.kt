package booster.agent.manager

/**
 * Tells whether an [OrchGetTrackDataResponse] property points
 * to a user defined value or the default delegate value.
 */
public interface OrchGetTrackDataResponsePresence {

  /**
   * Indicates if the [OrchGetTrackDataResponse.content] property points to a user defined value or the
   * default delegated value.
   */
  public val hasContent: Boolean
}
