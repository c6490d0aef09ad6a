/*
 * Declares a message type with no fields, plus a Builder that extends it.
 */
package booster.agent.manager

public interface TeachingStopRequest {
  public interface Builder : booster.agent.manager.TeachingStopRequest {
  }

  public companion object {
  }
}
