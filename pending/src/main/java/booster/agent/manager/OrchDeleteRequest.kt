package booster.agent.manager

@ExperimentalProtoApi
public interface OrchDeleteRequest {
    public val orchId: kotlin.String

    @ExperimentalProtoApi
    public interface Builder : OrchDeleteRequest {
        override var orchId: kotlin.String
    }
    public companion object
}
