package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

/**
 * Reports whether optional fields are set, separately from their values.
 */
@OptIn(ExperimentalProtoApi::class)
public interface OrchCreateResponsePresence {
    public val hasOrch: kotlin.Boolean
}
