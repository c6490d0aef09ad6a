package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

@ExperimentalProtoApi
public interface OrchDeleteRequest {
    public val orchId: kotlin.String

    @ExperimentalProtoApi
    public interface Builder : OrchDeleteRequest {
        override var orchId: kotlin.String
    }
    public companion object
}
