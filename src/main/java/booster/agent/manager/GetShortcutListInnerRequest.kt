package booster.agent.manager

/**
 * A message containing parameters for getting a list of shortcuts from the Booster Agent.
 *
 * @see [booster.agent.manager.GetShortcutListInnerRequestInternal]
 */
public interface GetShortcutListInnerRequest {
    /** @suppress */
    public interface Builder : GetShortcutListInnerRequest

    /** @suppress **/
    public companion object
}
