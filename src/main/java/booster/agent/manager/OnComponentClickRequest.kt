/*
 * Declares two nullable fields read-only, and a Builder sub-interface that makes both writable.
 */
package booster.agent.manager

public interface OnComponentClickRequest  {
  public val componentId: String?

  public val state: Int?

  public interface Builder : OnComponentClickRequest {
    public override var componentId: String?

    public override var state: Int?
  }

  public companion object
}
