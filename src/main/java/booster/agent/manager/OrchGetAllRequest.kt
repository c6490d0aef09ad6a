/*
 * Declares a message type with no fields; Builder adds no members and the companion is empty.
 */
package booster.agent.manager

public interface OrchGetAllRequest {
  public interface Builder : OrchGetAllRequest

  public companion object
}
