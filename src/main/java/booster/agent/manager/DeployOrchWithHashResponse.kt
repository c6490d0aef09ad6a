/*
 * Declares a message with no fields, plus a Builder that is itself a DeployOrchWithHashResponse.
 */
package booster.agent.manager

/**
 * # DeployOrchWithHashResponse message representation.
 *
 * ```proto
 * message DeployOrchWithHashResponse {
 * }
 * ```
 */
public interface DeployOrchWithHashResponse {

    public interface Builder : DeployOrchWithHashResponse {

    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public companion object
}
