/*
 * Read-only icon request holding a nullable orchId, with a mutable Builder.
 */
package booster.agent.manager

public interface OrchGetIconRequest {
  public val orchId: String?

  public companion object {}

  public interface Builder : OrchGetIconRequest {
    public override var orchId: String?
  }
}
