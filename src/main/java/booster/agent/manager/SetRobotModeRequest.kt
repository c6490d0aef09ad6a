/*
 * Read-only view of a request carrying one integer mode value; Builder adds write access to it.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.SetRobotModeRequest`
 */
public sealed interface SetRobotModeRequest {

    public companion object;

    public sealed interface Builder : SetRobotModeRequest {
        override var modeValue: Int
    }

    public val modeValue: Int
}
