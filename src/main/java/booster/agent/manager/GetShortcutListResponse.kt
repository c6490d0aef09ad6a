/*
 * Read-only view of a response's agentApiLevel and shortcutList; the sealed Builder makes both
 * properties writable.
 */
package booster.agent.manager

import booster.agent.common.ShortcutInfo

public sealed interface GetShortcutListResponse {
  public val agentApiLevel: Int

  public val shortcutList: List<ShortcutInfo>

  public companion object {
  }

  public sealed interface Builder : GetShortcutListResponse {
    public override var agentApiLevel: Int

    public override var shortcutList: List<ShortcutInfo>
  }
}
