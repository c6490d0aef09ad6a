/*
 * Declares a read-only request view with nullable orchId and activated, and a Builder that makes
 * both mutable.
 */
package booster.agent.manager

public sealed interface OrchSetActivatedRequest {

  public val orchId: String?

  public val activated: Boolean?

  public sealed interface Builder : OrchSetActivatedRequest {

    public override var orchId: String?

    public override var activated: Boolean?
  }

  public companion object
}
