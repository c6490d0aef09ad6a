package booster.agent.manager

import booster.agent.common.ShortcutInfo

/**
 * A message containing a list of shortcuts from the Booster Agent.
 */
public interface GetShortcutListInnerResponse {
    public val shortcutList: List<ShortcutInfo>

    /** @suppress */
    public interface Builder : GetShortcutListInnerResponse {
        // Builders redeclare the list as var so it can be replaced. Readers of the message see
        // only the read-only val.
        override var shortcutList: List<booster.agent.common.ShortcutInfo>
    }

    /** @suppress **/
    public companion object
}
