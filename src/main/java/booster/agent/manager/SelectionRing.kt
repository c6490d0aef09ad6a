/*
 * Read-only view of a loading flag with total and elapsed times in milliseconds; Builder exposes
 * the same values as mutable properties.
 */
package booster.agent.manager

public interface SelectionRing {
  public val isLoading: kotlin.Boolean

  public val totalRunningTimeMs: kotlin.UInt

  public val elapsedTimeMs: kotlin.UInt

  public companion object {}

  public sealed interface Builder : SelectionRing {
    public override var isLoading: kotlin.Boolean

    public override var totalRunningTimeMs: kotlin.UInt

    public override var elapsedTimeMs: kotlin.UInt
  }
}
