/*
 * Request interface that declares no fields; Builder adds nothing to it.
 */
package booster.agent.manager

interface GetAgentUiComponentListRequest {

    public interface Builder : booster.agent.manager.GetAgentUiComponentListRequest

    public companion object
}
