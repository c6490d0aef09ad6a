/*
 * Protobuf message type StopAgentRequest with no fields; its Builder extends it.
 */
package booster.agent.manager

public interface StopAgentRequest {
    public interface Builder : booster.agent.manager.StopAgentRequest {}

    public companion object
}
