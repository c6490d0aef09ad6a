/*
 * A sealed read view of id and assignedShortcut, whose Builder adds mutable versions of both.
 */
package booster.agent.manager

public
sealed interface SetAgentRequest {
  public
  sealed interface Builder : SetAgentRequest {
    override var id: String
    override var assignedShortcut: String
  }

  public val id: String
  public val assignedShortcut: String

  public companion object
}
