/*
 * A message with no fields; its Builder only extends it.
 */
package booster.agent.manager

public interface PingRequest {

  public companion object {}
  public interface Builder : PingRequest {
  }
}
