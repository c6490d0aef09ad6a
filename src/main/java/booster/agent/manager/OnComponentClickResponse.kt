/*
 * Declares a read-only result field and a Builder making it writable.
 */
package booster.agent.manager

public interface OnComponentClickResponse  {
  public val result: UiActionResult

  public interface Builder : OnComponentClickResponse {
    public override var result: UiActionResult
  }

  public companion object
}
