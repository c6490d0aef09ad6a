/*
 * Reports whether the optional result field of the response is set.
 */
package booster.agent.manager

public interface OnInputDialogClickResponsePresence {
  public val hasResult: kotlin.Boolean
}
