/*
 * Carries one string, result, which the Builder makes writable.
 */
package booster.agent.manager

public interface PingResponse {

  public companion object {}
  public interface Builder : PingResponse {
    public override var result: kotlin.String
  }

  public val result: kotlin.String
}
