/*
 * Provides a DSL over a BoosterAgentApi.TeachingStopRequest builder. With no fields to set, it
 * only exposes _build, which returns the built message.
 */
package booster.agent.manager

public object TeachingStopRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.TeachingStopRequest.Builder
  ) {
    public companion object {
      @PublishedApi
      internal fun _create(builder: BoosterAgentApi.TeachingStopRequest.Builder): Dsl =
          Dsl(builder)
    }

    public fun _build(): BoosterAgentApi.TeachingStopRequest =
        _builder.build()
  }
}
