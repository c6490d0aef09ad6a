package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
public interface OrchDeleteRequest {
    public val orchId: kotlin.String
    public interface Builder : OrchDeleteRequest {
        override var orchId: kotlin.String
    }
    public companion object
}
