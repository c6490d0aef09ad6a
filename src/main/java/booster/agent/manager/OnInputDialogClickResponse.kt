/*
 * Response carrying one UiActionResult; Builder redeclares result as var so it can be set.
 */
package booster.agent.manager

public interface OnInputDialogClickResponse {
  public val result: UiActionResult

  public interface Builder : OnInputDialogClickResponse {
    override var result: UiActionResult
  }

  public companion object
}
