/*
 * Declares a message with a read-only success flag, which its Builder makes writable.
 */
package booster.agent.manager

public interface TeachingStopResponse {
  public val success: Boolean

  public interface Builder : booster.agent.manager.TeachingStopResponse {
    public override var success: Boolean
  }

  public companion object {
  }
}
