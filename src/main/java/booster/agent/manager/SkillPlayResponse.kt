/*
 * Read-only sessionId view, with a Builder subtype that makes sessionId writable.
 */
package booster.agent.manager

public interface SkillPlayResponse {
  public val sessionId: String

  public companion object {}

  public interface Builder : SkillPlayResponse {
          override var sessionId: String
            }
}
