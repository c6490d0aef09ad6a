/*
 * Wraps a generated protobuf builder so Kotlin code can set, test and clear the two request fields
 * with property syntax. Every accessor forwards straight to the builder, and _build returns the
 * builder's built message.
 */
package booster.agent.manager

public object OnComponentClickRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OnComponentClickRequest.Builder
  ) {
    public var state: kotlin.Int
      get() = _builder.state
      set(`value`) {
        _builder.state = value
      }

    public fun hasComponentId(): kotlin.Boolean = _builder.hasComponentId()

    public fun clearComponentId() {
      _builder.clearComponentId()
    }

    public fun hasState(): kotlin.Boolean = _builder.hasState()

    public fun clearState() {
      _builder.clearState()
    }

    @PublishedApi
    internal fun _build(): BoosterAgentApi.OnComponentClickRequest = _builder.build()

    public var componentId: kotlin.String
      get() = _builder.componentId
      set(`value`) {
        _builder.componentId = value
      }

    public companion object {
      /**
       * Published so the inline builder functions can create a Dsl despite the private
       * constructor.
       */
      @PublishedApi
      internal fun _create(builder: BoosterAgentApi.OnComponentClickRequest.Builder):
          Dsl = Dsl(builder)
    }
  }
}
