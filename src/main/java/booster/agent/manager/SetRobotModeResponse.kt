/*
 * Field-less response type for setting the robot mode, with an equally empty Builder.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.SetRobotModeResponse`
 */
public sealed interface SetRobotModeResponse {

    public companion object;

    public sealed interface Builder : SetRobotModeResponse
}
