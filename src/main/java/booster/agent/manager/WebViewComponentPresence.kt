/*
 * Read-only view of which WebViewComponent fields are set.
 */
package booster.agent.manager

public interface WebViewComponentPresence {
    val hasWebResource: Boolean
}
