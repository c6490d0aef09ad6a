/*
 * Declares a read-only online web view component with icon, orientation and url, plus a Builder
 * subtype that makes those same three properties writable.
 */
package booster.agent.manager

@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public interface OnlineWebViewComponent {
  val icon: IconComponent

  val orientation: Int

  val url: String

  @OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  public interface Builder : OnlineWebViewComponent {
    public override var icon: IconComponent

    public override var orientation: Int

    public override var url: String
  }

  @OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  public companion object {}
}
