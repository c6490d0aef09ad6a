/*
 * Wraps the Java protobuf OrchDeleteResponse builder in a Kotlin DSL receiver; the message has no
 * fields, so the DSL only lets the inline helpers create it and build the message.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.OrchDeleteResponse`
 */
public object OrchDeleteResponseKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchDeleteResponse.Builder
  ) {
    public companion object {
      /**
       * Marked PublishedApi so that public inline builders can call this internal factory.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchDeleteResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchDeleteResponse = _builder.build()
  }
}
