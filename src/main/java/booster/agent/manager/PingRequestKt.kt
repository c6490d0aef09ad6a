/*
 * A DSL for PingRequest's builder. It exposes no fields, so it only wraps the builder and builds
 * it.
 */
package booster.agent.manager

public object PingRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.PingRequest.Builder
  ) {
    public companion object {
      public fun _create(builder: BoosterAgentManager.PingRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.PingRequest {
      return _builder.build()
    }
  }
}
