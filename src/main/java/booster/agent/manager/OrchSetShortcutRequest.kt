/*
 * Declares the read view and mutable Builder of a request with an optional orchId, a list of
 * shortcut strings and a nullable shortcutProvided flag. Because both are sealed, implementations
 * must share this module and package.
 */
package booster.agent.manager

public sealed interface OrchSetShortcutRequest {
  public val orchId: String?

  public val shortcut: List<kotlin.String>

  public val shortcutProvided: kotlin.Boolean?

  public sealed interface Builder : OrchSetShortcutRequest {
    public override var orchId: String?

    public override var shortcut: List<kotlin.String>

    public override var shortcutProvided: kotlin.Boolean?
  }

  public companion object
}
