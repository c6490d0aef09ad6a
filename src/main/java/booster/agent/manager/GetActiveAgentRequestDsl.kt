/*
 * Wraps the builder of the field-less GetActiveAgentRequest; _create and _build are @PublishedApi
 * so inline callers can wrap a builder and produce the message.
 */
package booster.agent.manager

public object GetActiveAgentRequestKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.GetActiveAgentRequest.Builder,
  ) {
    public companion object {
      @PublishedApi
      internal fun _create(builder: BoosterAgentManager.GetActiveAgentRequest.Builder): Dsl =
          Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): BoosterAgentManager.GetActiveAgentRequest = _builder.build()
  }
}
